/*
 * Unwraps the start-wash reply that Gson finds under the StartVaskehalOkKortV4Result key and maps
 * it, turning a missing inner object into an unknown PumpRequestError rather than a null.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse

class StartWashResultWrapperV4(
    @SerializedName("StartVaskehalOkKortV4Result")
    val startWashResponse: StartWashResult? = null,
) {
    fun mapToStartWashResponse(): Result<StartWashResponse, PumpRequestError> {
        return startWashResponse?.mapToStartWashResponse() ?: Result.error(PumpRequestError.unknownError())
    }
}
