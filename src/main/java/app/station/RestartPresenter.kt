package app.station

import app.car.EventCollector
import app.charging2.HomeChargingRepository
import app.charging2.RennoFenFlowFactory
import app.common.ChargerLoaded
import app.evcharging.model.EVIdentifier
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update

/**
 * The restart page of one home charger. The page starts with the button disabled and no
 * restriction; each loaded charger value rebuilds it (EventCollector case 24: the button is
 * enabled unless a supported vendor's charger has no connector with a usable status, and a page
 * whose button is loading is kept).
 */
class RestartPresenter(
    private val rennoFenFlowFactory: RennoFenFlowFactory,
    private val stationId: EVIdentifier,
    private val chargerId: EVIdentifier,
) {
    val accessFlow = MutableStateFlow(
        RestartPage(buttonState = ButtonState.disabled, restrictsRestart = false, isOffline = false)
    )

    /**
     * Suspends for as long as the charger flow emits: the charger's load states (the lookup that
     * RennoFenFlowFactory names electricityPrices), which EventCollector case 24 reads; the bare
     * chargers of observeCharger are the lock settings'.
     */
    suspend fun observeStatus() {
        rennoFenFlowFactory.electricityPrices(stationId, chargerId).collect(EventCollector(this, 24))
    }

    /**
     * The restart dialog's confirm: the button shows loading while the charger's restart request
     * runs and is enabled again once it is answered; [dismiss] closes the dialog once the server
     * took the restart (a refusal is shown by the request's error handler).
     */
    suspend fun restart(dismiss: () -> Unit) {
        accessFlow.update { it.copy(buttonState = ButtonState.loading) }
        val stations = (rennoFenFlowFactory as HomeChargingRepository).stationComponent as HomeChargingStationRepository
        val outcome = stations.restartCharger(chargerId).last()
        accessFlow.update { it.copy(buttonState = ButtonState.enabled) }
        if (outcome is ChargerLoaded<*>) dismiss()
    }
}
