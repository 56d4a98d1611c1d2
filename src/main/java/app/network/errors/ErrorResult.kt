/*
 * Failure case of ApiResult, holding an APIDictionaryComponentError and printed as
 * Error(error=...).
 */
package app.network.errors

import dk.brarono.oknetwork.error.APIDictionaryComponentError

data class ErrorResult(val error: APIDictionaryComponentError) : ApiResult<Nothing>() {
    override fun toString(): String = "Error(error=$error)"
}
