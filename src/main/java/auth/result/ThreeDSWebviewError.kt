/*
 * Parcelable AuthResult wrapping a WebviewError; its toString shortens the name to ThreeDSWebview.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ThreeDSWebviewError(val webviewError: WebviewError) : AuthResult() {

    override fun toString(): String = "ThreeDSWebview(webviewError=$webviewError)"
}
