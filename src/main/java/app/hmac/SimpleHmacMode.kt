package app.hmac

/**
 * Signs with the legacy HmacInterceptor (GET queries and POST bodies) instead of
 * HmacSigningInterceptor; RetrofitFactory picks the interceptor by this mode.
 */
data object SimpleHmacMode : SigningMode()
