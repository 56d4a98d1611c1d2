/*
 * Keeps one CarContext in a final public field that the constructor sets once.
 */
package app.carcontext;

import androidx.car.app.CarContext;

/**
 * Holds a car context.
 */
public final class CarContextHolder {

    public final CarContext carContext;

    public CarContextHolder(
        CarContext carContext
    ){
        this.carContext = carContext;
    }
}
