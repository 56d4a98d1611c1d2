/*
 * Single shared point-of-interest type built from the vacuum facility style and the constant 7,
 * held in INSTANCE.
 */
package app.jalvorio;

import app.jalvanor.PointOfInterestType;

public final class VacuumFilter extends PointOfInterestType {

    public static final VacuumFilter INSTANCE = new VacuumFilter(VacuumFacility.INSTANCE, 7);

    public VacuumFilter(Object obj, int i) {
        super(obj, i);
    }
}
