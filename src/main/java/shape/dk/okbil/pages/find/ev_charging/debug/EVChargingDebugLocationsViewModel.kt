/*
 * Swipe-refresh list of charging locations for debugging. It subscribes to the page component's
 * locations stream, and each notification is assigned to allLocations. The setter fills the diffed
 * list with either all locations or only the one whose locationId equals id. update raises
 * isLoading and reads the locations cache, lowering the flag when that returns, and onRefresh
 * calls it again.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.ObserverKey
import app.common.StateHolder
import dk.ok.android.obrono.R
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.evcharging.model.EVIdentifier

class EVChargingDebugLocationsViewModel(
    private val pageComponent: EVChargingDebugPageComponent,
    private val id: EVIdentifier?
) : SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Rows match by locationId, and equals decides whether a kept row must be redrawn.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<EVChargingLocation>() {
            override fun areItemsTheSame(
                oldItem: EVChargingLocation,
                newItem: EVChargingLocation
            ) = oldItem.locationId == newItem.locationId

            override fun areContentsTheSame(
                oldItem: EVChargingLocation,
                newItem: EVChargingLocation
            ) = oldItem == newItem
        }
    }

    val items = DiffObservableList(itemDiffCallback)
    val view = OnItemBindClass<Any>()
            .map(EVChargingLocation::class.java, 6, R.layout.ev_debug_locations_item_view)

    private val observerKey = ObserverKey()
    val isLoading = ObservableBoolean(false)

    var allLocations: List<EVChargingLocation> = listOf()
        set(value) {
            field = value
            if (id == null) {
                items.update(value)
            } else {
                // With locations A, B and C and id C, the list becomes [C]. An id with no match
                // yields null, which filterNotNull turns into an empty list.
                val findLocationSession = listOf(value.find { it.locationId == id })
                items.update(findLocationSession.filterNotNull())
            }
        }

    init {
        StateHolder.lookupPromise(pageComponent.locationsStream, observerKey)
                .onMainNotification { allLocations = it }
        update()
    }

    private fun update() {
        isLoading.set(true)
        // The loading flag is cleared whatever the cache read returns.
        pageComponent.readLocationsCache().onMainResult {
            isLoading.set(false)
        }
    }

    override fun onRefresh() {
        update()
    }
}
