/*
 * Coroutine body that collects one of the view model's flows, chosen by kind, into a
 * ScreenEventHandler for the screen.
 */
package app.car.actions

import app.carplay.evcharging.EvChargerScreen
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UiEventCollector(
    private val holder: EvChargerScreen,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = holder.paymentPresenter
        // 0 collects uiState, 1 collects onboarding events, and any other value collects finish
        // events; each collect suspends until cancelled.
        when (kind) {
            0 -> viewModel.uiState.collect(ScreenEventHandler(holder, kind))
            1 -> viewModel.onboardingEventsFlow.collect(ScreenEventHandler(holder, kind))
            else -> viewModel.finishEventsFlow.collect(ScreenEventHandler(holder, kind))
        }
    }
}
