/*
 * Start failures tied to a reservation; the MobilePay case carries the charging token and its
 * MobilePay redirect URL.
 */
package torsaria.flowcomponents.ev.requests

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingStartReservationError : HandleableException() {
    class mobilePayReservationRequired(
        val chargingToken: String,
        val mobilePayRedirectURL: String
    ) : EVChargingStartReservationError()
}
