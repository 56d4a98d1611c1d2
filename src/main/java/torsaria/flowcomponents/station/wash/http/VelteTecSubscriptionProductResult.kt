/*
 * Gson reads one subscription entry from the response into nullable properties, and
 * mapToVelteTecSubscription turns it into a VelteTecSubscriptionProduct. Every field must be
 * present for success, so a single missing one makes the whole entry a parse error. The integer
 * availability code is mapped through Availability.fromInt, with notAvailable as the fallback.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName
import dk.brarono.componentkit3.Result
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import torsaria.WashProductsError

data class VelteTecSubscriptionProductResult(
        @SerializedName("FriVaskNummerplade")
        val vehicleRegistrationNumber: String?,
        @SerializedName("FriVaskAbonnementTekst")
        val title: String?,
        @SerializedName("FriVaskAbonnementBeskrivelse")
        val description: String?,
        @SerializedName("FriVaskAbonnementBeskrivelseOverskrift")
        val descriptionTitle: String?,
        @SerializedName("FriVaskAbonnementBeskrivelseBemaerkning")
        val descriptionRemark: String?,
        @SerializedName("Korttoken")
        val cardToken: String?,
        @SerializedName("VaskeproduktnrMedFriVaskListe")
        val productIdentifiers: List<Int>?,
        @SerializedName("FriVaskAbonnementTilgaengelighed")
        val availability: Int?
) {
    fun mapToVelteTecSubscription(): Result<VelteTecSubscriptionProduct, WashProductsError> {

        val vehicleRegistrationNumberValue = vehicleRegistrationNumber
        val titleValue = title
        val descriptionValue = description
        val cardTokenValue = cardToken
        val productIdentifiersValue = productIdentifiers
        val availabilityValue = availability

        // All eight fields are required, including descriptionTitle and descriptionRemark. An
        // empty productIdentifiers list still passes, because only null is rejected.
        if (vehicleRegistrationNumberValue != null &&
                titleValue != null &&
                descriptionValue != null &&
                descriptionTitle != null &&
                descriptionRemark != null &&
                cardTokenValue != null &&
                productIdentifiersValue != null &&
                availabilityValue != null) {

            return Result.success(
                    VelteTecSubscriptionProduct(
                            vehicleRegistrationNumber = vehicleRegistrationNumberValue,
                            title = titleValue,
                            description = descriptionValue,
                            descriptionTitle = descriptionTitle,
                            descriptionRemark = descriptionRemark,
                            cardToken = cardTokenValue,
                            productIdentifiers = productIdentifiersValue,
                            availability = VelteTecSubscriptionProduct.Availability.fromInt(availabilityValue) ?: VelteTecSubscriptionProduct.Availability.notAvailable
                    )
            )

        } else {
            // Any absent field gives WashProductsError.parseError, and the error does not say
            // which field was missing.
            return Result.error(WashProductsError.parseError())
        }

    }
}
