package dk.brarono.evcharging.pricing

/**
 * Only the Variable product type counts; all other types give false.
 */
fun RennoFenElectricityPricingDetails.hasVariableProduct(): Boolean =
    productType == ElectricityAgreementProductType.Variable
