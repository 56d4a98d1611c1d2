/*
 * Lists remote EV charging sessions for a debug page, optionally narrowed to one charging station.
 * Sessions arrive from the page component's sessions stream into allSessions, whose setter
 * rebuilds the visible list. update asks the component to read its sessions cache and holds
 * isLoading true until that call's result, and swipe-to-refresh calls update again.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent
import app.evcharging.model.EVIdentifier
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.common.ObserverKey
import app.common.StateHolder
import collections.CollectionUtils

class EVChargingDebugSessionsViewModel(private val pageComponent: EVChargingDebugPageComponent, private val id: EVIdentifier?): SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Sessions are matched by transaction id; contents count as unchanged only when the two
         * sessions are equal.
         */
        private val itemDiffCallback = object :
            DiffUtil.ItemCallback<EVChargingSession>() {
            override fun areItemsTheSame(
                oldItem: EVChargingSession,
                newItem: EVChargingSession
            ): Boolean {
                return oldItem.transactionId == newItem.transactionId
            }

            override fun areContentsTheSame(
                oldItem: EVChargingSession,
                newItem: EVChargingSession
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    val items = DiffObservableList(itemDiffCallback)
    val view = OnItemBindClass<Any>()
        .map(
            EVChargingSession::class.java,
            6, // binding variable id
            R.layout.ev_debug_sessions_item_view
        )
    private val observerKey = ObserverKey()

    val isLoading = ObservableBoolean(false)
    var allSessions: List<EVChargingSession> = emptyList()
        set(value) {
            field = value

            // Local copy of the constructor id so the null check below smart-casts it.
            val id = id

            if (id != null) {
                // Only the first session at that station is kept; listOf(filter).mapNotNull turns
                // a miss into an empty list, so no match gives zero rows and a match gives one.
                val filter = value.firstOrNull { it.chargingStationId == id }

                items.update(CollectionUtils.listOf(filter).mapNotNull { it })

            } else {
                items.update(value)
            }
        }

    init {
        StateHolder.lookupPromise(pageComponent.sessionsStream, observerKey).onMainNotification {
            allSessions = it
        }

        update()
    }

    private fun update() {
        isLoading.set(true)

        pageComponent.readSessionsCache().onMainResult {
            isLoading.set(false)
        }
    }

    override fun onRefresh() {
        update()
    }

}
