/*
 * Backs a popover that lists favourite locations on the map. On construction it subscribes to the
 * favourite locations and rebuilds items on the main thread. Each row's click hands its location
 * to the delegate and then hides the card through isCardVisible. The popover host must call
 * setPopoverVisibilityObservable before any row is clicked. onAddLocationClicked chains the
 * add-location dialog and then opens the map.
 */
package shape.dk.okbil.pages.find.favourite_locations

import app.action.EventDispatcher
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.common.ObserverKey
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.CardItemState
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okdevicekit.entities.favorite_location.retrieveIcon
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.popover.DaldaTraHeaderState
import app.bindingadapters.withHeaderTitle
import app.registry.ComponentHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lists all the favourite locations on a map
 */
class FavouriteLocationMapViewModel(favouriteLocationsSelectedDelegate: FavouriteLocationsSelectedDelegate) : DaldaTraItem {

    /**
     * Binds each FavouriteLocationsMapItemViewModel in items to fav_location_map_list_item. Items
     * of any other type have no mapping here.
     */
    val itemView = OnItemBindClass<Any>().map(
        FavouriteLocationsMapItemViewModel::class.java,
        5,
        R.layout.fav_location_map_list_item
    )

    private val pageComponent = ComponentHolder.service.createFavoriteLocationsComponent()

    private val observerKey = ObserverKey()

    val items = ObservableArrayList<Any>()

    /**
     * Reading this before setPopoverVisibilityObservable has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var isCardVisible: ObservableBoolean

    override val navigationIdentifier: NavigationIdentifier
        get() = NavigationIdentifier.instance

    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState().withHeaderTitle("FAVORITLOKATIONER")
    )

    override fun closeMode() = CloseMode.CLOSE

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun isDraggable(): Boolean? {
        return null
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        // Passing null throws NullPointerException here rather than leaving the property unset.
        this.isCardVisible = isCardVisible!!
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun onDialogState(dialogState: DialogState) {
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        return false
    }

    override fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?, previousHeaderState: DaldaTraHeaderState?) {
        // Each resume reports the favourite-locations selection screen to analytics.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.favoriteLocationsPopoverSelection)
    }

    init {
        pageComponent.favoriteLocationsComponent.observeFavoriteLocations(observerKey).onMainNotification { locations ->
            items.clear()
            locations.forEach { location ->
                items.add(FavouriteLocationsMapItemViewModel(
                    location.name,
                    location.address,
                    location.retrieveIcon()
                ) {
                    favouriteLocationsSelectedDelegate.selectedFavoriteLocation(location)
                    // The card is hidden only after the delegate has handled the selection.
                    isCardVisible.set(false)
                }
                )
            }
        }
    }

    fun onAddLocationClicked() {
        pageComponent.startAddFavoriteLocationDialog().onMainValue {
            // The map opens only once the add-dialog promise delivers a value, and the result of
            // openToMap is ignored.
            pageComponent.dependencies.openToMap().onMainValue { }
        }
    }

}
