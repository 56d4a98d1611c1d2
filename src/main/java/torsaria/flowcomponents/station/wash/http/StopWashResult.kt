/*
 * Maps a decoded stop-wash status code to a result, where only code 0 counts as a success.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StopWashResponse

class StopWashResult(
    @SerializedName("Statuskode")
    val statusCode: Int?,
) {
    fun mapToStopWashResponse(): Result<StopWashResponse, PumpRequestError> {
        // A missing code becomes an unknown error, and any other nonzero code, negative codes
        // included, is passed on as a defined error.
        val statusCode = statusCode ?: return Result.error(PumpRequestError.unknownError())
        return when (statusCode) {
            0 -> Result.success(
                StopWashResponse(
                    status = StopWashResponse.Status.success
                )
            )
            else -> Result.error(PumpRequestError.definedError(statusCode))
        }
    }
}
