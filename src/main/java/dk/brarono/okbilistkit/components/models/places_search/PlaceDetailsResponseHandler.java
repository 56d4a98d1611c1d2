/*
 * Adapts a place-details fetch result into a Kotlin Function1. The handler keeps a Promise and a
 * PlacesSearchResult; invoke casts its argument to FetchPlaceResponse and forwards all three to
 * PlacesSearchLookupComponent.handleFetchResponse. PlacesSearchCallback calls it on success for
 * any kind other than 0.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceDetailsResponseHandler implements Function1 {
    public final Promise promise;
    public final PlacesSearchResult result;

    public PlaceDetailsResponseHandler(Promise promise, PlacesSearchResult placesSearchResult) {
        this.promise = promise;
        this.result = placesSearchResult;
    }

    @Override
    public final Object invoke(Object object) {
        PlacesSearchLookupComponent.handleFetchResponse(this.promise, this.result, (FetchPlaceResponse) object);
        return Unit.INSTANCE;
    }
}
