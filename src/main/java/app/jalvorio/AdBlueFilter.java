/*
 * Single shared point-of-interest type built from the AdBlue facility style and the constant 7.
 */
package app.jalvorio;

import app.jalvanor.PointOfInterestType;

public final class AdBlueFilter extends PointOfInterestType {

    public static final AdBlueFilter INSTANCE = new AdBlueFilter(AdBlueFacility.INSTANCE, 7);

    public AdBlueFilter(Object obj, int i) {
        super(obj, i);
    }
}
