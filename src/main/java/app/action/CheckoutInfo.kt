/*
 * Describes one checkout step and its product list, compared structurally as a data class.
 */
package app.action

data class CheckoutInfo(
    val stepNumber: Int,
    val stepName: String,
    val screenTitle: String,
    val transactionId: String?,
    val products: List<CheckoutProductInfo>,
)
