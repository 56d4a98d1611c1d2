/*
 * Bundles the charging API client, two network error handlers, a dispatcher holder and an error
 * marker as read-only properties; RequestEmitter reads them and casts errorHandler to
 * ErrorHandlerComponent.
 */
package request.flow

import rennofen.api.RennoFenChargingApi
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import app.errors.Marker

class RequestConfig(
        val apiClient: RennoFenChargingApi,
        val errorMapper: NetworkErrorHandler,
        val requestErrorHandler: NetworkErrorHandler2,
        val scheduler: CoroutineDispatcherHolder,
        val errorHandler: Marker
) {
}
