/*
 * One price breakdown at a point in time, serializable, with the date encoded by a custom
 * serializer.
 */
package dk.brarono.evcharging.pricing

import app.common.GenericDateSerializer
import java.util.Date
import kotlin.random.Random
import kotlinx.serialization.Serializable

/**
 * Total defaults to the sum of the three VAT-inclusive parts and leaves vat out.
 */
@Serializable
data class PriceDetails(
    @Serializable(with = GenericDateSerializer::class) val pointInTime: Date?,
    val tariffIncludingVat: Int,
    val electricityTaxIncludingVat: Int,
    val electricityPriceIncludingVat: Int,
    val vat: Int,
    val total: Int = tariffIncludingVat + electricityPriceIncludingVat + electricityTaxIncludingVat
) {
    companion object {
        /**
         * A given price fills all four fields, so 100 yields a total of 300; null draws each field
         * separately from 0..1000.
         */
        fun random(date: Date, price: Int?): PriceDetails = with(Random) {
            PriceDetails(
                pointInTime = date,
                tariffIncludingVat = price ?: (0..1000).random(),
                electricityTaxIncludingVat = price ?: (0..1000).random(),
                electricityPriceIncludingVat = price ?: (0..1000).random(),
                vat = price ?: (0..1000).random()
            )
        }
    }
}
