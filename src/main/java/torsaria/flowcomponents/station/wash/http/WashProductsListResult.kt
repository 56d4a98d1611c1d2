/*
 * Maps a decoded product-list response into a flat list of WashProduct for one station, delegating
 * each entry to WashProductResult.mapToWashProduct. It does this without the subscription list
 * that WashProductDataResult requires.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName
import dk.brarono.componentkit3.Result
import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProduct

data class WashProductsListResult(
        @SerializedName("Statuskode") val statusCode: Int? = 0,
        @SerializedName("VaskeproduktListe") val washProducts: List<WashProductResult>?) {

    fun mapToWashProductList(stationId: Int): Result<List<WashProduct>, WashProductsError> {
        // A missing status or list gives unknownError before a non-zero status could give
        // definedError.
        if (statusCode == null) return Result.error(WashProductsError.unknownError)
        val washProducts = washProducts ?: return Result.error(WashProductsError.unknownError)

        if (statusCode != 0) {
            return Result.error(WashProductsError.definedError(statusCode))
        }

        val products = washProducts.map { it.mapToWashProduct(stationId).valueOrNull }
        // A single entry that fails to map rejects the whole list with parseError.
        if (products.any { it == null }) {
            return Result.error(WashProductsError.parseError())
        }

        return Result.success(products.filterNotNull())
    }
}
