/*
 * Outcome of a wash choice: the product, the VelteTec flag and an optional payment token.
 */
package torsaria.flowcomponents.station.wash

data class WashProductSelection(
    val washProduct: WashProduct,
    val isVelteTec: Boolean = false,
    val selectedPaymentToken: String? = null
)
