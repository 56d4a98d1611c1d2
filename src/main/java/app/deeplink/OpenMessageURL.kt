package app.deeplink

/**
 * Represents the Action that you want to Open an URL of type Message
 */
data class OpenMessageURL(val url: String) : DeepLinkAction()
