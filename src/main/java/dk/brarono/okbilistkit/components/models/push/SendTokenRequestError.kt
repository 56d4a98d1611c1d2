/*
 * Failures of a token send: a server-defined error code, or an unknown failure.
 */
package dk.brarono.okbilistkit.components.models.push

import dk.brarono.handleable.exception.HandleableException

sealed class SendTokenRequestError : HandleableException() {
  data class definedError(val code: Int) : SendTokenRequestError()
  class unknown : SendTokenRequestError()

}
