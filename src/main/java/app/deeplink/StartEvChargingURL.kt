package app.deeplink

import android.net.Uri

/**
 * Built for links ending in "start-opladning"; the handler reads the EVSE from the query.
 */
data class StartEvChargingURL(val uri: Uri) : DeepLinkAction()
