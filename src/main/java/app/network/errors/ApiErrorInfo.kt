package app.network.errors

import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * What a failed call was classified as: an API error (connectivity, certificate, HTTP or parse
 * failure, carried as an APIDictionaryComponentError) or an unknown failure that keeps no detail.
 */
sealed interface ApiErrorInfo

data class ApiErrorOutcome(val error: APIDictionaryComponentError) : ApiErrorInfo

class UnknownErrorOutcome : ApiErrorInfo
