package app.deeplink

import android.net.Uri

/**
 * Represents the Action that you want to select a filter
 */
data class SelectedFilter(val uri: Uri) : DeepLinkAction()
