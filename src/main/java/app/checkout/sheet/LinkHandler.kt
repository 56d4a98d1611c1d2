package app.checkout.sheet

import android.net.Uri
import android.webkit.WebView

/**
 * Decides what happens to a link the checkout web view is about to open; true means the link was
 * handled and the web view must not load it itself.
 */
interface LinkHandler {
    fun handleUrl(view: WebView, uri: Uri): Boolean
}
