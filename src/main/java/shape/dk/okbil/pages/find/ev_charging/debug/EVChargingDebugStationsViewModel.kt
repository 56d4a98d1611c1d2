/*
 * Backs a debug list of EV charging stations that can be refreshed by swiping. Stations arrive
 * from the page component's stations stream into allStations, and its setter feeds a diffed list
 * that is narrowed to one station when an id is given. update() only requests a cache read and
 * sets isLoading for the duration of that request.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import dk.ok.android.obrono.BR
import dk.ok.android.obrono.R

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

import app.evcharging.model.EVIdentifier

import app.common.ObserverKey

class EVChargingDebugStationsViewModel(
        private val pageComponent: EVChargingDebugPageComponent,
        val id: EVIdentifier?
) : SwipeRefreshLayout.OnRefreshListener {

    val items = DiffObservableList<EVChargingStation>(itemDiffCallback)
    /**
     * For example, with id set and stations A, B, C where only B matches, the list shows just B,
     * and with no match it becomes empty rather than showing every station.
     */
    var allStations: List<EVChargingStation> = emptyList()
        set(value) {
            field = value
            if (id == null) {
                return items.update(value)
            }
            // Only show the station matching the given id
            val filtered = listOf(value.firstOrNull { it.id == id }).filterNotNull()
            items.update(filtered)
        }
    val view = OnItemBindClass<Any>().map(EVChargingStation::class.java, BR.vm, R.layout.ev_debug_stations_item_view)
    private val observerKey = ObserverKey()

    val isLoading = ObservableBoolean(false)

    init {
        // Each notification replaces allStations, so the setter's filtering runs again on the full
        // new list.
        pageComponent.stationsStream.lookupPromise(observerKey).onMainNotification {
            allStations = it
        }
        update()
    }

    private fun update() {
        isLoading.set(true)
        // isLoading is cleared only in this result callback, and the list contents are not taken
        // from this result.
        pageComponent.readStationsCache().onMainResult {
            isLoading.set(false)
        }
    }

    override fun onRefresh() {
        update()
    }

    companion object {
        private val itemDiffCallback = object : DiffUtil.ItemCallback<EVChargingStation>() {

            override fun areItemsTheSame(
                    oldItem: EVChargingStation,
                    newItem: EVChargingStation
            ): Boolean {
                // Rows are matched by id, so a station whose other fields changed keeps its row
                // and is then checked with equals in areContentsTheSame.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                    oldItem: EVChargingStation,
                    newItem: EVChargingStation
            ): Boolean = oldItem == newItem
        }
    }
}
