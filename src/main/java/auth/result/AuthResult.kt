package auth.result

import android.os.Parcelable

/**
 * Why a card authorization failed: a failed terminal request, webview or registration response, or missing 3-D Secure HTML.
 */
sealed class AuthResult : Parcelable
