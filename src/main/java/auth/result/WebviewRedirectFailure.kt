/*
 * Same structure and toString text as WebviewFailure when both wrap the same error.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class WebviewRedirectFailure(val webviewError: WebviewError) : AuthResult() {

    override fun toString(): String = "Webview(webviewError=$webviewError)"
}
