package deeplink

/**
 * Why a deep or universal link could not be handled; each case is its own subclass.
 */
abstract class DeepLinkError : Exception()
