package request.flow

import rennofen.api.RennoFenChargingApi
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import app.errors.Marker

/**
 * errorHandler has no val, so it is only a constructor argument and no property keeps it.
 */
class RequestDependencies(
    val apiClient: RennoFenChargingApi,
    val errorMapper: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
    val scheduler: CoroutineDispatcherHolder,
    errorHandler: Marker
) {
}
