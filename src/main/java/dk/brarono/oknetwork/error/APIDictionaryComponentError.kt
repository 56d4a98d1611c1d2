/*
 * Sealed set of error kinds, each a HandleableIOException, so callers can throw them and match
 * them exhaustively with `when`. Most kinds carry no data. One carries a numeric API code and one
 * carries an EVPrice.
 */
package dk.brarono.oknetwork.error

import dk.brarono.evcharging.shared.entities.EVPrice
import dk.brarono.handleable.exception.HandleableIOException

sealed class APIDictionaryComponentError : HandleableIOException() {
  class deserializationError : APIDictionaryComponentError()
  class networkError : APIDictionaryComponentError()
  class notConnectedToInternet : APIDictionaryComponentError()
  class notModified : APIDictionaryComponentError()


  class apiError : APIDictionaryComponentError()
  class noCertificateTransparencyError : APIDictionaryComponentError()
  /**
   * As a data class it compares by code, so two instances with equal codes are equal, unlike the
   * plain-class kinds.
   */
  data class definedApiError(val code: Int) : APIDictionaryComponentError() {
    /** The API's own error code, as most callers read it (code is also the handled-result code). */
    val code2: Int get() = code
  }
  class definedApiErrorWithData(val data: EVPrice) : APIDictionaryComponentError()
  class unknownError : APIDictionaryComponentError()
}
