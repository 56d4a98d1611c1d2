/*
 * Failure status carrying an optional numeric code, with force-stop offered.
 */
package app.evcharging.model

data class FailedShowForceStopOption(
    val code: Int?,
) : EVChargingStatusOther()
