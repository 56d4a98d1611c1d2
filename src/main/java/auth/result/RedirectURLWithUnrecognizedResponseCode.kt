/*
 * Parcelable webview error keeping the redirect URL whose response code was unrecognized.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RedirectURLWithUnrecognizedResponseCode(val webviewRedirectURL: String) : WebviewError()
