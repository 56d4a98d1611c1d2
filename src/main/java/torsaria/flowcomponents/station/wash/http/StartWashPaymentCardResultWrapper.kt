/*
 * Gson reads the V2 card wash-start reply into this wrapper, taking the payload from the
 * StartVaskehalBetalingskortV2Result key, and the method converts it into a Result.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName
import dk.brarono.componentkit3.Result
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse

class StartWashPaymentCardResultWrapper(
        @SerializedName("StartVaskehalBetalingskortV2Result")
        val startWashResponse: StartWashResult?
) {

    fun mapToStartWashResponse(): Result<StartWashResponse, PumpRequestError> {
        // A missing or JSON-null payload becomes PumpRequestError.unknownError instead of
        // throwing; otherwise StartWashResult's own mapping decides the outcome.
        return startWashResponse?.mapToStartWashResponse() ?: Result.error(PumpRequestError.unknownError())
    }
}
