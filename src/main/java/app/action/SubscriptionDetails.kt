/*
 * Subscription action holding a product id, printed as subscriptionDetails(...).
 */
package app.action

data class SubscriptionDetails(val productId: String) : VelteTecSubscriptionAction() {
    override fun toString() = "subscriptionDetails(productId=$productId)"
}
