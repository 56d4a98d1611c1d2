package dk.brarono.evcharging.home.model.start

import app.analytics.flows.RequestComponent
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.NetworkingCoroutines
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Runs one home-charger request (start, schedule update or delete, stop) on the component's
 * dispatcher and gives its outcome as a load state: ChargerLoaded with the response body when the
 * server accepted it, or ErrorState with the API error that the error handlers made of the failed
 * response or request ([requestErrorHandler] decides whether the user is shown it).
 */
internal suspend fun <T> RequestComponent.requestState(
    requestErrorHandler: NetworkErrorHandler2,
    request: suspend () -> Response<T>,
): ValueProvider<*> = withContext(tokenSource) {
    try {
        val res = request()
        val body = res.body()
        if (res.isSuccessful && body != null) {
            ChargerLoaded(body)
        } else {
            ErrorState(oknetErrorHandler.handleResponseError(res))
        }
    } catch (ex: Exception) {
        NetworkingCoroutines.logError(ex)
        ErrorState(
            NetworkingCoroutines.handleOutcome(
                NetworkingCoroutines.toOutcome(ex, oknetErrorHandler.requestErrorParser),
                requestErrorHandler,
                oknetErrorHandler
            )
        )
    }
}
