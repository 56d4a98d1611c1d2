package app.deeplink

/**
 * Holds the raw link string of a news link asking to add a payment card.
 */
data class AddPaymentCardNewsURL(val url: String) : DeepLinkAction()
