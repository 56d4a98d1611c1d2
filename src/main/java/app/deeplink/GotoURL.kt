package app.deeplink

import android.net.Uri

/**
 * Built for links whose path contains "goto"; the handler reads the target screen from the query.
 */
data class GotoURL(val uri: Uri) : DeepLinkAction()
