/*
 * Supplies the app server time through OKServiceTimeRequestProtocol. fetchServiceTime runs in
 * promiseAsync, calls appServerTime on an API component made once with network error handling off,
 * then awaits the result and maps its body to a Date through serverTime(). Errors and missing
 * bodies become Error.generic.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okservicetimekit.AppServerTimeResponse
import dk.brarono.okservicetimekit.OKServiceTimeRequestProtocol

import java.util.Date

import retrofit2.Response

class AppServiceTimeRequestComponent(
    apiCreator: APIDictionaryComponentCreatorInterface
) : Component(), OKServiceTimeRequestProtocol {

    /**
     * Created once per component, so every fetch reuses the same API component.
     */
    private val apiComponent = apiCreator.create(handleNetworkErrors = false)

    override fun fetchServiceTime(): Promise<Date, Throwable, Any?> = promiseAsync {

        apiComponent.appServerTime()
            .request(
                mapper = { response: AppServerTimeResponse -> Result.success(response.serverTime()) }
            )
    }

    /**
     * Error.generic is a singleton, so each failure path returns the same instance.
     */
    sealed class Error : Exception() {
        object generic : Error()
    }

    // Waits for the promise and maps the response body; errors and empty bodies become Error.generic.
    private suspend fun <T : Any> Promise<*, *, *>.request(
        mapper: (T) -> Result<Date, Exception>
    ): Result<Date, Exception> {
        // If waitForResult returns null, both checks below fall through to Error.generic.
        val awaitedResult = this.waitForResult(10.0)
        if (awaitedResult?.errorOrNull != null) {
            return Result.error(Error.generic)
        }
        // A response with a null body also gives Error.generic, and the mapper is never called.
        return (awaitedResult?.valueOrNull as Response<*>?)
            ?.body()
            ?.let { mapper(it as T) }
            ?: Result.error(Error.generic)
    }
}
