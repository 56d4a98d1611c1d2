package app.parking.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ChargerLoaded
import app.common.ErrorState
import common.Loading
import app.common.LoadingState2
import app.common.ObserverKey
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.model.filter.BrameZaComponentProtocol
import dk.brarono.evcharging.search.EVSearchButtonMode
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingMapRectComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchCacheComponent
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchAutocompleteComponent
import dk.brarono.okbilistkit.components.models.places_search.PlacesSearchLookupComponent
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import dk.brarono.okbilistkit.entities.parking.search.toLocationPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location2.SimpleLocation
import resources.ResourceProvider

class EVSearchViewModel(
    private val autocompleteComponent: PlacesSearchAutocompleteComponent,
    private val lookupComponent: PlacesSearchLookupComponent,
    internal val cacheComponent: PlacesSearchCacheComponent,
    private val brameZaComponent: BrameZaComponentProtocol,
    private val rectComponent: EVChargingMapRectComponentProtocol,
    private val locationsRequest: EVChargingLocationsRequestProtocol,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * This is internal so helper classes in this package can update the state. Other callers get
     * the read-only uiStateFlow.
     */
    @JvmField internal val uiState = MutableStateFlow(EVSearchUiState.INITIAL_STATE)
    val uiStateFlow = uiState.asStateFlow()

    private val events = ObserverKey()
    internal var pendingLookup: Job? = null
    internal var searchSession: EvSearchMapDelegate? = null

    init {
        autocompleteComponent.configure()
        cacheComponent.configure()
        // Seeds the autocomplete filter from the initial state so the component and the UI state
        // start out matching.
        autocompleteComponent.updateAutoCompleteFilter(uiState.value.filter)

        // Collection is tied to viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            autocompleteComponent.observeSearchResults(events).notificationFlow
                .collect(SearchResultCollector(this@EVSearchViewModel))
        }
    }

    /**
     * Shows loading, then the cached history. If the history cannot be read and the cache gives no
     * error, a localized error message is used instead.
     */
    internal fun clearAndLoadHistory() {
        uiState.update { state ->
            state.copy(entries = LoadingState2())
        }
        viewModelScope.launch {
            val history = cacheComponent.retrieveHistory().waitForResult()
            if (!uiState.value.query.isBlank()) return@launch
            val loadedHistory = history.valueOrNull as PlacesSearchHistory?
            if (loadedHistory != null) {
                uiState.update { state ->
                    state.copy(
                        entries =
                            ChargerLoaded(
                                loadedHistory
                                    .history
                                    .map { historyItem -> HistoryItem(historyItem) },
                            ),
                    )
                }
            } else {
                uiState.update { state ->
                    state.copy(
                        entries =
                            ErrorState(
                                history.errorOrNull
                                    ?: Exception(resourceProvider.getString(R.string.ev_search_sheet_error)),
                            ),
                    )
                }
            }
        }
    }

    fun onQueryChanged(query: String) {
        // An unchanged query returns early, so no search or history reload is repeated.
        if (uiState.value.query == query) return

        uiState.update { state ->
            state.copy(query = query, entries = LoadingState2())
        }

        if (query.isBlank()) {
            uiState.update { state ->
                state.copy(entries = LoadingState2())
            }

            // A blank query shows the history instead of autocomplete results.
            clearAndLoadHistory()
        } else {
            uiState.update { state ->
                state.copy(entries = LoadingState2(Loading))
            }

            // Entries stay in Loading until search results arrive.
            autocompleteComponent.searchText(query)
        }
    }

    /**
     * Called once the sheet has finished hiding: the sheet is marked hidden, the query and entries
     * stay for the next opening.
     */
    fun onSheetDismissed() {
        uiState.update { state -> state.copy(isSheetVisible = false) }
    }

    /**
     * A newer selection cancels the lookup of an earlier one. While the place is resolved the entry
     * is shown as pending; a resolved place closes the sheet and becomes the selected location.
     * Only search results are saved to the history.
     */
    fun onSuggestionSelected(entry: ParkingSamples) {
        val result = when (entry) {
            is HistoryItem -> entry.result
            is ResultItem -> entry.result
            else -> return
        }
        pendingLookup?.cancel()
        uiState.update { state -> state.copy(isPendingSelection = true, pendingBoundsEntry = entry) }
        pendingLookup = viewModelScope.launch {
            val location = resolveLocation(result, entry is ResultItem)
            uiState.update { state ->
                if (location == null) {
                    state.copy(isPendingSelection = false, pendingBoundsEntry = null)
                } else {
                    state.copy(
                        buttonMode = EVSearchButtonMode.Loaded,
                        isSheetVisible = false,
                        isPendingSelection = false,
                        pendingBoundsEntry = null,
                        selectedLocation = location,
                    )
                }
            }
        }
    }

    /**
     * Blank text and text equal to the current query are ignored, so repeated identical input does
     * not restart the search.
     */
    fun onFillClicked(text: String) {
        if (!text.isBlank() && text != uiState.value.query) {
            onQueryChanged(text)
        }
    }

    /**
     * Not kept as a job, so earlier removals are not cancelled and may finish in any order.
     */
    fun onHistoryItemDeleted(result: PlacesSearchResult) {
        viewModelScope.launch { RemoveHistoryLambda(this@EVSearchViewModel, result)() }
    }

    /**
     * An identity comparison: reapplying the same filter instance does nothing. Errors and a
     * running search are reset, and a non-blank query is searched again under the new filter.
     */
    fun onFilterChanged(filter: AutoCompleteSearchFilter) {
        if (uiState.value.filter === filter) return
        uiState.update { state ->
            val entries = state.entries
            state.copy(
                entries =
                    if (entries is ErrorState || entries is LoadingState2 && entries.loadingState == Loading) {
                        LoadingState2()
                    } else {
                        entries
                    },
                filter = filter,
            )
        }
        // Updated after the state write, so the state already holds the new filter when the query
        // is searched again.
        autocompleteComponent.updateAutoCompleteFilter(filter)
        val query = uiState.value.query
        if (!query.isBlank()) {
            uiState.update { state -> state.copy(entries = LoadingState2(Loading)) }
            autocompleteComponent.searchText(query)
        }
    }

    /**
     * Returns the place's coordinates, looking them up when missing. Returns null when the lookup
     * fails or has no place.
     */
    private suspend fun resolveLocation(
        result: PlacesSearchResult,
        shouldSave: Boolean,
    ): SimpleLocation? {
        val place = result.place?.toLocationPoint()
        // Coordinates of zero mean the place still has to be looked up
        if (place != null && place.latitude != 0.0 && place.longitude != 0.0) {
            return place
        }

        val lookedUp = lookupComponent.lookupPlace(result).waitForResult().valueOrNull

        // Only looked-up places are saved. When the query is blank, the history is then reloaded so
        // it includes the new place.
        if (shouldSave && lookedUp != null) {
            cacheComponent.savePlaceSearch(lookedUp)
            if (uiState.value.query.isBlank()) {
                clearAndLoadHistory()
            }
        }
        return lookedUp?.place?.toLocationPoint()
    }
}
