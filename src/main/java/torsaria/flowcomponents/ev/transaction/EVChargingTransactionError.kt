/*
 * Lists the failures of starting or resuming an EV charging transaction as HandleableException
 * subtypes. paymentAuthorization and registerActivityItem are data classes that wrap the
 * underlying error, so they compare by content. The other subtypes are plain classes and compare
 * by identity. PricingError and scannedConnectorFromAnotherEVStation also carry the originating
 * error.
 */
package torsaria.flowcomponents.ev.transaction

import definitions.TransactionError
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.handleable.exception.HandleableException
import torsaria.flowcomponents.ActivityLedgerError

sealed class EVChargingTransactionError : HandleableException() {
    class unknown : EVChargingTransactionError()
    class Declined : EVChargingTransactionError()
    class cancelled : EVChargingTransactionError()
    class PricingError(val transactionErr: TransactionError.EVChargingError.priceError) : EVChargingTransactionError()

    data class paymentAuthorization(val paymentAuthorizationError: TransactionError.PaymentAuthorizationError) : EVChargingTransactionError()
    data class registerActivityItem(val activityLedgerError: ActivityLedgerError) : EVChargingTransactionError()
    class charger : EVChargingTransactionError()
    class checkPolicy : EVChargingTransactionError()
    class confirmCharger : EVChargingTransactionError()
    class purchaseRequirementsNotValid : EVChargingTransactionError()
    class scannedConnectorFromAnotherEVStation(val error: EVChargingStationIdLookUpRequestError.wrongEVStation) : EVChargingTransactionError()
}
