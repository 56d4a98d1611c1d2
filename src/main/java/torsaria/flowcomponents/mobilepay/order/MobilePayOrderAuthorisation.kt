/*
 * Models three outcomes of authorising a MobilePay order. The authorised and provisional outcomes
 * each wrap an order, and deferred wraps none, so order() returns null only for deferred.
 */
package torsaria.flowcomponents.mobilepay.order

sealed class MobilePayOrderAuthorisation {
    data class authorised(val order: MobilePayOrder) : MobilePayOrderAuthorisation()

    data class provisional(val order: MobilePayOrder) : MobilePayOrderAuthorisation()

    object deferred : MobilePayOrderAuthorisation()

    // A deferred authorisation carries no order yet.
    fun order() : MobilePayOrder? = when (this) {
        is authorised -> order
        is provisional -> order
        deferred -> null
    }
}
