/*
 * Failure status carrying a request error, with retry offered.
 */
package app.evcharging.model

import torsaria.flowcomponents.ev.requests.EVChargingRequestError

data class FailedShowRetryOption(
    val error: EVChargingRequestError
) : EVChargingStatusOther()
