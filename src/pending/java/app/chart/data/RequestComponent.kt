package app.chart.data

import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import rennofen.api.RennoFenChargingApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundle of network dependencies; kind 0 of ActionSuspendLambda calls getReceipts on apiClient.
 */
internal class RequestComponent(
    val apiClient: RennoFenChargingApi,
    val errorHandler: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
    val dispatcher: CoroutineDispatcher,
)
