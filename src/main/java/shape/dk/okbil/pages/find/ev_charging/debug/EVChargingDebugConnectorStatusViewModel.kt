/*
 * Swipe-refresh list of connector statuses for debugging. On creation it subscribes to the page
 * component's connector status stream and stamps each notification's statuses with one shared
 * time. It stores them in allStatuses, whose setter fills the diffed list with either every status
 * or the one for id. update shows the loading flag until the observing setup returns a result, and
 * pull-to-refresh calls it again.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import app.common.ObserverKey
import app.common.StateHolder
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent
import java.util.Date
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.evcharging.model.EVIdentifier
import app.evcharging.model.ConnectorsOk

class EVChargingDebugConnectorStatusViewModel(
    private val pageComponent: EVChargingDebugPageComponent,
    private val id: EVIdentifier?
) : SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Rows match by connectorId, so a newer timestamp or status counts as a changed row rather
         * than a new one.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<EVConnectorStatusWithTimestamp>() {
            override fun areItemsTheSame(
                oldItem: EVConnectorStatusWithTimestamp,
                newItem: EVConnectorStatusWithTimestamp
            ) = oldItem.status.connectorId == newItem.status.connectorId

            override fun areContentsTheSame(
                oldItem: EVConnectorStatusWithTimestamp,
                newItem: EVConnectorStatusWithTimestamp
            ) = oldItem == newItem && oldItem.status.status == newItem.status.status && oldItem.time == newItem.time
        }
    }

    val items = DiffObservableList(itemDiffCallback)
    val view = OnItemBindClass<Any>()
            .map(EVConnectorStatusWithTimestamp::class.java, 6, R.layout.ev_debug_connector_status_item_view)
    private val observerKey = ObserverKey()

    val isLoading = ObservableBoolean(false)

    /**
     * Assigning runs the filter below every time, so the list always reflects the latest
     * assignment.
     */
    var allStatuses: List<EVConnectorStatusWithTimestamp> = listOf()
        set(value) {
            field = value
            if (id == null) {
                items.update(value)
            } else {
                // find returns the first status whose locationId equals id, or null. The list then
                // holds one item or none: with statuses at locations A and B and id B it shows B,
                // and with no match it is emptied.
                val findLocationSession = listOf(value.find { it.status.locationId == id })
                items.update(findLocationSession.filterNotNull())
            }
        }

    init {
        StateHolder.lookupPromise(pageComponent.connectorStatusStream, observerKey)
                .onMainNotification { result ->
                    val time = md_2.f(Date())
                    // A result that is not ConnectorsOk becomes an empty list and clears the rows.
                    // Every entry from one notification gets the same time.
                    allStatuses = (result as? ConnectorsOk)?.connectorStatuses.orEmpty().map { EVConnectorStatusWithTimestamp(it, time) }
                }
        update()
    }

    private fun update() {
        isLoading.set(true)
        // The flag is cleared on any result from the call.
        pageComponent.setupConnectorStatusObserving().onMainResult {
            isLoading.set(false);
        }
    }

    override fun onRefresh() {
        update()
    }
}
