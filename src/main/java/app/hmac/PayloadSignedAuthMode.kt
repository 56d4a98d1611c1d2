package app.hmac

/**
 * Signs POST and PUT bodies: HmacSigningInterceptor adds an "hmac" field to the JSON payload.
 * GET and DELETE go out unsigned.
 */
data object PayloadSignedAuthMode : SigningMode()
