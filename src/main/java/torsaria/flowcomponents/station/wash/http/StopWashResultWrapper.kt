/*
 * Unwraps the stop-wash reply that Gson finds under the StopVaskehalResult key and delegates to
 * its mapping, reporting an absent inner object as an unknown PumpRequestError.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StopWashResponse

class StopWashResultWrapper(
    @SerializedName("StopVaskehalResult")
    val stopWashResponse: StopWashResult?
) {
    fun mapToStopWashResponse(): Result<StopWashResponse, PumpRequestError> {
        return stopWashResponse?.mapToStopWashResponse() ?: Result.error(PumpRequestError.unknownError())
    }
}
