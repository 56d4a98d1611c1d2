/*
 * Holds one CarContext, set at construction and never reassigned afterwards.
 */
package app.car3;

import androidx.car.app.CarContext;

public final class CarContextHolder {
    public final CarContext carContext;

    public CarContextHolder(CarContext carContext) {
        this.carContext = carContext;
    }
}
