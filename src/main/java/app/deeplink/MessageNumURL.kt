package app.deeplink

/**
 * Holds the raw link string of a link to a message by number; the handler reads the number from its last segment.
 */
data class MessageNumURL(val url: String) : DeepLinkAction()
