/*
 * Turns a decoded wash-products response into either a single WashProductData or a
 * WashProductsError. mapToWashProductData checks the response first, then maps each product
 * through WashProductResult.mapToWashProduct and each subscription entry through
 * mapToVelteTecSubscription. One failing entry fails the whole call.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName
import dk.brarono.componentkit3.Result
import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProductData

data class WashProductDataResult(
        @SerializedName("Statuskode") val statusCode: Int? = 0,
        @SerializedName("VaskeproduktListe") val washProducts: List<WashProductResult>?,
        @SerializedName("FriVaskInfoListe") val velteTecSubsciptionList: List<VelteTecSubscriptionProductResult>?
) {
    fun mapToWashProductData(stationId: Int): Result<List<WashProductData>, WashProductsError> {
        // A missing status or a missing list gives unknownError before the status value is looked
        // at. So a non-zero status with no product list still reports unknownError, not
        // definedError.
        if (statusCode == null) return Result.error(WashProductsError.unknownError)
        val washProducts = washProducts ?: return Result.error(WashProductsError.unknownError)
        val freeWashes = velteTecSubsciptionList ?: return Result.error(WashProductsError.unknownError)

        if (statusCode != 0) {
            return Result.error(WashProductsError.definedError(statusCode))
        }

        val products = washProducts.map { it.mapToWashProduct(stationId).valueOrNull }
        // All or nothing: with three products where one lacks a price, the result is parseError
        // and no partial list.
        if (products.any { it == null }) {
            return Result.error(WashProductsError.parseError())
        }
        val recurringProducts = freeWashes.map { it.mapToVelteTecSubscription().valueOrNull }
        if (recurringProducts.any { it == null }) {
            return Result.error(WashProductsError.parseError())
        }

        val data = WashProductData(_washProducts = products.filterNotNull(), velteTecSubscriptionProducts = recurringProducts.filterNotNull())
        // On success the list always holds exactly one WashProductData.
        return Result.success(listOf(data))
    }
}
