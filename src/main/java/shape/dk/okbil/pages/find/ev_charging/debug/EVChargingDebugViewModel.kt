/*
 * Builds a six-page debug pager for EV charging. One EVChargingDebugPageComponent, built from the
 * app's EV charging component, is shared by all six page view models, and four of them also get
 * the optional identifier. pageTitles and items are both indexed by pager position, while
 * bindItemView picks each page's layout from the item's type. Reordering one of them without the
 * others mismatches titles and pages.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import app.di2.AppComponent
import app.evcharging.model.EVIdentifier
import app.wash.api.ServiceLocator
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class EVChargingDebugViewModel(val id: EVIdentifier?) {

    /**
     * The injector's component is cast to AppComponent, and the cast throws ClassCastException if
     * it is any other type.
     */
    private val pageComponent = EVChargingDebugPageComponent((ServiceLocator.injector.component() as AppComponent).evChargingComponent())
    private val stationsViewModel = EVChargingDebugStationsViewModel(pageComponent, id)
    private val locationsViewModel = EVChargingDebugLocationsViewModel(pageComponent, id)
    private val sessionsViewModel = EVChargingDebugSessionsViewModel(pageComponent, id)
    private val connectorStatusViewModel = EVChargingDebugConnectorStatusViewModel(pageComponent, id)
    private val sessionStatusViewModel = EVChargingDebugSessionStatusViewModel(pageComponent)
    private val flowViewModel = EVChargingDebugFlowViewModel(pageComponent)
    /**
     * Titles are chosen by position only, so this order must match items. Any position past 5
     * shows "Error".
     */
    val pageTitles = BindingViewPagerAdapter.PageTitles<Any> { i, _ ->
        when (i) {
            0 -> "Stations"
            1 -> "Locations"
            2 -> "Sessions"
            3 -> "Connector Status"
            4 -> "Session Status"
            5 -> "EV Flow"
            else -> "Error"
        }
    }

    /**
     * Positions 0 to 5 in this list line up with the titles above; for example, index 3 is the
     * connector status page titled "Connector Status".
     */
    val items = listOf(stationsViewModel, locationsViewModel, sessionsViewModel, connectorStatusViewModel, sessionStatusViewModel, flowViewModel)

    // 6 is the binding variable id the page layouts bind their view model to
    val itemView = OnItemBind<Any> { itemBinding, position, item -> bindItemView(itemBinding, position, item) }

    companion object {
        /**
         * Generates a static method on the class, so Java callers can reach it without going
         * through Companion.
         */
        @JvmStatic
        fun bindItemView(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
            // An item of any other type matches no branch and leaves itemBinding unchanged.
            when (item) {
                is EVChargingDebugStationsViewModel -> itemBinding.set(6, R.layout.ev_debug_stations)
                is EVChargingDebugLocationsViewModel -> itemBinding.set(6, R.layout.ev_debug_locations)
                is EVChargingDebugSessionsViewModel -> itemBinding.set(6, R.layout.ev_debug_sessions)
                is EVChargingDebugConnectorStatusViewModel -> itemBinding.set(6, R.layout.ev_debug_connector_status)
                is EVChargingDebugSessionStatusViewModel -> itemBinding.set(6, R.layout.ev_debug_session_status)
                is EVChargingDebugFlowViewModel -> itemBinding.set(6, R.layout.ev_debug_flow)
            }
        }
    }

}
