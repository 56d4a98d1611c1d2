/*
 * Turns a charging-flow route into a navigation call on a NavController, then updates shared
 * readiness state from coroutines on its own scope. Each route type builds its own path string.
 * After navigating, markRouteHandled either starts station collection or sets isReady to true, and
 * background checks compare the route's station or charger with the last known values. The view
 * model resets isReady to false.
 */
package app.galvezo

import android.net.Uri
import androidx.navigation.NavController
import analytics2.DelegatingHomeChargingTracker
import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository
import app.evcharging.model.EVIdentifier
import app.dorletix.ConfirmationRoute
import app.dorletix.ConnectorOverviewRoute
import app.dorletix.RennoFenStateBase
import app.dorletix.ProgressRoute
import app.dorletix.TorriLorRoute
import kotlin.coroutines.CoroutineContext
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ChargingFlowNavigator(
    private val rennoFenComponent: RennoFenFlowFactory,
    tracker: DelegatingHomeChargingTracker,
    context: CoroutineContext,
) {
    /**
     * Dispatchers.Default is added last, so it replaces any dispatcher in the given context while
     * the context's other elements are kept.
     */
    private val scope =
        CoroutineScope(context = context + Dispatchers.Default)
    var hasPendingReceipt = false
    var hasPendingRoute = false

    /**
     * Holds the first station of the latest emission, or null before any emission or when the
     * emitted list is empty.
     */
    var stationState: MutableStateFlow<RennoFenStation?> =
        MutableStateFlow<RennoFenStation?>(null)
        private set

    var titleState: MutableStateFlow<Int> = MutableStateFlow(R.string.EV_HOME_CHARGER_SINGLE_TITLE)
        private set

    var chargerState: MutableStateFlow<RennoFenCharger?> = MutableStateFlow<RennoFenCharger?>(null)
        private set

    /**
     * The private setter keeps this flow object fixed, while its value stays writable from
     * outside, as the view model's reset to false shows.
     */
    var isReady: MutableStateFlow<Boolean?> = MutableStateFlow(true)
        private set

    suspend fun navigateTo(route: RennoFenStateBase, controller: NavController) {
        when (route) {
            is ConfirmationRoute -> {
                val stationId = route.stationId.value
                val chargerId = route.chargerId.value
                val connectorId = route.connectorId
                controller.navigate("confirmation/$stationId/$chargerId/$connectorId")
                markRouteHandled(route)
                // Both checks run concurrently on the navigator's own scope, so navigateTo does
                // not wait for them.
                scope.launch { onStationRouted(route.stationId) }
                scope.launch { onRouteProcessed(route.stationId, route.chargerId) }
            }

            is ConnectorOverviewRoute -> {
                val stationId = route.stationId.value
                val chargerId = route.chargerId.value
                val connectorId = route.connectorId
                controller.navigate("connector_overview/$stationId/$chargerId/$connectorId")
                // For this route markRouteHandled calls observeStation, whose return type is
                // Nothing, so this call stays suspended while the station flow is collected.
                markRouteHandled(route)
                scope.launch { onStationRouted(route.stationId) }
            }

            is ProgressRoute -> {
                val stationId = route.stationId.value
                val chargerId = route.chargerId.value
                val connectorId = route.connectorId
                val statusToken = route.statusToken
                val chargingToken = route.chargingToken
                controller.navigate("progress/$stationId/$chargerId/$connectorId/$statusToken/$chargingToken")
                markRouteHandled(route)
                scope.launch { onRouteProcessed(route.stationId, route.chargerId) }
            }

            is TorriLorRoute -> {
                val chargingStartDisplay = route.receipt.chargingStartDisplay
                val kw = route.receipt.formattedKwhConsumed
                val chargingDurationTime = route.receipt.chargingDurationDisplay
                val chargingEndDisplay = route.receipt.chargingEndDisplay
                val locationName = route.receipt.locationName
                // Each receipt field is percent-encoded so it stays one path segment; for example
                // "A/B" becomes "A%2FB" instead of splitting into two segments.
                controller.navigate("quick_receipt/${Uri.encode(chargingStartDisplay.toString())}/${Uri.encode(kw.toString())}/${Uri.encode(chargingDurationTime.toString())}/${Uri.encode(chargingEndDisplay.toString())}/${Uri.encode(locationName.toString())}")
                markRouteHandled(route)
            }
        }
    }

    // Collects the component's station updates; never returns.
    suspend fun observeStation(): Nothing {
        (rennoFenComponent as HomeChargingRepository).stationFlow.collect { station ->
            stationState.value = station.firstOrNull()
        }
    }

    /**
     * Only ConnectorOverviewRoute starts station collection; every other route marks the flow
     * ready at once.
     */
    private suspend fun markRouteHandled(route: RennoFenStateBase) {
        if (route is ConnectorOverviewRoute) {
            // rennoFenComponent must be a HomeChargingRepository, or the cast in observeStation
            // throws.
            observeStation()
        } else {
            isReady.value = true
        }
    }

    /**
     * Sets isReady to true only when a station is already known and its id differs from the routed
     * one; with no station yet, nothing changes.
     */
    private suspend fun onStationRouted(stationId: EVIdentifier) {
        stationState.value?.let { state ->
            if (state.id != stationId) isReady.value = true
        }
    }

    /**
     * Same check against the last known charger: ready is set only when chargerState holds a
     * charger with a different id.
     */
    private suspend fun onRouteProcessed(stationId: EVIdentifier, chargerId: EVIdentifier) {
        chargerState.value?.let { charger ->
            if (charger.id != chargerId) isReady.value = true
        }
    }

}
