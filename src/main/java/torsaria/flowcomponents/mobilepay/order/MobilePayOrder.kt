/*
 * The sealed shape shared by MobilePay orders: an optional redirect URL, an authentication flag,
 * and a way to get an order with a new flag.
 */
package torsaria.flowcomponents.mobilepay.order

sealed interface MobilePayOrder {
    val mobilePayRedirectURL: String?
    val requiresAuthentication: Boolean

    fun updatedWithRequiresAuthentication(updatedRequiresAuthentication: Boolean): MobilePayOrder
}
