package app.hmac

/**
 * The unauthenticated client's mode (vehicle accounting on the public base URL).
 * HmacSigningInterceptor has no branch for it, so its requests pass through unsigned.
 */
data object ChartRangeFactory : SigningMode()
