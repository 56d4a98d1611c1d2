package dk.brarono.evcharging.pricing

import kotlinx.serialization.Serializable

/**
 * Electricity pricing for an individual home: hourly prices plus details of the electricity agreement.
 */
@Serializable
data class RennoFenIndividualElectricityPricing(
    val prices: List<RennoFenIndividualElectricityHourPrice>,
    val solarCells: Boolean?,
    val electricalHeating: Boolean?,
    val productType: Int?,
    val productName: String?,
    val okProductNo: Int?
)
