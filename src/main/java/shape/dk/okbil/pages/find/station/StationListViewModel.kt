/*
 * Backs the station list screen. The owner drives viewState through startLoading,
 * errorLoadingStations and setStations, and the layout shows the view ids of the current State.
 * setStations wraps each station in an item view model that reports back here as both lookup and
 * delete listener. lookupStation opens that station's information through the transitioner, and
 * itemView binds those item view models to the station item layout.
 */
package shape.dk.okbil.pages.find.station

import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import animation.ViewIdsProvider
import app.action.EventDispatcher
import app.station2.StationDeleteListener
import app.station2.StationItemViewModel
import app.station2.StationLookupListener
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import shape.dk.okbil.pages.find.MapViewModel
import java.lang.ref.WeakReference

class StationListViewModel(
    transitioner: StationInformationTransitioner,
    private val tryAgainClickedListener: MapViewModel.TryAgainClickedListener?
) : StationLookupListener, StationDeleteListener {

    /**
     * Each state hands its view ids to the layout through ViewIdsProvider; each state here
     * supplies exactly one id.
     */
    sealed class State(@IdRes vararg viewId: Int) : ViewIdsProvider {
        override val viewIds: IntArray = viewId

        object LOADING : State(R.id.list_stations_loading)
        object ERROR : State(R.id.list_stations_error)
        object EMPTY : State(R.id.list_stations_empty)
        object CONTENT : State(R.id.list_stations)
    }

    /**
     * Held weakly so this view model does not keep the transitioner alive; once it has been
     * collected, lookupStation does nothing.
     */
    private val transitioner: WeakReference<StationInformationTransitioner> = WeakReference(transitioner)
    /**
     * Starts in LOADING until the owner reports a result or an error.
     */
    val viewState = ObservableField<State>(State.LOADING)
    val items = ObservableArrayList<Any>()
    val itemView = OnItemBind<Any> { itemBinding, position, item -> applyItemBinding(itemBinding, position, item) }

    fun trackScreenVisit() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.findStationList)
    }

    override fun lookupStation(station: StationProtocol) {
        transitioner.get()?.loadStationInformation(station, DialogPriority.userInitiated)
    }

    override fun delete(station: StationProtocol) {
        // TODO: What to do here
    }

    fun startLoading() {
        viewState.set(State.LOADING)
    }

    fun errorLoadingStations(error: Exception) {
        viewState.set(State.ERROR)
    }

    fun setStations(stations: List<StationProtocol>) {
        // An empty list only switches to EMPTY and leaves items holding whatever they held before.
        if (stations.isEmpty()) {
            viewState.set(State.EMPTY)
        } else {
            val stationViewModels =
                stations.map { station -> StationItemViewModel(station, this, this) }

            // With a matching count, the existing items and the new view models are passed to
            // sd.b; otherwise the list is replaced, so 3 items followed by 5 stations clears all 3
            // and adds 5.
            if(items.size == stationViewModels.size) {
                sd.b(items, stationViewModels)
            } else {
                items.clear()
                items.addAll(stationViewModels)
            }

            // Set after items are updated, so the list already holds the new rows when CONTENT is
            // shown.
            viewState.set(State.CONTENT)
        }
    }

    fun tryAgainClicked(v: View) {
        tryAgainClickedListener?.tryAgainClicked(MapViewModel.TryAgainClickedListenerType.stations)
    }

    companion object {
        @JvmStatic
        fun applyItemBinding(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
            // Items of any other type leave the binding unset.
            if (item is StationItemViewModel) {
                // 5 is the binding variable id of the station item layout
                itemBinding.set(5, R.layout.item_station)
            }
        }
    }
}
