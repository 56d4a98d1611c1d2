/*
 * Holds the loaded price page state: the pricing, the hour currently selected, display strings for
 * the max, min and average prices and their dates, and flags on the subscription and agreement.
 * ChargingViewModel replaces selectedPrice via copy when an hour is tapped.
 */
package ui

import com.google.android.gms.internal.mlkit_vision_barcode.x1_2
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing

data class Content(
    val pricing: RennoFenElectricityPricing,
    val selectedPrice: RennoFenElectricityHourPrice,
    val hourPricesShowed: Int,
    val maxPrice: String,
    val minPrice: String,
    val maxPriceDate: String,
    val minPriceDate: String,
    val averagePrice: String,
    val isSubscriptionHasElectricalHeating: Boolean,
    val isSubscriptionHasSolarCells: Boolean,
    val isUserHasVariableProduct: Boolean,
    val electricalAgreement: ElectricalAgreement
) : x1_2()
