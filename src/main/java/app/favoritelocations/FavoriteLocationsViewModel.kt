/*
 * Keeps a data-bound list of favorite-location item view models in step with the favorite
 * locations component. On construction it subscribes once, and each notification delivered on the
 * main thread rebuilds locationItems, which itemBinding maps to the item layout.
 */
package app.favoritelocations

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import dialogs.DialogFactory as AnyNavigationViewModelCreator
import dialogs.DialogFactory2 as ReceiptRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import dk.ok.android.obrono.R

import app.favorite.add.FavoriteLocationFlowComponent
import app.favoritelocations.ViewIdGroups
import app.favoritelocations.ViewIdsHolder

import javax.inject.Inject

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

import app.common.ObserverKey
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation

@HiltViewModel
class FavoriteLocationsViewModel @Inject constructor(
    val repository: FavoriteLocationFlowComponent,
    anyNavigationViewModelCreator: AnyNavigationViewModelCreator,
    receiptRepository: ReceiptRepository?,
) : ViewModel() {

    val addressField = ObservableField<ViewIdsHolder>(ViewIdGroups.contentIds)
    val locationItems = ObservableArrayList<FavoriteLocationItemViewModel>()
    /**
     * Only FavoriteLocationItemViewModel has a mapping, so it is the only item class this list can
     * render.
     */
    val itemBinding = OnItemBindClass<FavoriteLocationItemViewModel>()
        .map(FavoriteLocationItemViewModel::class.java, 5, R.layout.viewmodel_item_favorite_location)

    /**
     * Runs during construction, so the subscription starts as soon as Hilt creates the view model.
     */
    init {
        val useObservableKey = ObserverKey()
        // Every notification replaces the whole list instead of merging. Removed locations drop
        // out, and all item view models are rebuilt from the new values.
        repository.favoriteLocationsComponent.observeFavoriteLocations(useObservableKey)
            .onMainNotification { locations ->
                locationItems.clear()
                // An empty notification leaves locationItems empty, because the clear above always
                // runs first.
                locationItems.addAll((locations as List<FavoriteLocation>).map { FavoriteLocationItemViewModel(it) })
            }
    }
}
