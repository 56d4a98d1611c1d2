package app.hmac

/**
 * Sends requests unsigned: HmacSigningInterceptor passes them through for every method.
 */
data object NoAuthMode : SigningMode()
