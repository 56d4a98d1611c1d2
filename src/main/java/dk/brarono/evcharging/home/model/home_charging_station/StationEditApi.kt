package dk.brarono.evcharging.home.model.home_charging_station

import app.common.ChargerLoaded
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LoadingState2
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.evcharging.model.EVIdentifier
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import calls.SafeCallLambda
import dk.brarono.evcharging.home.model.home_charging_station.request.RennoFenLockRequest
import dk.brarono.evcharging.home.model.home_charging_station.request.RennoFenStationNameRequest
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import request.flow.RequestConfig
import request.flow.RetryRequestConfig
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * The setting requests of the home charging stations for their edit flows: each emits the loading
 * state, then ChargerLoaded(Unit) when the server took the change, or ErrorState once the error
 * handler has shown the error. The lock setting goes through [lockSettings], the name through
 * [nameUpdate].
 */
class StationEditApi(
    private val lockSettings: RequestConfig,
    private val nameUpdate: RetryRequestConfig,
) {
    /**
     * A cold flow that sets whether the charger [chargerId] starts charging on its own when plugged
     * in ([autoStart] true: unlocked), each time it is collected.
     */
    fun editStation(chargerId: EVIdentifier, autoStart: Boolean): Flow<Any?> = flow {
        emitRequestStates(
            lockSettings.scheduler,
            lockSettings.requestErrorHandler,
            lockSettings.errorMapper,
            lockSettings.errorHandler,
        ) {
            lockSettings.apiClient.setAutostart(RennoFenLockRequest(chargerId.value, autoStart))
        }
    }

    /** Gives the charger [chargerId] the name [name], emitting the request's states to [collector]. */
    suspend fun renameStation(collector: FlowCollector<Any?>, chargerId: EVIdentifier, name: String) {
        collector.emitRequestStates(
            nameUpdate.scheduler,
            nameUpdate.requestErrorHandler,
            nameUpdate.errorMapper,
            nameUpdate.errorHandler,
        ) {
            nameUpdate.apiClient.updateStationName(RennoFenStationNameRequest(chargerId.value, name))
        }
    }

    private suspend fun FlowCollector<Any?>.emitRequestStates(
        context: CoroutineContext,
        requestErrorHandler: NetworkErrorHandler2,
        errorMapper: NetworkErrorHandler,
        errorHandler: Marker,
        request: suspend () -> Response<*>,
    ) {
        emit(LoadingState2(DarkTheme.INSTANCE))
        when (val result = withContext(context, SafeCallLambda(request, requestErrorHandler, errorMapper, 17))) {
            is ErrorResult -> {
                val error = HandleableException()
                error.isHandled = true
                error.errorMessage = result.error.errorMessage
                error.code = result.error.code
                // The error is shown before ErrorState is emitted.
                (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult()
                emit(ErrorState(error))
            }
            is SuccessResult -> emit(ChargerLoaded(Unit))
        }
    }
}
