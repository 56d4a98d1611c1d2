/*
 * Station purchase order carrying a session id and charge handle; changing the authentication flag
 * builds a new instance with the other values unchanged.
 */
package torsaria.flowcomponents.mobilepay.order

class MobilePayStationOrder(
    val sessionId: String,
    val chargeHandle: String,
    override val requiresAuthentication: Boolean,
    override val mobilePayRedirectURL: String?
) : MobilePayOrder {
    override fun updatedWithRequiresAuthentication(updatedRequiresAuthentication: Boolean): MobilePayOrder =
        MobilePayStationOrder(sessionId, chargeHandle, updatedRequiresAuthentication, mobilePayRedirectURL)
}
