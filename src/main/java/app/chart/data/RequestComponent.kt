package app.chart.data

import app.common.ChargerLoaded
import app.common.ErrorState
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import rennofen.api.RennoFenChargingApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundle of network dependencies; kind 0 of ActionSuspendLambda calls getReceipts on apiClient.
 */
class RequestComponent(
    val apiClient: RennoFenChargingApi,
    val errorHandler: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
    val dispatcher: CoroutineDispatcher,
) {

    /**
     * The home charger's receipts as a load state: ChargerLoaded with the list, or ErrorState with
     * the API error that the error handlers made of a failed response or request. Callers run it
     * on [dispatcher].
     */
    suspend fun quickReceipts(): Any =
        try {
            val res = apiClient.getReceipts()
            val body = res.body()
            if (res.isSuccessful && body != null) {
                ChargerLoaded(body)
            } else {
                ErrorState(errorHandler.handleResponseError(res))
            }
        } catch (ex: Exception) {
            NetworkingCoroutines.logError(ex)
            ErrorState(
                NetworkingCoroutines.handleOutcome(
                    NetworkingCoroutines.toOutcome(ex, errorHandler.requestErrorParser),
                    requestErrorHandler,
                    errorHandler
                )
            )
        }
}
