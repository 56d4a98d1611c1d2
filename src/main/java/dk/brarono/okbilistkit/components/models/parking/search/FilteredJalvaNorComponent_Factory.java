/*
 * Supplies FilteredJalvaNorComponent objects, either through get() using a stored e_2 object or
 * through newInstance with the dependency passed in directly.
 */
package dk.brarono.okbilistkit.components.models.parking.search;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponentProtocol;

/**
 * Has a single dependency: get() fetches the autocomplete component and wraps it in a new
 * FilteredJalvaNorComponent.
 */
public final class FilteredJalvaNorComponent_Factory implements e_2 {
    private final e_2 placesSearchAutocompleteComponentProvider;

    private FilteredJalvaNorComponent_Factory(e_2 placesSearchAutocompleteComponentProvider) {
        this.placesSearchAutocompleteComponentProvider = placesSearchAutocompleteComponentProvider;
    }

    /**
     * Does a new lookup and returns a new component on each call; a value that is not a
     * PlacesSearchAutocompleteComponentProtocol throws ClassCastException.
     */
    @Override
    public FilteredJalvaNorComponent get() {
        return newInstance((PlacesSearchAutocompleteComponentProtocol) placesSearchAutocompleteComponentProvider.get());
    }

    /**
     * Returns a new factory on each call; no lookup happens until get() runs.
     */
    public static FilteredJalvaNorComponent_Factory create(e_2 placesSearchAutocompleteComponentProvider) {
        return new FilteredJalvaNorComponent_Factory(placesSearchAutocompleteComponentProvider);
    }

    public static FilteredJalvaNorComponent newInstance(PlacesSearchAutocompleteComponentProtocol placesSearchAutocompleteComponent) {
        return new FilteredJalvaNorComponent(placesSearchAutocompleteComponent);
    }
}
