/*
 * Backs the station search screen. At creation it loads the search history, and afterwards it
 * forwards typed text to the page component. Results, deletions, lookups and errors come back
 * through onMainValue/onMainError callbacks and are routed by StationSearchResultHandler case ids
 * into observable lists, errorText and the listState that the bound layouts read. Picked stations
 * leave through the events flow. Location observing follows resume and pause once the view model
 * observes a lifecycle.
 */
package app.station2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.activity.StationSearchContract
import app.bindings.AppContext
import app.logging2.Logger2
import app.jalvanor.ActionHandler
import com.google.android.gms.common.api.ApiException
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.station.FindStationSearchPageComponent
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import stationsearch.StationSearchFlowEvents
import vehicledetails.SuspendDispatchCoroutine

class StationSearchViewModel(
    context: Context,
    @JvmField val pageComponent: FindStationSearchPageComponent
) :
    androidx.lifecycle.ViewModel(),
    ActionHandler,
    StationLookupListener,
    StationDeleteListener,
    LifecycleObserver {

    @JvmField
    val refreshTrigger = ObservableBoolean()
    @JvmField
    val hintText = ObservableField<String>(
        context.getString(R.string.search_hint_find_stations)
    )

    @JvmField
    val historyStations = ObservableArrayList<StationItemViewModel>()
    @JvmField
    val searchResults = ObservableArrayList<StationItemViewModel>()
    @JvmField
    var searchChangeCount = 0

    @JvmField
    val resultItemBinding = OnItemBindClass<Any>().map(
        StationItemViewModel::class.java,
        5,
        dk.ok.android.obrono.R.layout.item_station
    )

    @JvmField
    val historyItemBinding = OnItemBindClass<Any>().map(
        StationItemViewModel::class.java,
        5,
        dk.ok.android.obrono.R.layout.item_station_previous
    )

    @JvmField
    val listState: ObservableField<SearchViewState> = ObservableField<SearchViewState>(
        SearchViewState.SEARCH_RESULTS_LOADING
    )
    @JvmField
    val errorText = ObservableField<String?>()
    /**
     * Buffers at most one undelivered string for a slow collector. Because there is no replay, a
     * value emitted with no subscriber is dropped.
     */
    @JvmField
    val searchChannel =
        MutableSharedFlow<String>(extraBufferCapacity = 1)
    @JvmField
    val searchFlow: SharedFlow<String> = searchChannel.asSharedFlow()

    private val eventChannel = MutableSharedFlow<StationSearchFlowEvents>(extraBufferCapacity = 1)

    /** The stations picked: the search activity opens them, the demo location search makes them the demo location. */
    val events: SharedFlow<StationSearchFlowEvents> = eventChannel.asSharedFlow()

    private val effectChannel = MutableSharedFlow<StationSearchContract.Effect>(extraBufferCapacity = 1)

    /**
     * Effects for the screen hosting the search; a pick goes to [events], whose collector decides
     * what follows (the demo location search leaves once the demo location is set).
     */
    val event: SharedFlow<StationSearchContract.Effect> = effectChannel.asSharedFlow()

    @JvmField
    val scrollListener = SearchScrollListener(this)

    init {

        this.listState.set(SearchViewState.SEARCH_RESULTS_LOADING)

        // Case 4 puts the stored history into searchResults, and case 5 shows a cache error.
        pageComponent.retrieveHistory().onMainValue {
            StationSearchResultHandler(
                viewModel = this@StationSearchViewModel,
                caseId = 4
            )(it)
        }.onMainError {
            StationSearchResultHandler(
                viewModel = this@StationSearchViewModel,
                caseId = 5
            )(it)
        }

        EventDispatcher.showScreen(
            AnalyticsTracker.Screen.searchStations
        )

        // The page component's search results reach the result list while the view model lives.
        viewModelScope.launch {
            SuspendDispatchCoroutine(this@StationSearchViewModel, 10)(this)
        }

        // Posted to the looper of the thread that builds the view model, so the keyboard helper
        // runs about one second after creation.
        Handler().postDelayed({
            hideKeyboard(this@StationSearchViewModel)
        }, 1000)


    }

    override fun autocompleteTerm(): ObservableField<String> {
        return hintText
    }

    /**
     * Removal yields the updated history list, which case 1 handles like the initial load.
     * Failures are handled by case 2.
     */
    override fun delete(station: StationProtocol) {
        pageComponent.run { removeStationSearchFromHistory(station) }
            .onMainValue { StationSearchResultHandler(this@StationSearchViewModel, 1)(it) }
            .onMainError { StationSearchResultHandler(this@StationSearchViewModel, 2)(it) }
    }

    fun showError(e: Exception) {
        Logger2.autoStartLogger.error("[StationSearch] error: ${e.localizedMessage}")

        // Only the status code reaches errorText: an ApiException with statusCode 7 gives " (7)",
        // and any other exception gives " (-1)". The exception message itself is only logged.
        val message = e.let {
            " (" + (if (it is ApiException) it.statusCode else -1) + ")"
        }
        errorText.set(message)
        listState.set(SearchViewState.SEARCH_RESULTS_ERROR)
    }

    override fun lookupStation(station: StationProtocol) {
        this.pageComponent.lookupStation(station)
            .onMainValue {
                // tryEmit never suspends. With no collector the event is lost, and with a slow
                // collector a second pick is dropped while one is still buffered.
                eventChannel.tryEmit(StationSearchFlowEvents.LoadStationInformation(it, DialogPriority.userInitiated))
            }
            .onMainError { StationSearchResultHandler(this@StationSearchViewModel, 3)(it) }
    }

    override fun clearText(): ObservableBoolean {
        return refreshTrigger
    }

    override fun handleClick(v: View) {
        // ObservableBoolean notifies only when its value changes. Forcing false first makes every
        // click notify the observers of the field returned by clearText, even when it was already
        // true.
        refreshTrigger.set(false)
        refreshTrigger.set(true)
    }

    /**
     * These callbacks run only after the view model is added as an observer to a lifecycle. Each
     * resume starts location observing and each pause stops it, so the calls alternate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setupLocationObserving() {

        Logger2.autoStartLogger.log("")

        this.pageComponent.setupLocationObserving()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopLocationObserving() {
        Logger2.autoStartLogger.log("")

        this.pageComponent.stopLocationObserving()
    }

    override fun onSearchTextChanged(searchString: String) {
        if (searchChangeCount > 0) {
            // Empty text shows either the empty state or the history, judged by searchResults,
            // which holds the history rows. Non-empty text only starts a search and leaves
            // listState to the result handler, which sets SEARCH_RESULTS on content.
            if (searchString == "" && searchResults.size == 0) {
                this.listState.set(SearchViewState.SEARCH_AND_PREVIOUS_EMPTY)
            }
            if (searchString == "" && searchResults.size > 0) {
                this.listState.set(SearchViewState.PREVIOUS_SEARCH_RESULTS)
            }
            if (searchString != "") {
                pageComponent.searchText(searchString)
            }
        }
        searchChangeCount++
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(viewModel: StationSearchViewModel) {
            // It first looks for the editTextAddressSearch view in the current BaseActivity.
            // Without that view it uses the window token of the current activity's decor view, and
            // it does nothing when no activity is current.
            val context = AppContext.getContext()
            val activity =
                AppContext.currentActivity.get() as Activity?
            val baseActivity =
                AppContext.currentActivity.get() as BaseActivity?

            val view: View? =
                baseActivity?.findViewById<View>(dk.ok.android.obrono.R.id.editTextAddressSearch)

            if (view != null) {
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)

            } else {
                // No search field found: hide the keyboard from the current activity's window
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (activity == null) {
                    return
                }
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
            }
            // Only a search field that was found can lose focus here; the fallback branch has no
            // view to clear.
            view?.clearFocus()

        }
    }

}
