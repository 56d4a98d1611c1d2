/*
 * Holds one CarContext, fixed at construction, in a public final field.
 */
package app.carplay.evcharging;

import androidx.car.app.CarContext;

public final class CarContextHolder {

    public final CarContext carContext;

    public CarContextHolder(CarContext carContext) {
        this.carContext = carContext;
    }
}
