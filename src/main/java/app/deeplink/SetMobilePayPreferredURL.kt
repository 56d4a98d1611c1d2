package app.deeplink

/**
 * Holds the raw link string of an onboarding link asking to make MobilePay the preferred method.
 */
data class SetMobilePayPreferredURL(val url: String) : DeepLinkAction()
