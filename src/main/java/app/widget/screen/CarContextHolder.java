/*
 * Keeps the given CarContext in a public final field.
 */
package app.widget.screen;

import androidx.car.app.CarContext;

public final class CarContextHolder {
    public final CarContext carContext;
    public CarContextHolder(CarContext ctx) { carContext = ctx; }
}
