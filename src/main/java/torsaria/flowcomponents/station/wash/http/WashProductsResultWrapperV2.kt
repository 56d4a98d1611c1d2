/*
 * Holds the V2 result field read by Gson and turns it into a Result of WashProductsResponse for
 * one station. The list's own mapping decides the outcome. A defined error becomes a successful
 * response carrying its code. Any other error becomes parseError. A value becomes a success
 * response holding the products. A missing field or a result with neither error nor value becomes
 * unknownError.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProductsResponse

internal data class WashProductsResultWrapperV2(
    //V2
    @SerializedName("HentVaskehalVaskeproduktListeV2Result")
    val washProductsListResult: WashProductsListResult?
) {
    fun mapToWashProductsResponse(stationId: Int): Result<WashProductsResponse, WashProductsError> {
        if (washProductsListResult == null) {
            return Result.error(
                WashProductsError.unknownError
            )
        }

        val mappedResult = washProductsListResult.mapToWashProductList(stationId)

        if(mappedResult.errorOrNull != null) {
            // Any error other than definedError returns parseError here, so the branch below sees
            // only defined errors.
            if(mappedResult.errorOrNull!! !is WashProductsError.definedError) {
                return Result.error(
                    WashProductsError.parseError()
                )
            }
        }

        if(
            mappedResult.errorOrNull != null &&
            mappedResult.errorOrNull is WashProductsError.definedError
        ) {
            // A defined code such as 3 is returned as Result.success of
            // WashProductsResponse.error(3), not as a failed Result.
            return Result.success(
                WashProductsResponse.error(
                    (mappedResult.errorOrNull as WashProductsError.definedError).code
                )
            )
        } else {
            // The return inside also exits early when a value exists; only a null value reaches
            // the elvis fallback.
            mappedResult.valueOrNull?.also {
                return Result.success(
                    WashProductsResponse.success(
                        washProducts = it
                    )
                )
            }?:

            return Result.error(
                WashProductsError.unknownError
            )
        }
    }
}
