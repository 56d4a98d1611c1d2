/*
 * Fetches the server's current time for a service-time protocol by calling a parking server-time
 * endpoint through an API component. fetchServiceTime runs the call inside promiseAsync, and the
 * private request extension turns the promise's outcome into a Result. That extension maps a
 * response body to a Date, and turns every failure into one unknown parking error.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.okservicetimekit.OKServiceTimeRequestProtocol
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.util.Date
import retrofit2.Response
import torsaria.parking.ParkingServerTimeResultResponse

internal class ParkingServerTimeRequestComponent(apiCreator: APIDictionaryComponentCreatorInterface) : Component(), OKServiceTimeRequestProtocol {
    private val apiComponent: APIDictionaryComponentInterface = apiCreator.create(false)

    // Waits up to 10 seconds for the response and maps its body; any API error or missing body becomes an unknown error
    private suspend fun <T : Any> Promise<*, *, *>.request(mapper: (T) -> Result<Date, Exception>): Result<Date, Exception> {
        // A null result, such as when no outcome arrives in time, skips the error check and falls
        // through to the unknown-error branch below.
        val result = this.waitForResult(10.0)
        val error: APIDictionaryComponentError? = result?.errorOrNull as APIDictionaryComponentError?
        if (error != null) {
            return Result.error(ParkingRequestError.unknownError())
        }
        // The cast is unchecked, so T comes only from the mapper's declared parameter type at the
        // call site.
        @Suppress("UNCHECKED_CAST")
        return (result?.valueOrNull as Response<T>?)
            ?.body()
            ?.let(mapper)
            ?: Result.error(ParkingRequestError.unknownError())
    }

    override fun fetchServiceTime(): Promise<Date, Throwable, Any?> = promiseAsync {
        val promise = apiComponent.parkingServerTime()

        // The lambda's parameter type makes T ParkingServerTimeResultResponse, which must match
        // the body type the endpoint returns.
        promise.request { response: ParkingServerTimeResultResponse ->
            Result.success(response.response.serverTime())
        }
    }
}
