package app.deeplink

/**
 * What a deep or universal link asks the app to do; DeepLinkParser maps each link to one.
 */
abstract class DeepLinkAction
