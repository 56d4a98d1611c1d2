package app.rennofen

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import rennofen.api.RennoFenChargingApi

/**
 * Loads the home charger's current transactions for [RennoFenTransactionRefresher].
 */
class RennoFenTransactionRefreshComponent(
    val apiClient: RennoFenChargingApi,
    val errorHandler: NetworkErrorHandler,
    val requestErrorHandler: NetworkErrorHandler2,
) {

    /**
     * The current transactions as a load state: ChargerLoaded with the list, or ErrorState with
     * the API error that the error handlers made of a failed response or request.
     */
    suspend fun execute(): ValueProvider<List<RennoFenTransaction>> =
        try {
            val res = apiClient.getCurrentChargings()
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
