/*
 * Holds the parking price entries, mapped by kotlinx.serialization to and from the JSON key
 * "prices".
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LPRParkingPrices(
    @SerialName("prices") val priceDetails: List<LPRParkingPriceDetails>
)
