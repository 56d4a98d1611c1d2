package favorites

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.favoritelocations.FavoriteLocationItemViewModel

/**
 * The favourite locations list as the layout binds it: one item per saved location and whether
 * the list or its empty state is shown. Both are filled from the observed favourite locations.
 */
class FavoriteLocationsModel {
    val items = ObservableArrayList<FavoriteLocationItemViewModel>()
    val state = ObservableField<FavoriteLocationsState>()
}
