/*
 * Turns a home's pricing into agreement details, giving null unless all five agreement fields are
 * set.
 */
@file:JvmName("RennoFenIndividualElectricityPricingKt")

package dk.brarono.evcharging.pricing

fun RennoFenIndividualElectricityPricing.toPricingDetails(): RennoFenElectricityPricingDetails? {
    // The null checks smart-cast these fields to non-null for the constructor; the hourly prices
    // are not carried over.
    return if (electricalHeating != null && solarCells != null && okProductNo != null && productType != null && productName != null) RennoFenElectricityPricingDetails(
        solarCells,
        electricalHeating,
        ElectricityAgreementProductType.fromInt(productType),
        productName,
        okProductNo
    ) else null
}
