/*
 * Holds the reservation amount and optional MobilePay redirect URL of an initiated charge, and
 * derives a session id from that URL's fragment.
 */
package torsaria.flowcomponents.ev.requests

import android.net.Uri
import cz.j
import java.net.URL

public data class EVChargingInitiated(
    public val reservationAmount: Double,
    public val mobilePayRedirectURL: URL?
) {

    public val sessionId: String?
        get() {

            val mobilePayRedirectURL = mobilePayRedirectURL
                ?.toString()
                ?: return null

            // sessionId is null whenever the URL is absent or has no fragment.
            val fragment = Uri.parse(mobilePayRedirectURL).fragment
                ?: return null

            return j.O(fragment, "/")
        }
}
