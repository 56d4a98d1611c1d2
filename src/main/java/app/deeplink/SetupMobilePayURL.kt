package app.deeplink

/**
 * Holds the raw link string of an onboarding link asking to set up MobilePay.
 */
data class SetupMobilePayURL(val url: String) : DeepLinkAction()
