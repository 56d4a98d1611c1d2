/*
 * Keeps a single CarContext, fixed at construction, in an immutable holder.
 */
package app.ralritec;

import androidx.car.app.CarContext;

public final class CarContextHolder {
    public final CarContext carContext;

    public CarContextHolder(CarContext carContext) {
        this.carContext = carContext;
    }
}
