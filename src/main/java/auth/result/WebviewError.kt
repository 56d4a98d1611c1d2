package auth.result

import android.os.Parcelable

/**
 * Why the payment webview ended without a usable redirect.
 */
sealed class WebviewError : Parcelable
