package app.deeplink

/**
 * Represents the Action that you want to Open the Messages section
 */
data class OpenMessagesSection(val url: String) : DeepLinkAction()
