package deeplink

import dk.brarono.handleable.exception.HandleableException

/**
 * Why a deep or universal link could not be handled; each case is its own subclass.
 */
abstract class DeepLinkError : HandleableException()
