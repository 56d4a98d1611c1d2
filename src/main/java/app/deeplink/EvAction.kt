/*
 * Wraps the Uri of an EV action link so the handler can read its action text and charging location
 * id from the query.
 */
package app.deeplink

import android.net.Uri

data class EvAction(val uri: Uri) : DeepLinkAction()
