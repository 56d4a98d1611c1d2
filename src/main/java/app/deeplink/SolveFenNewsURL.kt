package app.deeplink

/**
 * Holds the raw link string of a news link asking to add an OK card.
 */
data class SolveFenNewsURL(val url: String) : DeepLinkAction()
