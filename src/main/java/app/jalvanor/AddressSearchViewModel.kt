/*
 * Drives an address search screen. It forwards typed text to the page component's place search,
 * wraps results as list item view models and exposes observable state to the layout. Results
 * arrive through the observer attached in init and refill searchItems. Selecting an item resolves
 * it to a location, hands that to the pending promise and moves the navigator on. Clearing the
 * text falls back to the previous and favorite lists, whose emptiness chooses between the empty
 * and results states. Any failure sets an error code text and the error state.
 */
package app.jalvanor

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R as MainR
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemFavoriteLocationProviderProtocol
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemPlaceProviderProtocol
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.okbilistkit.entities.parking.search.FilteredJalvaNorStatus
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResultStatus
import dk.brarono.okbilistkit.entities.parking.search.toLocationPoint
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.databinding3.BR
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.action.EventDispatcher
import app.address.binding.AddressSearchBinding
import app.location2.SimpleLocation
import app.logging2.Logger2
import app.obrono.daldatra.DaldaTraDialog
import app.station2.SearchViewState
import search.SearchItem

class AddressSearchViewModel(
    activity: BaseActivity,
    binding: AddressSearchBinding,
    private val navigator: DaldaTraDialog,
    component: FilteredJalvaNorPageComponent
) : Component(), ItemsViewModel, ActionHandler, ChartRangeFactory, DaldaTraViewModel, SearchProvider {

    /**
     * Toggled by handleClick, which always ends with it set to true.
     */
    val hasFocus = ObservableBoolean()
    val searchHint = ObservableField(activity.getString(MainR.string.ADDRESS_SEARCH_HINT))
    private val jalvaNorPage = component
    /**
     * Set through setPromise and given the chosen location on selection; when null, a selection
     * only navigates.
     */
    internal var promise: Promise<Any?, Throwable, Any?>? = null
    /**
     * Counts onSearchTextChanged calls so the first one can be skipped.
     */
    private var searchCount = 0

    val searchItems: ObservableArrayList<Any> = ObservableArrayList()
    /**
     * Each OnItemBindClass picks a layout by item class and binds the item to BR.viewModel. This
     * binding and favoriteItemBinding both map place items, but to different layouts.
     */
    private val previousItemBinding = OnItemBindClass<Any>()
        .map(FindAddressListItemPlaceProviderProtocol::class.java, BR.viewModel, R.layout.address_search_content_item)
    private val previousItems: ObservableArrayList<PlaceItemViewModel> = ObservableArrayList()
    private val favoriteItems = ObservableArrayList<FavoriteLocationItemViewModel>()
    private val favoriteItemBinding = OnItemBindClass<Any>()
        .map(FindAddressListItemPlaceProviderProtocol::class.java, BR.viewModel, R.layout.address_search_content_item_previous)
    private val placeItemBinding = OnItemBindClass<Any>()
        .map(FindAddressListItemFavoriteLocationProviderProtocol::class.java, BR.viewModel, R.layout.address_search_content_item_favorite)
    @JvmField val viewState: ObservableField<SearchViewState> = ObservableField(SearchStatus.INITIAL)
    private val errorText = ObservableField<String>()
    private val hasFavoriteItems = ObservableField(false)
    private val hasItems = ObservableField(false)

    /**
     * The init block runs after all the fields above are initialized. Both lists share one scroll
     * listener, the screen is reported to analytics, and then the result observer is attached with
     * main-thread delivery.
     */
    init {
        viewState.set(SearchStatus.INITIAL)
        val listeners = SolveFenViewModel()
        binding.content.primaryList.addOnScrollListener(listeners)
        binding.content.secondaryList.addOnScrollListener(listeners)
        EventDispatcher.showScreen(AnalyticsTracker.Screen.jalvaNor)
        jalvaNorPage.observeSearchResults().onMainNotification(::handleSearchResultUpdate)
    }

    /**
     * The page's search status: autocomplete results fill the list, a failure shows the error.
     */
    private fun handleSearchResultUpdate(status: Any?) {
        when (val searchStatus = status as FilteredJalvaNorStatus) {
            is FilteredJalvaNorStatus.places -> when (val places = searchStatus.places) {
                is PlacesSearchResultStatus.autocomplete -> {
                    // The autocomplete results are wrapped as PlaceItemViewModel, with this
                    // instance acting as both the selection handler and the history handler, and
                    // are passed with searchItems to sd.b.
                    sd.b(searchItems, places.result.map {
                        PlaceItemViewModel(it, this, this)
                    })
                    viewState.set(SearchStatus.RESULTS)
                }
                is PlacesSearchResultStatus.failure -> showError(places.error)
            }
        }
    }

    override fun setPromise(promise: Promise<Any?, Throwable, Any?>?) {
        this.promise = promise
    }

    /**
     * Also publishes whether each list has items. For example, an empty history with one favorite
     * gives hasItems false, hasFavoriteItems true and RESULTS.
     */
    fun updateViewState(previousItems: ObservableArrayList<*>, favoriteItems: ObservableArrayList<*>): SearchViewState {
        hasItems.set(previousItems.isNotEmpty())
        hasFavoriteItems.set(favoriteItems.isNotEmpty())
        return if (favoriteItems.isEmpty() && previousItems.isEmpty()) {
            SearchStatus.EMPTY
        } else {
            SearchStatus.RESULTS
        }
    }

    override fun onSearchTextChanged(searchString: String) {
        // the first call only delivers the initial text and triggers no search
        if (searchCount > 0) {
            // Non-empty text starts a place-name search whose outcome arrives in
            // handleSearchResultUpdate. Empty text shows the stored history and favorites instead.
            if (searchString != "") {
                jalvaNorPage.search(searchString, AutoCompleteSearchFilter.PlaceName)
            } else {
                val state = updateViewState(previousItems, favoriteItems)
                viewState.set(state)
            }
        }
        // The counter is incremented after the check, so only the very first call is skipped.
        searchCount++
    }

    override fun onSearchItemSelected(search: SearchItem) {
        // Favorites carry their own coordinates and resolve without a lookup. SearchItem types
        // other than the two handled here are ignored.
        if (search is FavoriteLocation) {
            promise?.returnValue(SimpleLocation(search.latitude, search.longitude))
            navigator.transition(Place(search.name, search.address, SimpleLocation(search.latitude, search.longitude)))
        } else if (search is PlacesSearchResult) {
            // A result that already holds its place is used at once, and the return skips the
            // lookup below.
            search.place?.let { place ->
                promise?.returnValue(place.toLocationPoint())
                navigator.transition(Place(search.autocomplete.title, search.autocomplete.subtitle, place.toLocationPoint()))
                return
            }

            // Otherwise the place is looked up first, and the same return-and-navigate steps run
            // on the main thread. A lookup failure is shown as an error.
            jalvaNorPage.lookupPlace(search, false)
                .onMainValue { result: PlacesSearchResult ->
                    promise?.returnValue(result.place.toLocationPoint())
                    navigator.transition(
                        Place(
                            result.autocomplete.title,
                            result.autocomplete.subtitle,
                            result.place.toLocationPoint()
                        )
                    )
                }
                .onMainError(::showError)
        }
    }

    override fun removeFromHistory(search: PlacesSearchResult) {
        // The page removes the entry and returns the remaining history, which rebuilds
        // previousItems; a null history leaves the list empty.
        jalvaNorPage.removePlacesSearchFromHistory(search)
            .onMainValue { searchHistory ->
                val updatedItems = searchHistory?.history.orEmpty().map { item ->
                    PlaceItemViewModel(
                        item,
                        this,
                        this
                    )
                }
                // Clear followed by addAll replaces the contents in place, so the layout keeps
                // observing the same list instance.
                previousItems.clear()
                previousItems.addAll(updatedItems)
                // The view state is recomputed, so removing the last history entry with no
                // favorites switches to EMPTY.
                viewState.set(updateViewState(previousItems, favoriteItems))
            }
            .onMainError(::showError)
    }

    fun showError(e: Throwable?) {
        Logger2.log("[Autocomplete] error: ${e?.localizedMessage}")
        // Only an ApiException supplies a status code; any other or null error shows " (-1)".
        errorText.set(" (${(e as? ApiException)?.statusCode ?: -1})")
        viewState.set(SearchStatus.ERROR)
    }

    override fun handleClick(view: View) {
        // ObservableBoolean notifies only when its value changes. Setting false first makes
        // setting true signal even when focus was already true.
        hasFocus.set(false)
        hasFocus.set(true)
    }

    /**
     * These getters hand the layout the observables it binds to, and each returns the same
     * instance on every call.
     */
    override fun getAddressText() = hasItems

    override fun getAddressItemBinding() = favoriteItemBinding

    override fun getHintText() = hasFavoriteItems

    override fun getAddresses() = favoriteItems

    override fun getLoadingState() = errorText

    override fun getViewState() = viewState

    override fun getSuggestions() = previousItems

    override fun getSuggestionBinding() = previousItemBinding

    override fun getResultBinding() = placeItemBinding

    override fun getItems(): ObservableArrayList<Any> = searchItems

    override fun autocompleteTerm() = searchHint

    override fun clearText() = hasFocus

}
