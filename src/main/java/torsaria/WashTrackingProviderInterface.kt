/*
 * Tracks the wash flow in order: start, program selection, checkout, driving into the hall, wash
 * start, end and emergency stop. The early steps pass the station name, optional second address
 * line and WashProduct. The start step passes a WashProductSelection and payment method instead.
 * Errors carry a TransactionError.
 */
package torsaria

import definitions.TransactionError

import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.flowcomponents.station.wash.WashProduct
import torsaria.flowcomponents.station.wash.WashProductSelection

interface WashTrackingProviderInterface {

    fun trackWashFlowStarted(
        stationName: String,
        stationAddress2: String?,
    )

    fun trackWashProgramSelected(
        stationName: String,
        stationAddress2: String?,
        washProduct: WashProduct,
    )

    fun trackWashCheckoutConfirmed(
        stationName: String,
        stationAddress2: String?,
        washProduct: WashProduct,
        transactionId: String,
    )

    fun trackWashDriveIntoWashHall(
        stationName: String,
        stationAddress2: String?,
        washProduct: WashProduct,
    )

    fun trackWashStarted(
        transactionID: String,
        washProductSelection: WashProductSelection,
        paymentMethodType: PaymentMethodType
    )

    /**
     * Start errors identify the wash by station ID and wash number rather than by name.
     */
    fun trackWashStartError(
        stationID: Int,
        washNumber: Int,
        paymentMethodType: PaymentMethodType,
        error: TransactionError
    )

    fun trackWashEnded()

    fun trackWashEmergencyStop()

    /**
     * Emergency stop failures pass only the TransactionError, with no station data.
     */
    fun trackWashEmergencyStopError(error: TransactionError)
}
