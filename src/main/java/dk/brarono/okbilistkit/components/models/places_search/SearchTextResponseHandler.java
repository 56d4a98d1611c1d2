/*
 * Adapts an autocomplete result into a Kotlin Function1. invoke casts its argument to
 * FindAutocompletePredictionsResponse, forwards it with the stored component to
 * PlacesSearchAutocompleteComponent.onSearchResponse and returns Unit. PlacesSearchCallback
 * invokes it on success when kind is 0.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchTextResponseHandler implements Function1 {
    public final PlacesSearchAutocompleteComponent component;

    public SearchTextResponseHandler(PlacesSearchAutocompleteComponent placesSearchAutocompleteComponent) {
        this.component = placesSearchAutocompleteComponent;
    }

    @Override
    public final Object invoke(Object object) {
        PlacesSearchAutocompleteComponent.onSearchResponse(this.component, (FindAutocompletePredictionsResponse) object);
        return Unit.INSTANCE;
    }
}
