/*
 * Converts an individual hour price into RennoFenElectricityHourPrice, copying the time to both
 * levels.
 */
@file:JvmName("RennoFenIndividualElectricityHourPriceKt")

package dk.brarono.evcharging.pricing

fun RennoFenIndividualElectricityHourPrice.toRennoFenElectricityHourPrice(): RennoFenElectricityHourPrice {
    // A null tariff or tax becomes 0; the other fields pass through unchanged.
    return RennoFenElectricityHourPrice(
        applicableTime,
        PriceDetails(
                applicableTime,
            tariffIncludingVat ?: 0,
            electricityTaxIncludingVat ?: 0,
            electricityPriceIncludingVat,
            vat
        )
    )
}
