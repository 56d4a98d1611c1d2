package pelsabex

import app.analytics.flows.RequestComponent
import app.common.ValueProvider
import app.logging2.Logger2
import dk.brarono.evcharging.home.entities.RennoFenStopRequest
import dk.brarono.evcharging.home.model.start.requestState
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Stops a charge on the home charger (RennoFen): the home-charging repository's stop component.
 *
 * @param requestComponent the charging requests' api and error handling (the one the start
 * component uses).
 */
class PelsaBexRepository(
    val requestComponent: RequestComponent,
) {

    /**
     * Returns a cold flow that sends the stop request for [chargingToken] on each collection and
     * emits one load state: ChargerLoaded(Unit) when the server accepted it, or ErrorState with the
     * API error the error handlers made of the failed response or request. [handleNetworkErrors]
     * says whether those errors are also shown to the user.
     */
    fun stopHomeCharger(chargingToken: String, handleNetworkErrors: Boolean): Flow<ValueProvider<*>> = flow {
        Logger2.AutoStartLogger.verbose("[RennoFenProgress] prepare req")
        val requestErrorHandler = requestComponent.requestErrorHandlerProvider.get() as NetworkErrorHandler2
        requestErrorHandler.handlingEnabled = handleNetworkErrors
        Logger2.AutoStartLogger.verbose("[RennoFenProgress] make req")
        emit(
            requestComponent.requestState(requestErrorHandler) {
                requestComponent.api.stopCharging(RennoFenStopRequest(chargingToken))
            }
        )
    }
}
