package dk.brarono.okbilistkit.components.models.url_scheme

import android.net.Uri
import dk.brarono.okdevicekit.entities.PaymentMethod
import org.json.JSONObject

/**
 * Entry point for incoming universal link URIs and Branch link payloads.
 */
interface UniversalLinkHandlingComponentInterface {
    fun handleUniversalLinkUrl(uri: Uri): Boolean

    fun handleBranchLink(type: String?, parameters: JSONObject): Boolean

    fun dismissPotentialDialog()

    fun openMobilePayAppStorePage(): Boolean

    /**
     * A set-mobilepay-preferred link (the return from MobilePay's set-up) makes MobilePay the
     * preferred payment method; this is what such a link does unless an action was set.
     */
    fun setMobilePayInstalledFallback()

    /**
     * A set-mobilepay-preferred link runs [action] with the user's payment methods instead, until
     * another action or the fallback is set.
     */
    fun setMobilePayInstalledAction(action: suspend (List<PaymentMethod>) -> Unit)
}
