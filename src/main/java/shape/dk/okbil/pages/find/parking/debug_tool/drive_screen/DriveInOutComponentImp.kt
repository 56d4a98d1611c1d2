/*
 * Sends drive-in and drive-out requests for a vehicle through the parking debug request component
 * and turns each HTTP response into a Result2. Both methods run on the IO dispatcher and build a
 * DriveInOutRequest from the vehicle's registration number, the area id and the takeover flag. A
 * successful response with a String body counts as the parking id. Other responses go to the
 * NetworkErrorHandler, while thrown exceptions are logged and resolved through
 * NetworkingCoroutines. The ApiResult built along the way is then converted by toResult2.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import app.network.errors.ApiResult
import app.network.errors.ErrorResult
import app.network.errors.SuccessResult
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as RequestErrorHandler
import dk.brarono.oknetwork.error.NetworkingCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shape.dk.okbil.pages.find.parking.debug_tool.request.DriveInOutRequest
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent

/**
 * Holds no state beyond its three collaborators, so each call is independent of earlier calls.
 */
class DriveInOutComponentImp(
    private val requestComp: ParkingDebugRequestComponent,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: RequestErrorHandler,
): DriveInOutComponent {

    /**
     * Maps ApiResult onto Result2 one to one. The ETag carried by SuccessResult is not passed on,
     * so callers receive only the parking id.
     */
    @Deprecated("Deprecated")
    private fun <T> ApiResult<T>.toResult2(): Result2<T, APIDictionaryComponentError> {
        return when (this) {
            is SuccessResult -> Result2.Success(value)
            is ErrorResult -> Result2.Error(error)
        }
    }

    override suspend fun driveIn(
        vehicle: Vehicle,
        areaId: Int?,
        toBeTakenOverByOtherProvider: Boolean
    ): Result2<String, Exception> {
        // The request runs on the IO dispatcher, and toResult2 is applied to whatever ApiResult
        // the block returns.
        return withContext(Dispatchers.IO) {
            try {
                val response = requestComp.makeDriveInRequest(
                    request = DriveInOutRequest(
                        registrationNumber = vehicle.registrationNumber,
                        areaId = areaId,
                        toBeTakenByOtherProvider = toBeTakenOverByOtherProvider
                    )
                )
                val parkingId = response.body()
                // Both checks must hold. For example, a 200 response with a null body takes the
                // else branch and becomes an error from handleResponseError.
                if (response.isSuccessful && parkingId is String) {
                    // The ETag header is stored without its surrounding quotes
                    val etag = response.headers()["ETag"]?.replace("\"", "")
                    SuccessResult(parkingId, etag)
                } else {
                    val result = apiErrorHandler.handleResponseError(response)
                    ErrorResult(result)
                }
            } catch (e: Exception) {
                // Exceptions thrown while making the request end here. They are logged, turned
                // into an outcome with the API handler's parser, and resolved with both handlers
                // into an ErrorResult.
                NetworkingCoroutines.logError(e)
                val failure = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                val result = NetworkingCoroutines.handleOutcome(failure, requestErrorHandler, apiErrorHandler)
                ErrorResult(result)
            }
        }.toResult2()
    }

    /**
     * Mirrors driveIn step for step and differs only in calling makeDriveOutRequest.
     */
    override suspend fun driveOut(
        vehicle: Vehicle,
        areaId: Int?,
        toBeTakenOverByOtherProvider: Boolean
    ): Result2<String, Exception> {
        return withContext(Dispatchers.IO) {
            try {
                val response = requestComp.makeDriveOutRequest(
                    request = DriveInOutRequest(
                        registrationNumber = vehicle.registrationNumber,
                        areaId = areaId,
                        toBeTakenByOtherProvider = toBeTakenOverByOtherProvider
                    )
                )
                val parkingId = response.body()
                // As in driveIn, a successful status with a missing or non-String body is handled
                // as an error.
                if (response.isSuccessful && parkingId is String) {
                    // The ETag header is stored without its surrounding quotes
                    val etag = response.headers()["ETag"]?.replace("\"", "")
                    SuccessResult(parkingId, etag)
                } else {
                    val result = apiErrorHandler.handleResponseError(response)
                    ErrorResult(result)
                }
            } catch (e: Exception) {
                NetworkingCoroutines.logError(e)
                val failure = NetworkingCoroutines.toOutcome(e, apiErrorHandler.requestErrorParser)
                val result = NetworkingCoroutines.handleOutcome(failure, requestErrorHandler, apiErrorHandler)
                ErrorResult(result)
            }
        }.toResult2()
    }

}
