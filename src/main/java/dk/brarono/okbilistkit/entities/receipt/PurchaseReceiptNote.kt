/*
 * Keeps a receipt note together with a URL-encoded copy that is refreshed on every assignment, and
 * decodes that copy back to at most 60 characters.
 */
package dk.brarono.okbilistkit.entities.receipt

import java.net.URLDecoder
import java.net.URLEncoder

class PurchaseReceiptNote {

    var note: String? = null
        set(value) {
            field = value
            // Spaces become %20 instead of +, and encoded newlines are dropped.
            encoded = value?.let { URLEncoder.encode(it, "UTF-8").replace("+", "%20").replace("%0A","") }
        }

    var encoded: String? = null

    fun decode(): String? {
        return runCatching {
            // Literal plus signs are escaped first so the decoder keeps them rather than turning
            // them into spaces.
            val plus = encoded?.replace("+", "%2B")
            val decoded = URLDecoder.decode(plus, "UTF-8")
            decoded.replace("%0A","").take(60)
        }.getOrNull()
    }
}
