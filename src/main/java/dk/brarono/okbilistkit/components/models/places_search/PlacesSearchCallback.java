/*
 * Routes Places task results to one of two targets according to kind, which is fixed at
 * construction along with target. On success, kind 0 sends the result to a
 * SearchTextResponseHandler and any other kind sends it to a PlaceDetailsResponseHandler. On
 * failure, kind 1 sends the exception to PlacesSearchAutocompleteComponent.onSearchFailure, and
 * any other kind sends it to PlacesSearchLookupComponent.handleFetchFailure with target as a
 * Promise.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import dk.brarono.componentkit3.Promise;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PlacesSearchCallback implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final Object target;

    public PlacesSearchCallback(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 1:
                PlacesSearchAutocompleteComponent.onSearchFailure((PlacesSearchAutocompleteComponent) this.target, exception);
                return;
            default:
                PlacesSearchLookupComponent.handleFetchFailure((Promise) this.target, exception);
                return;
        }
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.kind) {
            case 0:
                ((SearchTextResponseHandler) this.target).invoke(object);
                return;
            default:
                ((PlaceDetailsResponseHandler) this.target).invoke(object);
                return;
        }
    }
}
