package app.deeplink

import android.net.Uri

/**
 * Built for MitID validation callbacks; the handler reads the result from the query.
 */
data class MitIdValidationURL(val uri: Uri) : DeepLinkAction()
