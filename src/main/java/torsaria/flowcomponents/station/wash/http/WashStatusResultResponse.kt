/*
 * Wraps the top-level JSON field around WashStatusResult and forwards the mapping to it.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import torsaria.flowcomponents.station.wash.WashStatusResponse

class WashStatusResultResponse(
    @SerializedName("HentVaskehalStatusResult")
    val washStatusResponse : WashStatusResult?,
) {

    /**
     * A null inner result gives unknownError; otherwise WashStatusResult decides the outcome.
     */
    fun mapToWashStatusResponse(): Result<WashStatusResponse, WashStatusRequestError> {
        val washStatusResponse = this.washStatusResponse ?: return Result.error(WashStatusRequestError.unknownError())
        return washStatusResponse.mapToWashStatusResponse()
    }
}
