/*
 * Holds electricity pricing plus a nullable list of cheapest hour prices as a HomeChargerBase
 * variant.
 */
package dk.brarono.profile.user.homecharger

import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing

data class Data(
    val pricing: RennoFenElectricityPricing,
    val cheapestHours: List<RennoFenElectricityHourPrice>?
) : HomeChargerBase()
