/*
 * Keeps one CarContext in a final field for passing around.
 */
package app.car2;

import androidx.car.app.CarContext;

public final class CarContextHolder {
    public final CarContext carContext;

    public CarContextHolder(CarContext carContext) {
        this.carContext = carContext;
    }
}
