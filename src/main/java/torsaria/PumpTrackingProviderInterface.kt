/*
 * Tracks fueling from arrival at the pump through checkout, pump opening, pumping end and
 * cancelling. Pumps are identified by station ID and pump number. Open errors carry a
 * TransactionError, while cancel errors carry a PumpRequestError.
 */
package torsaria

import definitions.TransactionError

import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.pump.PumpRequestError

interface PumpTrackingProviderInterface {

    fun trackFuelingAtPump(
        stationName: String,
        stationAddress2: String?,
    )

    fun trackFuelingCheckoutConfirmed(
        stationName: String,
        stationAddress2: String?,
        transactionId: String,
    )

    fun trackPumpOpen(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        stationID: Int,
        pumpNumber: Int,
    )

    fun trackPumpOpenError(
        stationID: Int,
        pumpNumber: Int,
        paymentMethodType: PaymentMethodType,
        error: TransactionError
    )

    /**
     * Takes no arguments, so the implementation gets no context for the pumping that ended.
     */
    fun trackPumpingEnded()

    fun trackPumpCancel(
        stationID: Int,
        pumpNumber: Int,
    )

    fun trackPumpCancelError(
        stationID: Int,
        pumpNumber: Int,
        error: PumpRequestError,
    )
}
