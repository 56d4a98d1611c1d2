/*
 * Defines two filter constants, each wrapping a one-element array that holds the filtered address
 * search view id, with type 0.
 */
package app.jalvanor;

import dk.ok.android.obrono.R;

public final class AddressSearchFilter extends PointOfInterestType {
    /**
     * Both constants are separate instances with equal contents, so they match by value but differ
     * by identity.
     */
    public static final AddressSearchFilter EMPTY_FILTER = new AddressSearchFilter(new int[]{R.id.filtered_address_search_address}, 0);
    public static final AddressSearchFilter DEFAULT_FILTER = new AddressSearchFilter(new int[]{R.id.filtered_address_search_address}, 0);

    public AddressSearchFilter(Object value, int type) {
        super(value, type);
    }
}
