/*
 * Drives the filtered address search page from the page component's streams. The constructor
 * attaches the scroll listener, reports the screen and subscribes to the stored filter, the search
 * results, the history and the favourites. Typed text goes through onSearchTextChanged to a search
 * under the current filter, and results come back through handleSearchResultUpdate into items.
 * viewState, read by the layout, moves between loading, empty, results and error as these streams
 * report. A tapped row reaches onSearchItemSelected, which turns it into a Place (looking the
 * place up first when needed), and select hands that place on.
 */
package app.jalvanor

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.action.EventDispatcher
import app.address.binding.PageBinding
import app.databinding3.BR
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.logging2.Logger2
import app.station2.SearchViewState
import com.google.android.gms.common.api.ApiException
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R as MainR
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemFavoriteLocationProviderProtocol
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemPlaceProviderProtocol
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.FilteredJalvaNorStatus
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResultStatus
import dk.brarono.okbilistkit.entities.parking.search.toLocationPoint
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.platformkit.ui.search.JalvoRioSearchDestinationError
import dk.brarono.platformkit.ui.search.onError
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import dk.ok.android.obrono.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import search.SearchItem

/**
 * The filtered address search (the parking address search, the route search's destination): the
 * typed text is searched under the chosen filter, address or place name (the two cards above the
 * lists, the chosen one drawn dark); while nothing is typed the search history and the
 * favourites show. The picked place goes to [navigator] and to [pendingPromise] when one waits.
 */
class JalvaNorAutocompleteComponent(
    activity: BaseActivity,
    binding: PageBinding,
    private val navigator: PlaceSelectionListener,
    component: FilteredJalvaNorPageComponent
) : Component(), ItemsViewModel, ActionHandler, ChartRangeFactory, DaldaTraViewModel {

    private val jalvaNorPage = component
    /**
     * The two card colours swap roles in showFilter: the chosen card's subtitle takes
     * selectedCardColor and its title white, and the other card gets the reverse.
     */
    private val selectedCardColor = ContextCompat.getColor(activity, R.color.typical_header_color)
    private val cardColor = ContextCompat.getColor(activity, R.color.white)

    /** Set by the route search while it waits for a destination. */
    var pendingPromise: Promise<GeoLocation, JalvoRioSearchDestinationError, Any?>? = null

    private val hasFocus = ObservableBoolean()
    private val searchHint = ObservableField(activity.getString(MainR.string.ADDRESS_SEARCH_HINT))
    /**
     * The filter used by every search started from typed text; showFilter is its only writer, so
     * the cards and the searches stay in step.
     */
    private var filter = AutoCompleteSearchFilter.Address
    /**
     * The latest text after the first delivery; setMode searches it again when the filter changes,
     * and the empty string means nothing to search.
     */
    private var searchText = ""
    /**
     * Counts calls of onSearchTextChanged, so that the first one can be told apart from the later
     * ones.
     */
    private var searchCount = 0

    @JvmField val addressTitleColor = ObservableInt()
    @JvmField val addressSubtitleColor = ObservableInt()
    @JvmField val placeTitleColor = ObservableInt()
    @JvmField val placeSubtitleColor = ObservableInt()

    /** The autocomplete results (handleSearchResultUpdate fills them). */
    @JvmField val items: ObservableArrayList<Any> = ObservableArrayList()
    private val previousItems = ObservableArrayList<PlaceItemViewModel>()
    private val favoriteItems = ObservableArrayList<FavoriteLocationItemViewModel>()
    private val previousItemBinding = OnItemBindClass<Any>()
        .map(FindAddressListItemPlaceProviderProtocol::class.java, BR.viewModel, R.layout.address_search_content_item)
    private val favoriteItemBinding = OnItemBindClass<Any>()
        .map(FindAddressListItemPlaceProviderProtocol::class.java, BR.viewModel, R.layout.address_search_content_item_previous)
    private val placeItemBinding = OnItemBindClass<Any>()
        .map(FindAddressListItemFavoriteLocationProviderProtocol::class.java, BR.viewModel, R.layout.address_search_content_item_favorite)
    /**
     * Starts at INITIAL and stays there until the history or the favourites arrive, or a search
     * reports results or a failure.
     */
    @JvmField val viewState: ObservableField<SearchViewState> = ObservableField(SearchStatus.INITIAL)
    private val errorText = ObservableField<String>()
    private val hasFavoriteItems = ObservableField(false)
    private val hasItems = ObservableField(false)

    init {
        val listeners = SolveFenViewModel()
        binding.resultsBinding.primaryList.addOnScrollListener(listeners)
        binding.resultsBinding.secondaryList.addOnScrollListener(listeners)
        EventDispatcher.showScreen(AnalyticsTracker.Screen.jalvaNor)
        // The default filter colours the cards at once, before the page's stored filter arrives
        // through the callback below.
        showFilter(filter)
        // The last filter the user chose is kept by the page; the cards start on it.
        jalvaNorPage.currentFilter().onMainValue { current -> current?.let { showFilter(it) } }
        jalvaNorPage.observeSearchResults().onMainNotification(::handleSearchResultUpdate)
        jalvaNorPage.retrieveHistory().onMainValue { history -> showHistory(history) }
        jalvaNorPage.retrieveFavoriteLocations().onMainValue { favorites ->
            sd.b(favoriteItems, favorites.filterIsInstance<FavoriteLocation>().map { FavoriteLocationItemViewModel(this, it) })
            viewState.set(updateViewState())
        }
    }

    /**
     * The address card (EMPTY_FILTER) searches addresses, the place card (DEFAULT_FILTER) place
     * names; typed text is searched again under the new filter.
     */
    fun setMode(mode: AddressSearchFilter) {
        // Only the identical EMPTY_FILTER object picks addresses; any other mode searches place
        // names.
        val selected = if (mode === AddressSearchFilter.EMPTY_FILTER) AutoCompleteSearchFilter.Address else AutoCompleteSearchFilter.PlaceName
        jalvaNorPage.setFilter(selected)
        showFilter(selected)
        // With no typed text there is nothing to search again; the history and favourites stay on
        // view.
        if (searchText != "") {
            jalvaNorPage.search(searchText, selected)
        }
    }

    private fun showFilter(selected: AutoCompleteSearchFilter) {
        filter = selected
        val address = selected == AutoCompleteSearchFilter.Address
        // With Address chosen: addressSubtitle is selectedCardColor, addressTitle white,
        // placeSubtitle white and placeTitle selectedCardColor.
        addressSubtitleColor.set(if (address) selectedCardColor else cardColor)
        addressTitleColor.set(if (address) cardColor else selectedCardColor)
        placeSubtitleColor.set(if (address) cardColor else selectedCardColor)
        placeTitleColor.set(if (address) selectedCardColor else cardColor)
    }

    /** Autocomplete results fill [items] and show the results view; a failure shows the error. */
    private fun handleSearchResultUpdate(status: Any?) {
        // The status must be a FilteredJalvaNorStatus; any other value makes this cast throw.
        when (val searchStatus = status as FilteredJalvaNorStatus) {
            is FilteredJalvaNorStatus.places -> when (val places = searchStatus.places) {
                is PlacesSearchResultStatus.autocomplete -> {
                    sd.b(items, places.result.map {
                        PlaceItemViewModel(it, this, this)
                    })
                    viewState.set(SearchStatus.RESULTS)
                }
                is PlacesSearchResultStatus.failure -> showError(places.error)
            }
        }
    }

    private fun showHistory(history: PlacesSearchHistory?) {
        sd.b(previousItems, history?.history.orEmpty().map { PlaceItemViewModel(it, this, this) })
        viewState.set(updateViewState())
    }

    /** EMPTY only when there is neither history nor a favourite. */
    private fun updateViewState(): SearchViewState {
        // These flags are set here as well, so whichever stream calls this also refreshes the
        // visibility of both lists.
        hasItems.set(previousItems.isNotEmpty())
        hasFavoriteItems.set(favoriteItems.isNotEmpty())
        return if (favoriteItems.isEmpty() && previousItems.isEmpty()) SearchStatus.EMPTY else SearchStatus.RESULTS
    }

    override fun onSearchTextChanged(searchString: String) {
        // the first call only delivers the initial text and triggers no search
        if (searchCount > 0) {
            searchText = searchString
            // Clearing the text after the first call shows the history and favourites state again
            // instead of searching.
            if (searchString != "") {
                // For the calls "", "ab" and "": the first is skipped, the second searches "ab"
                // under the current filter, and the third sets viewState from the lists.
                jalvaNorPage.search(searchString, filter)
            } else {
                viewState.set(updateViewState())
            }
        }
        searchCount++
    }

    override fun onSearchItemSelected(search: SearchItem) {
        // A favourite already holds its coordinates. Items of any type other than these two are
        // ignored.
        if (search is FavoriteLocation) {
            select(Place(search.name, search.address, SimpleLocation(search.latitude, search.longitude)))
        } else if (search is PlacesSearchResult) {
            search.place?.let { place ->
                select(Place(search.autocomplete.title, search.autocomplete.subtitle, place.toLocationPoint()))
                return
            }
            // Without a place it is looked up first, and the lookup is kept in the history.
            jalvaNorPage.lookupPlace(search, true)
                .onMainValue { result: PlacesSearchResult ->
                    select(Place(result.autocomplete.title, result.autocomplete.subtitle, result.place.toLocationPoint()))
                }
                .onMainError { error ->
                    coroutineScope.launch(Dispatchers.Main) { onError(error as? Exception ?: Exception(error), search) }
                }
        }
    }

    private fun select(place: Place) {
        // The waiting promise gets the location before the navigator moves on. The promise is not
        // cleared here, so a later pick reaches it again.
        pendingPromise?.returnValue(place.location)
        navigator.transition(place)
    }

    override fun removeFromHistory(search: PlacesSearchResult) {
        // The history the page returns after the removal replaces the shown one; a failure
        // switches to the error state.
        jalvaNorPage.removePlacesSearchFromHistory(search)
            .onMainValue { history -> showHistory(history) }
            .onMainError(::showError)
    }

    fun showError(e: Throwable?) {
        Logger2.log("[Autocomplete] error: ${e?.localizedMessage}")
        // The error suffix carries the API status code, or -1 for any other or null error: an
        // ApiException with code 7 gives " (7)".
        errorText.set(" (${(e as? ApiException)?.statusCode ?: -1})")
        viewState.set(SearchStatus.ERROR)
    }

    override fun handleClick(view: View) {
        // ObservableBoolean notifies only when its value changes, so going through false makes
        // every click report true again, even when the flag is already true.
        hasFocus.set(false)
        hasFocus.set(true)
    }

    override fun autocompleteTerm() = searchHint

    override fun clearText() = hasFocus

    override fun getAddressText() = hasItems

    override fun getAddressItemBinding() = favoriteItemBinding

    override fun getHintText() = hasFavoriteItems

    override fun getAddresses() = favoriteItems

    override fun getLoadingState() = errorText

    override fun getViewState() = viewState

    override fun getSuggestions() = previousItems

    override fun getSuggestionBinding() = previousItemBinding

    override fun getResultBinding() = placeItemBinding

    override fun getItems(): ObservableArrayList<Any> = items
}
