/*
 * Holds the same five read-only dependencies as RequestConfig. Being a distinct type, it is not
 * accepted where a RequestConfig is expected.
 */
package request.flow

import rennofen.api.RennoFenChargingApi
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import app.errors.Marker

class RetryRequestConfig(
        val apiClient: RennoFenChargingApi,
        val errorMapper: NetworkErrorHandler,
        val requestErrorHandler: NetworkErrorHandler2,
        val scheduler: CoroutineDispatcherHolder,
        val errorHandler: Marker
) {
}
