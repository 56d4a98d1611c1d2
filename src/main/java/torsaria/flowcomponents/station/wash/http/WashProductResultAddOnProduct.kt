/*
 * Checks one decoded add-on entry and turns it into WashProduct.AddOnProduct. A missing field
 * returns parseError, while a type number with no match does not cause a failure.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName
import dk.brarono.componentkit3.Result
import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProduct

data class WashProductResultAddOnProduct(
        @SerializedName("Vaskeproduktnr") val id: Int?,
        @SerializedName("TilvalgTekst") val name: String?,
        @SerializedName("VaskTilvalgsproduktType") val typeValue: Int?,
        @SerializedName("TilvalgMerpris") val price: String?) {
    fun mapToAddOnProduct(): Result<WashProduct.AddOnProduct, WashProductsError> {
        if (id == null ||
                name == null ||
                typeValue == null ||
                price == null) {
            // All four fields are required, and one null is enough to reject the add-on.
            return Result.error(WashProductsError.parseError())
        }

        // When fromInt yields null, the type falls back to unknown instead of failing.
        val type = WashProduct.AddOnProduct.AddOnProductType.fromInt(typeValue)
                ?: WashProduct.AddOnProduct.AddOnProductType.unknown

        // Every mapped add-on starts out not selected.
        val addOnProduct = WashProduct.AddOnProduct(
                id = id,
                type = type,
                name = name,
                price = price,
                isSelected = false
        )

        return Result.success(addOnProduct)
    }
}
