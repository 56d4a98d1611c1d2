package app.deeplink

import android.net.Uri

/**
 * Represents the Action that the intent is a Password Reset URL
 */
data class PasswordResetUrl(val uri: Uri) : DeepLinkAction()
