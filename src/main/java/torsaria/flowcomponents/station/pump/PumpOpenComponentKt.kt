/*
 * Classifies failed pump requests as retryable: unknownError always, definedError unless its code
 * is 200, 201 or 302.
 */
package torsaria.flowcomponents.station.pump

internal fun PumpRequestError.allowsRetry() = when (this) {
  is PumpRequestError.definedError -> code != 200 && code != 201 && code != 302
  is PumpRequestError.unknownError -> true
}
