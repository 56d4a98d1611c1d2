/*
 * Wraps the Uri of a gift card activation link so the handler can read the activation code from
 * its query.
 */
package app.deeplink

import android.net.Uri

data class AddGiftCardURL(val uri: Uri) : DeepLinkAction()
