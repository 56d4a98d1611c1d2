/*
 * Parcelable webview error that keeps a single redirect URL string.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class TerminalResponseMissingRedirectURL(val redirectURL: String) : WebviewError()
