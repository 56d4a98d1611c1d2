package app.adapters

import androidx.car.app.Screen
import androidx.compose.foundation.pager.PagerState
import app.car3.EvChargingReceiptPresenter
import app.car3.LazyPresenterScreen
import app.evcharging.map.LocationStateHolder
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
            20 -> {
                // The car map screen's "see details" (ChargingActions type 1): the charging station
                // of the screen's location is fetched and the outcome sent on the state holder's
                // channel, where the screen opens the station (a success) or its error screen.
                val stateHolder = target as LocationStateHolder
                val location = stateHolder.location
                val result = stateHolder.evChargingComponent
                    .chargingStation(location.locationId, location.source)
                    .waitForResult()
                stateHolder.locationChannel.emit(result)
            }
            22 -> {
                // The parking camera guide's next button (PagerScrollAction 0): the pager scrolls
                // on to page 1, as the guide's animateToNextPage does.
                (target as PagerState).animateScrollToPage(1)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
