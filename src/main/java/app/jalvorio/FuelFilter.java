/*
 * Single shared point-of-interest type built from the fuel facility style and the constant 7.
 */
package app.jalvorio;

import app.jalvanor.PointOfInterestType;

public final class FuelFilter extends PointOfInterestType {

    public static final FuelFilter INSTANCE = new FuelFilter(FuelFacility.INSTANCE, 7);

    public FuelFilter(Object obj, int i) {
        super(obj, i);
    }
}
