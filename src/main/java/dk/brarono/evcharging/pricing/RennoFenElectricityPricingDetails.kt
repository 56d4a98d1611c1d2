/*
 * Agreement details attached to a pricing; productType decides hasVariableProduct, and presence
 * alone selects OKSubscription.
 */
package dk.brarono.evcharging.pricing

import kotlinx.serialization.Serializable

@Serializable
public data class RennoFenElectricityPricingDetails(
    val solarCells: Boolean,
    val electricalHeating: Boolean,
    val productType: ElectricityAgreementProductType,
    val productName: String?,
    val okProductNo: Int,
)
