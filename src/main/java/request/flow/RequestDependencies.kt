/*
 * Builds a cold flow that requests station locations once per collection, runs that work on
 * scheduler through flowOn, and emits the body only when the response succeeded with content.
 */
package request.flow

import rennofen.api.RennoFenChargingApi
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import app.errors.Marker
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.oknetwork.error.NetworkingCoroutines
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RequestDependencies(
    val apiClient: RennoFenChargingApi,
    val errorMapper: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
    val scheduler: CoroutineDispatcherHolder,
    errorHandler: Marker
) {

    /**
     * The home charger's stations, loaded on [scheduler]: emits the list once when the server
     * answers with one. A failed response or request goes through the error handlers and emits
     * nothing.
     */
    fun requestStations(): Flow<List<RennoFenStation>> = flow {
        // Every failure path yields null, so this expression also serves as the success check for
        // the emit below.
        val stations = try {
            val res = apiClient.getStationLocations()
            val body = res.body()
            if (res.isSuccessful && body != null) {
                body
            } else {
                // A non-2xx response and a 2xx response with a null body both go here; nothing is
                // thrown, so the flow completes without emitting.
                errorMapper.handleResponseError(res)
                null
            }
        } catch (ex: Exception) {
            NetworkingCoroutines.logError(ex)
            // A thrown exception is logged, converted to an outcome with errorMapper's
            // requestErrorParser, and then passed to both handlers.
            NetworkingCoroutines.handleOutcome(
                NetworkingCoroutines.toOutcome(ex, errorMapper.requestErrorParser),
                requestErrorHandler,
                errorMapper
            )
            null
        }
        if (stations != null) {
            emit(stations)
        }
    }.flowOn(scheduler)
}
