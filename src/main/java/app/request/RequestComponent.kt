/*
 * Groups the API, two network error handlers, a dispatcher holder and a Marker so they can be
 * passed to request code together.
 */
package app.request

import dispatcher.CoroutineDispatcherHolder
import app.errors.Marker
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import rennofen.api.RennoFenChargingApi

class RequestComponent(
    val api: RennoFenChargingApi,
    val errorMapper: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
    val scheduler: CoroutineDispatcherHolder,
    val errorHandler: Marker,
)
