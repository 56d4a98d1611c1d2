package app.deeplink

/**
 * Represents the Action that you want to Open a web link
 */
data class WebLink(val url: String) : DeepLinkAction()
