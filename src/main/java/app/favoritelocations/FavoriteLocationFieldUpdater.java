package app.favoritelocations;

import dk.brarono.okbilistkit.entities.favorite_locations.Place;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the place chosen in the address search to the add-favourite-location form. Index 2 is the
 * address field, the one the change-address click opens the search for.
 */
public final class FavoriteLocationFieldUpdater implements Function1<Place, Unit> {
    public final int index;
    public final AddFavoriteLocationViewModel viewModel;

    public FavoriteLocationFieldUpdater(AddFavoriteLocationViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Place place) {
        viewModel.onPlaceSelected(place);
        return Unit.INSTANCE;
    }
}
