package app.car

import androidx.car.app.CarContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.evcharging.onboarding.ContextHolder
import app.evcharging.overview.EVChargersOverviewModel
import ixneren.NearbyStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The car main screen's state coroutine (launched in its lifecycle scope): it redraws the screen
 * whenever the EV tab's running transaction changes and, each time the screen resumes (say after
 * the location permission was answered on the phone), hands the current location permission to
 * the tabs built so far, which show their permission prompt from it.
 */
class StateLambda(
    private val screen: EvChargingScreen,
    private val context: CarContext,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { follow(scope) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun follow(scope: CoroutineScope) {
        scope.launch {
            (screen.transactionPresenter.value as EvTransactionPresenter).transaction.flow.collect { screen.invalidate() }
        }
        screen.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val permissions = ContextHolder(context)
            if (screen.nearbyPresenter.isInitialized()) {
                ((screen.nearbyPresenter.value as NearbyStateHolder).providerState as MutableStateFlow<Any?>).value =
                    permissions.currentState
            }
            if (screen.chargersOverviewModel.isInitialized()) {
                (screen.chargersOverviewModel.value as EVChargersOverviewModel).filterState.value =
                    permissions.hasLocationPermission
            }
        }
    }
}
