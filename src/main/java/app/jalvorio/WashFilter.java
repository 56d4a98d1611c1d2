/*
 * Single shared point-of-interest type built from the wash facility style and the constant 7.
 */
package app.jalvorio;

import app.jalvanor.PointOfInterestType;

public final class WashFilter extends PointOfInterestType {

    public static final WashFilter INSTANCE = new WashFilter(WashFacility.INSTANCE, 7);

    public WashFilter(Object obj, int i) {
        super(obj, i);
    }
}
