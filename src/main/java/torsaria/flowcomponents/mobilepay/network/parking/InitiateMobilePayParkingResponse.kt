/*
 * Models the decoded reply to starting a parking payment, telling callers whether an
 * authentication redirect is needed and deriving a session id from the redirect URL.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import android.net.Uri
import cz.StringUtils2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ParkingToken is non-null with no default, so decoding fails when it is missing.
 */
@Serializable
data class InitiateMobilePayParkingResponse(
    @SerialName("RedirectUrl") val redirectUrl: String?,
    @SerialName("ChargeHandle") val chargeHandle: String?,
    @SerialName("ParkingDataJson") val parkingDataJson: MobilePayParkingSession?,
    @SerialName("ParkingToken") val parkingSessionToken: String
) {
    /**
     * Both values are required; either being null means no redirect step.
     */
    fun requiresMobilePayAuthentication() = redirectUrl != null && chargeHandle != null

    // Session id is taken from the redirect URL's fragment, relative to "/".
    val sessionId: String?
        get() =
            redirectUrl?.let { url ->
                Uri
                    .parse(url)
                    ?.fragment
                    ?.let { StringUtils2.afterSeparator(it, "/") }
            }
}
