package app.deeplink

/**
 * Holds the raw link string of a link that opens a message card (card flows, migrations, ongoing/upcoming news).
 */
data class MiscMessageURL(val url: String) : DeepLinkAction()
