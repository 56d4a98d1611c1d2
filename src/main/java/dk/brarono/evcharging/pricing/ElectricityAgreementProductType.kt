/*
 * Maps the integer product codes 0 to 3 to agreement product types through fromInt.
 */
package dk.brarono.evcharging.pricing

/**
 * type holds the same code that fromInt accepts.
 */
enum class ElectricityAgreementProductType(val type: Int){
    NotSpecified(0),
    Fast(1),
    Variable(2),
    Spot(3);

    companion object {
        // Unknown values fall back to NotSpecified
        fun fromInt(type: Int) = when (type) {
            0 -> NotSpecified
            1 -> Fast
            2 -> Variable
            3 -> Spot
            else -> NotSpecified
        }
    }
}
