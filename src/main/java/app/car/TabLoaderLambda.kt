package app.car

import app.charger.RennoFenOverview
import app.coroutines.DispatchedSuspendBlock
import app.evcharging.overview.EVChargersOverviewModel
import ixneren.NearbyStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The car main screen's tab loaders (launched in its lifecycle scope), merged into one class;
 * [kind] picks the tab. Each follows its tab's state and redraws the screen on every change.
 * Kind 0: the nearby tab. Kind 1: the home-charger tab, whose overview also follows the home
 * stations into its state. Kind 2: the EV tab's charger overview.
 */
class TabLoaderLambda(
    private val screen: EvChargingScreen,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { load(scope) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun load(scope: CoroutineScope) {
        when (kind) {
            0 -> (screen.nearbyPresenter.value as NearbyStateHolder).uiState.collect { screen.invalidate() }
            1 -> {
                val overview = screen.rennoFenOverview.value as RennoFenOverview
                // collectLatest drops a stale station list as soon as a newer one arrives.
                scope.launch { overview.appState.collectLatest(DispatchedSuspendBlock(overview, 21)) }
                overview.uiState.flow.collect { screen.invalidate() }
            }
            2 -> (screen.chargersOverviewModel.value as EVChargersOverviewModel).uiState.collect { screen.invalidate() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
