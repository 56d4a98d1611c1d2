/*
 * Builds the first charging-flow route from navigation arguments and passes later routes to the
 * shared navigator. At construction it reads station, charger, connector, token and screen
 * arguments. It then resets the navigator's readiness, starts station collection for the two
 * overview screens and stores the start route in routeFlow.
 */
package app.galvezo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.evcharging.model.EVIdentifier
import app.dorletix.ConfirmationRoute
import app.dorletix.ConnectorOverviewRoute
import app.dorletix.RennoFenStateBase
import app.dorletix.ProgressRoute
import app.logging2.Logger2
import dk.brarono.evcharging.home.feature.charging_flow.RennoFenChargingFlowScreenIdentifiers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ChargingFlowViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: ChargingFlowNavigator,
) : ViewModel() {
    /**
     * A missing id becomes EVIdentifier(""), and a missing connector id becomes -1, so these
     * values are never null.
     */
    val stationId = EVIdentifier(savedStateHandle.get<String?>("stationId") ?: "")

    val chargerId = EVIdentifier(savedStateHandle.get<String?>("chargerId") ?: "")

    val connectorId = savedStateHandle.get<Int?>("connectorId") ?: -1

    val chargingToken = savedStateHandle.get<String?>("chargingToken")

    val statusToken = savedStateHandle.get<String?>("statusToken")

    /**
     * Null when no screenName argument is present; a name matching no enum entry throws during
     * construction, so the view model cannot be created.
     */
    private val screen =
        savedStateHandle.get<String?>("screenName")?.let {
            RennoFenChargingFlowScreenIdentifiers.entries.find { screen -> screen.name == it }
                ?: throw IllegalStateException("cannot parse invalid $it into RennoFenChargingFlowScreenIdentifiers")
        }

    // The station address, falling back to the location when no address is given.
    val address = run {
        val location = savedStateHandle.get<String?>("location") ?: ""
        val stationAddress = savedStateHandle.get<String?>("stationAddress") ?: ""
        stationAddress.ifEmpty { location }
    }

    private val routeState = MutableStateFlow<RennoFenStateBase?>(null)
    /**
     * Exposed as the same MutableStateFlow, not a read-only view, so holders can also write to it.
     */
    val routeFlow = routeState

    init {
        // Marks the navigator not ready until a handled route or a station check sets it back to
        // true.
        viewModelScope.launch { navigator.isReady.value = false }
        if (screen in listOf(
                RennoFenChargingFlowScreenIdentifiers.Overview,
                RennoFenChargingFlowScreenIdentifiers.OverviewStartCharge
            )
        ) {
            // Launched because observeStation never returns; the collection stops when
            // viewModelScope is cancelled.
            viewModelScope.launch { navigator.observeStation() }
        }
        routeState.value = buildStartRoute()
    }

    /**
     * Hands the route to the navigator, which navigates the controller and marks the route handled.
     */
    suspend fun navigateTo(route: RennoFenStateBase, controller: NavController) =
        navigator.navigateTo(route, controller)

    /**
     * The tokens take precedence over the screen: with both tokens present the route is
     * ProgressRoute whatever the screen. For example, statusToken set, chargingToken null and
     * screen OverviewStartCharge gives ConfirmationRoute, and any other screen or none gives
     * ConnectorOverviewRoute.
     */
    private fun buildStartRoute(): RennoFenStateBase {
        val station = stationId
        val charger = chargerId
        // Logs only whether each token is present, never its value.
        Logger2.verbose("[RennoFenStartRoute] ${statusToken != null}, ${chargingToken != null}")
        val connector = connectorId
        if (statusToken != null && chargingToken != null) {
            return ProgressRoute(
                stationId = station,
                chargerId = charger,
                connectorId = connector,
                statusToken = statusToken,
                chargingToken = chargingToken,
            )
        }
        if (screen == RennoFenChargingFlowScreenIdentifiers.OverviewStartCharge) {
            return ConfirmationRoute(
                stationId = station,
                chargerId = charger,
                connectorId = connector
            )
        }
        return ConnectorOverviewRoute(
            stationId = station,
            chargerId = charger,
            connectorId = connector
        )
    }
}
