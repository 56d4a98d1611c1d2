/*
 * Checks one decoded wash product entry and turns it into a WashProduct for the station the caller
 * passes in. Add-ons are mapped first through WashProductResultAddOnProduct.mapToAddOnProduct,
 * then the required fields are checked. Any failure in either step returns parseError.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName
import dk.brarono.componentkit3.Result
import torsaria.WashProductsError
import torsaria.flowcomponents.station.wash.WashProduct

data class WashProductResult(
        @SerializedName("Vaskeproduktnr") val id: Int?,
        @SerializedName("VaskeproduktPrimaertNavn") val name: String?,
        @SerializedName("VaskeproduktSekundaertNavn") val secondaryName: String?,
        @SerializedName("VaskeproduktBeskrivelse") val longDescription: String?,
        @SerializedName("ErDerFriVaskPaaVaskeprodukt") val isVelteTec: Boolean?,
        @SerializedName("PrisMedRabat") val price: String?,
        @SerializedName("KanVaskeproduktVaelges") val isSelectable: Boolean?,
        @SerializedName("VaskTilvalgsproduktListe") val addOnProducts: List<WashProductResultAddOnProduct>?) {

    /**
     * stationID comes from the caller, not from the response entry.
     */
    fun mapToWashProduct(stationID: Int): Result<WashProduct, WashProductsError> {
        // A null add-on list stays null, and so does an empty one after firstOrNull, so either way
        // the product ends up with no add-on.
        val addOnProducts = addOnProducts?.map {
            it.mapToAddOnProduct().valueOrNull
        }?.toMutableList()

        // Every add-on is checked, even though only the first is used. Two add-ons where the
        // second has no price still make the whole product fail with parseError.
        if (addOnProducts != null && addOnProducts.any { it == null }) {
            return Result.error(WashProductsError.parseError())
        }

        // isVelteTec is optional and becomes false when absent. Every mapped product gets a
        // displayID equal to id.
        if (id == null ||
                name == null ||
                secondaryName == null ||
                longDescription == null ||
                price == null ||
                isSelectable == null) {
            // Only isVelteTec and addOnProducts may be absent. A null in any other field,
            // including the secondary name or description, rejects the product.
            return Result.error(WashProductsError.parseError())
        }

        // Only the first add-on product is kept
        val result = WashProduct(
                id = id,
                stationID = stationID,
                displayID = id,
                name = name,
                secondaryName = secondaryName,
                longDescription = longDescription,
                price = price,
                isVelteTec = isVelteTec ?: false,
                isSelectable = isSelectable,
                addOnProduct = addOnProducts?.firstOrNull())

        return Result.success(result)
    }
}
