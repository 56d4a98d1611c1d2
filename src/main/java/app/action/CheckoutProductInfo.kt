/*
 * Describes one checkout product; quantity defaults to 1.0, and price and variant default to null.
 */
package app.action

data class CheckoutProductInfo(
    val name: String,
    val id: String,
    val quantity: Double = 1.0,
    val price: Double? = null,
    val variant: String? = null,
    val customAttributes: Map<String, String>,
)
