package app.teldetra

import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice

/**
 * Loaded price of a home charge: the number of hours with prices, the hour prices themselves, the
 * current, lowest and highest price as display text without currency, whether the product has a
 * variable price, the electrical agreement and the product name.
 */
data class RennoFenPriceContent(
    val priceWithDataAmount: Int,
    val hourPrices: List<RennoFenElectricityHourPrice>,
    val currentPrice: String,
    val minPrice: String,
    val maxPrice: String,
    val hasVariableProduct: Boolean,
    val electricalAgreement: ElectricalAgreement,
    val productName: String,
) : ProgressEvent()
