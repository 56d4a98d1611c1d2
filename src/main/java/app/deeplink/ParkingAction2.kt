package app.deeplink

import android.net.Uri

/**
 * Represents a parking Action
 */
data class ParkingAction(val uri: Uri) : DeepLinkAction()
