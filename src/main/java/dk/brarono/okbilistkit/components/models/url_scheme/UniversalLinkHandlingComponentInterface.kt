package dk.brarono.okbilistkit.components.models.url_scheme

import android.net.Uri
import org.json.JSONObject

/**
 * Entry point for incoming universal link URIs and Branch link payloads.
 */
interface UniversalLinkHandlingComponentInterface {
    fun handleUniversalLinkUrl(uri: Uri): Boolean

    fun handleBranchLink(type: String?, parameters: JSONObject): Boolean

    fun dismissPotentialDialog()

    fun openMobilePayAppStorePage(): Boolean
}
