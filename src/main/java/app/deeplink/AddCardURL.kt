/*
 * Wraps the Uri of a digital card activation link so the handler can read the activation code from
 * its query.
 */
package app.deeplink

import android.net.Uri

data class AddCardURL(val uri: Uri) : DeepLinkAction()
