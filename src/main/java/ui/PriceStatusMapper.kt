package ui

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.x1_2
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.hasVariableProduct
import java.util.Date

/**
 * The price page's status for one pricing emission: loaded pricing becomes [Content], an error
 * [PriceError], and loading (or no emission yet) [PriceLoading].
 */
fun ValueProvider<*>?.toPriceStatus(): x1_2 = when (this) {
    is ChargerLoaded<*> -> (value as RennoFenElectricityPricing).toPriceContent()
    is ErrorState -> PriceError
    else -> PriceLoading
}

/**
 * The page's [Content] for this pricing. The current hour is selected (the first hour when the
 * current one has no price); prices are shown in kroner without currency, and the lowest and
 * highest price carry the time of the first hour that has them.
 */
fun RennoFenElectricityPricing.toPriceContent(): Content {
    val currentHour = nd_2.D(Date(), 0)
    val minHour = hourPrices.firstOrNull { it.priceInOre == minPriceInOre }
    val maxHour = hourPrices.firstOrNull { it.priceInOre == maxPriceInOre }
    return Content(
        pricing = this,
        // A variable product may come without any hour prices; an empty hour is selected then.
        selectedPrice = hourPrices.find { it.time == currentHour } ?: hourPrices.firstOrNull()
            ?: RennoFenElectricityHourPrice(),
        hourPricesShowed = hourPrices.size,
        maxPrice = displayPriceWithoutCurrency(maxPriceInOre),
        minPrice = displayPriceWithoutCurrency(minPriceInOre),
        maxPriceDate = maxHour?.time?.let(nd_2::A) ?: "",
        minPriceDate = minHour?.time?.let(nd_2::A) ?: "",
        averagePrice = displayPriceWithoutCurrency(averagePriceInOre),
        isSubscriptionHasElectricalHeating = details?.electricalHeating ?: false,
        isSubscriptionHasSolarCells = details?.solarCells ?: false,
        isUserHasVariableProduct = details?.hasVariableProduct() ?: false,
        electricalAgreement = electricalAgreement
    )
}
