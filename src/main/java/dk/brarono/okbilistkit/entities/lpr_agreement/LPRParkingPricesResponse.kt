/*
 * Wraps an LPRParkingPrices value, mapped by kotlinx.serialization to the JSON field
 * "ParkeringService_CalculatedAreaPrice" rather than the property name.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LPRParkingPricesResponse(
    @SerialName("ParkeringService_CalculatedAreaPrice")
    val calculatedAreaPrice: LPRParkingPrices
)
