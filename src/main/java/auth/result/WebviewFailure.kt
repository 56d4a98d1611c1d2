/*
 * Parcelable AuthResult wrapping a WebviewError, printed with the short label Webview.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class WebviewFailure(val webviewError: WebviewError) : AuthResult() {

    override fun toString(): String = "Webview(webviewError=$webviewError)"
}
