/*
 * Holds the decoded status code and converts it into a WashProgress state wrapped in a
 * WashStatusResponse.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStatusResponse

class WashStatusResult(
    @SerializedName("Statuskode")
    val statusCode : Int? = null,
) {

    /**
     * Yields unknownError both when the code is absent and when WashProgress.State.fromInt returns
     * null for it. Otherwise it succeeds with that state.
     */
    fun mapToWashStatusResponse(): Result<WashStatusResponse, WashStatusRequestError> {

        // Check status code
        this.statusCode?.let {
            // Map status code to progress state
            val progressState = WashProgress.State.fromInt(it) ?: return Result.error(WashStatusRequestError.unknownError())
            val washProgress = WashProgress(progressState)
            val startWashResponse = WashStatusResponse(washProgress)
            return Result.success(startWashResponse)
        } ?: return Result.error(WashStatusRequestError.unknownError())
    }
}
