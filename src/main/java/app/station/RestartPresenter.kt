package app.station

import app.car.EventCollector
import app.charging2.RennoFenFlowFactory
import app.evcharging.model.EVIdentifier
import dk.brarono.common.ui.components.ButtonState
import kotlinx.coroutines.flow.MutableStateFlow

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

    /** Suspends for as long as the charger flow emits. */
    suspend fun observeStatus() {
        rennoFenFlowFactory.observeCharger(stationId, chargerId).collect(EventCollector(this, 24))
    }
}
