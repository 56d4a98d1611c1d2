/*
 * Parcelable webview error holding both the webview redirect URL and the cancellation redirect
 * URL.
 */
package auth.result

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RedirectWithCancellation(
    val webviewRedirectURL: String,
    val cancellationRedirectURL: String
) : WebviewError()
