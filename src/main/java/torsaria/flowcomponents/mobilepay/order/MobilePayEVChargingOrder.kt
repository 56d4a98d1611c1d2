/*
 * Holds the details of a MobilePay EV charging order. updatedWithRequiresAuthentication returns a
 * copy that changes only the authentication flag and leaves this instance as it is. transactiondId
 * defaults to null.
 */
package torsaria.flowcomponents.mobilepay.order

data class MobilePayEVChargingOrder(
    override var requiresAuthentication: Boolean,
    override var mobilePayRedirectURL: String?,
    val chargingToken: String,
    val sessionId: String,
    val transactiondId: String? = null
) : MobilePayOrder {
    override fun updatedWithRequiresAuthentication(updatedRequiresAuthentication: Boolean): MobilePayEVChargingOrder {
        return copy(requiresAuthentication = updatedRequiresAuthentication)
    }
}
