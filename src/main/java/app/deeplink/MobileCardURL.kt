package app.deeplink

/**
 * Holds the raw link string of a mobile fuel card link; the handler shows it as a URL.
 */
data class MobileCardURL(val url: String) : DeepLinkAction()
