/*
 * Maps each APIDictionaryComponentError case to the integer code used in logs and user-facing
 * messages; ErrorCodes exposes the same mapping for callers that want a static method.
 * networkError and notConnectedToInternet share 90002.
 */
package dk.brarono.oknetwork.error

internal fun APIDictionaryComponentError.toErrorCode(): Int = when (this) {
    is APIDictionaryComponentError.notConnectedToInternet -> 90002
    is APIDictionaryComponentError.notModified -> 90004
    is APIDictionaryComponentError.deserializationError -> 90003
    is APIDictionaryComponentError.networkError -> 90002
    is APIDictionaryComponentError.apiError -> 90001
    is APIDictionaryComponentError.definedApiError -> code
    is APIDictionaryComponentError.definedApiErrorWithData -> code ?: 0
    is APIDictionaryComponentError.unknownError -> 90006
    is APIDictionaryComponentError.noCertificateTransparencyError -> -1200
}

/**
 * The same mapping under the name its callers use: ErrorCodes.toErrorCode(error).
 */
object ErrorCodes {
    /**
     * Lets Java call ErrorCodes.toErrorCode(error) without going through INSTANCE.
     */
    @JvmStatic
    fun toErrorCode(error: APIDictionaryComponentError): Int = error.toErrorCode()
}
