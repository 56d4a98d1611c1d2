package torsaria.flowcomponents.mobilepay.order

import android.net.Uri
import dk.brarono.parkingkit.entities.ParkingSession

data class MobilePayParkingOrder(
    val id: String?,
    val sessionToken: String?,
    val transactionId: String?,
    override val requiresAuthentication: Boolean,
    override val mobilePayRedirectURL: String?,
    val parkingSession: ParkingSession? = null
) : MobilePayOrder {
    override fun updatedWithRequiresAuthentication(updatedRequiresAuthentication: Boolean): MobilePayOrder =
        copy(requiresAuthentication = updatedRequiresAuthentication)

    /**
     * Fragment text after its first slash, as the initiate answer reads the same URL: "#/abc" gives
     * "abc"; null when there is no URL or fragment.
     */
    val sessionId: String?
        get() = mobilePayRedirectURL?.let { url ->
            Uri.parse(url)?.fragment?.substringAfter("/")
        }
}
