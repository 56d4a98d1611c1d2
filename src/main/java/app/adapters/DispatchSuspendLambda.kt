package app.adapters

import androidx.car.app.Screen
import app.car3.EvChargingReceiptPresenter
import app.car3.LazyPresenterScreen
import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import telmenex.RennoFenSchedulingFeature

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs on [target].
 */
class DispatchSuspendLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> {
                // The home-charging scheduling flag follows the last value handed to
                // onEnabledChanged. It is cached, so the next start is seeded with it.
                val feature = target as RennoFenSchedulingFeature
                val flag =
                    if (feature.lastEnabled == true) RennoFenSchedulingFeatureFlag.enabled
                    else RennoFenSchedulingFeatureFlag.disabled
                feature.cache.cache(flag)
                feature.featureFlagState.value = flag
            }
            28 -> {
                // The car receipt screen (EvChargerScreen in receipt mode): the receipt is drawn
                // from its presenter's state, so each new state (the payment method and sponsor
                // club once known) redraws the screen, as the screen's other modes redraw on
                // their presenters' states. Collects until the screen's lifecycle ends.
                val screen = target as Screen
                val presenter = (target as LazyPresenterScreen).presenter.value as EvChargingReceiptPresenter
                presenter.stateFlow.collect { screen.invalidate() }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
