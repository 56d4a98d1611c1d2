/*
 * Drives one charger request into a flow collector. It emits a loading state, runs ApiRequestCall
 * with error mapping through CoroutineLauncher.runOn on the configured scheduler, and then
 * branches on the ApiResult subtype. On success it emits ChargerLoaded. On error it builds a
 * handled exception, waits for the error handler's result, and only then emits ErrorState.
 */
package request.flow

import apicall.ApiRequestCall
import app.common.ChargerLoaded
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LoadingState2
import coroutinescope.CoroutineLauncher
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import app.errors.ErrorHandlerComponent
import kotlinx.coroutines.flow.FlowCollector
import app.evcharging.model.EVIdentifier
import app.network.errors.ApiResult
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult

class RequestEmitter(
        private val config: RequestConfig,
        private val source: EVIdentifier,
        private val refresh: Boolean
) {

    suspend fun emitTo(collector: FlowCollector<Any>) {
        // This is the first statement, so the loading state always comes before any network work.
        collector.emit(LoadingState2(DarkTheme.INSTANCE))

        val scheduler: CoroutineDispatcherHolder = config.scheduler
        val requestErrorHandler: NetworkErrorHandler2 = config.requestErrorHandler
        val errorMapper: NetworkErrorHandler = config.errorMapper

        val apiResult: ApiResult<*> = CoroutineLauncher.runOn(scheduler) {
            ApiRequestCall(source = source, config = config, refresh = refresh)
                    .withErrorHandling(
                            errorMapper = errorMapper,
                            requestErrorHandler = requestErrorHandler
                    )
        }

        when (apiResult) {
            is SuccessResult -> {
                collector.emit(ChargerLoaded(Unit))
            }
            is ErrorResult -> {
                // config.errorHandler must be an ErrorHandlerComponent, or the cast below throws
                // ClassCastException. The exception copies the error's message and code, so
                // ErrorState carries the details the handler received.
                val error = HandleableException().apply {
                    setHandled(true)
                    setErrorMessage(apiResult.error.errorMessage)
                    setCode(apiResult.error.code)
                }
                // Let the error handler present the error before the error state is emitted
                (config.errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                collector.emit(ErrorState(error))
            }
        }

    }
}
