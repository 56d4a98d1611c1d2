/*
 * Serializable record of one hour's VAT-inclusive price parts, with a nullable time.
 */
package dk.brarono.evcharging.pricing

import java.util.Date
import kotlinx.serialization.Serializable
import app.common.GenericDateSerializer

/**
 * Tariff and tax may be null; price and VAT are required.
 */
@Serializable
data class RennoFenIndividualElectricityHourPrice(
        @Serializable(with = GenericDateSerializer::class)
        val applicableTime: Date?,
        val tariffIncludingVat: Int?,
        val electricityTaxIncludingVat: Int?,
        val electricityPriceIncludingVat: Int,
        val vat: Int
)
