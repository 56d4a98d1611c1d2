package app.car.actions

import app.carplay.evcharging.EvChargerScreen

class UiEventCollector(
    private val kind: Int,
    private val holder: EvChargerScreen,
) {

    suspend fun run() {
        val viewModel = holder.presenter
        // kind 0 collects UI state and 1 collects onboarding events; any other value collects
        // finish events. Collection suspends until cancelled.
        when (kind) {
            0 -> viewModel.uiState.collect(ScreenEventHandler(holder, kind))
            1 -> viewModel.onboardingEventsFlow.collect(ScreenEventHandler(holder, kind))
            else -> viewModel.finishEventsFlow.collect(ScreenEventHandler(holder, kind))
        }
    }
}
