/*
 * Failure of a pump request: a numeric code in definedError, or unknownError with no details.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.handleable.exception.HandleableException

sealed class PumpRequestError : HandleableException() {
  class unknownError : PumpRequestError()
  data class definedError(val code: Int) : PumpRequestError()
}
