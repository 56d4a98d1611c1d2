/*
 * Single shared point-of-interest type built from the shop facility style and the constant 7.
 */
package app.jalvorio;

import app.jalvanor.PointOfInterestType;

public final class ShopFilter extends PointOfInterestType {

    public static final ShopFilter INSTANCE = new ShopFilter(ShopFacility.INSTANCE, 7);

    public ShopFilter(Object obj, int i) {
        super(obj, i);
    }
}
