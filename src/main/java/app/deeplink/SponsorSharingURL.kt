package app.deeplink

import android.net.Uri

/**
 * Represents the Action that you want to Open an URL of type SponsorSharingURL
 */
data class SponsorSharingURL(val uri: Uri) : DeepLinkAction()
