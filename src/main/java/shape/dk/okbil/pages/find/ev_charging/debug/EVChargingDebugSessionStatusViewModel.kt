/*
 * Shows the latest EV charging session status as a one-row swipe-to-refresh list. On creation it
 * subscribes to the page component's status stream and starts observing, and each status arriving
 * on the main thread replaces the list with that status plus a timestamp. isLoading is true from
 * each observing setup until its result comes back, and a refresh repeats that setup.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent
import java.util.Date
import app.logging2.Logger2.AutoStartLogger
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.common.ObserverKey
import app.common.StateHolder
import collections.CollectionUtils

class EVChargingDebugSessionStatusViewModel(private val pageComponent: EVChargingDebugPageComponent): SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Rows count as the same item when session ids match; content is unchanged only if the
         * whole wrapper, its status and its time all match, so a new timestamp redraws the row.
         */
        private val itemDiffCallback = object :
            DiffUtil.ItemCallback<EVSessionStatusWithTimestamp>() {
            override fun areItemsTheSame(
                oldItem: EVSessionStatusWithTimestamp,
                newItem: EVSessionStatusWithTimestamp
            ): Boolean {
                return oldItem.status.sessionId == newItem.status.sessionId
            }

            override fun areContentsTheSame(
                oldItem: EVSessionStatusWithTimestamp,
                newItem: EVSessionStatusWithTimestamp
            ): Boolean {
                return oldItem == newItem && oldItem.status.status == newItem.status.status && oldItem.time == newItem.time
            }
        }
    }

    val items = DiffObservableList(itemDiffCallback)
    val view = OnItemBindClass<Any>()
        .map(
            EVSessionStatusWithTimestamp::class.java,
            6, // binding variable id
            R.layout.ev_debug_session_status_item_view
        )
    /**
     * Key under which this view model's stream subscription is registered with StateHolder.
     */
    private val observerKey = ObserverKey()

    val isLoading = ObservableBoolean(false)

    init {
        StateHolder.lookupPromise(pageComponent.sessionStatusStream, observerKey).onMainNotification { status: EVChargingSessionStatus? ->
            onSessionStatusLoaded(status)
        }

        update()
    }

    fun onSessionStatusLoaded(status: EVChargingSessionStatus?) {
        AutoStartLogger.log(status.toString())

        // A null status is logged but leaves the current row in place.
        if (status != null) {
            // The !! throws if the formatted time comes back null.
            val time = md_2.f(Date())
            items.update(CollectionUtils.listOf(EVSessionStatusWithTimestamp(status, time!!)))
        }
    }

    private fun update() {
        isLoading.set(true)

        pageComponent.setupSessionStatusObserving().onMainResult {
            isLoading.set(false)
        }
    }

    override fun onRefresh() {
        update()
    }
}
