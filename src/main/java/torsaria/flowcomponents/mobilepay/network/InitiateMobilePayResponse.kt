/*
 * Response to starting a MobilePay payment, holding the charge handle and the URL that the session
 * is read from.
 */
package torsaria.flowcomponents.mobilepay.network

import android.net.Uri
import cz.StringUtils2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitiateMobilePayResponse(
    @SerialName("Handle") val chargeHandle: String,
    @SerialName("Url") val url: String
) {
    /**
     * Recomputed on each access from the URL fragment with "/" delimiters removed. It throws
     * NullPointerException when the URL has no fragment.
     */
    val sessionId: String
        get() = Uri.parse(url).fragment?.let { StringUtils2.removeDelimiter(it, "/") }!!
}
