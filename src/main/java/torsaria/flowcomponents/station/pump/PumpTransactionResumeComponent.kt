/*
 * Resumes a station pump transaction as soon as the component is constructed. It waits for the
 * pump-open transaction and passes failures to the error handler along with response. On success
 * it tracks the end of pumping, records a successful activity ledger entry and resolves response.
 * Callers see the outcome only through response, which is settled asynchronously after init.
 */
package torsaria.flowcomponents.station.pump

import app.bindings.AppContext
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import torsaria.PumpTrackingProviderInterface
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus

class PumpTransactionResumeComponent(
    private val transaction: StationTransaction,
    private val pumpOpenCreator: PumpOpenCreatorInterface,
    private val errorHandler: Marker,
    private val pumpTrackingProvider: PumpTrackingProviderInterface,
    private val activityLedger: ActivityLedgerComponentInterface
) : Component(), PumpTransactionComponentInterface {

    /**
     * Resolved with the resumed PumpOpenTransaction after the ledger update; on failure it is cast
     * to an Any? value type and given to the error handler instead.
     */
    override val response: Promise<PumpOpenTransaction?, Throwable, Any?> = Promise()

    init {
        async {
            resumeTransaction()
        }
    }

    private suspend fun resumeTransaction() {
        val result = pumpOpenCreator.pumpOpenComponent(transaction)
            .getTransaction()
            .waitForResult()

        // The local transaction shadows the constructor property from here on, so the
        // StationTransaction used below is reached as this.transaction. A null from the handler
        // ends the method early, skipping tracking, the ledger update and returnValue.
        val transaction = (errorHandler as ErrorHandlerComponent).handleErrorResult(
            result,
            response as Promise<Any?, Throwable, Any?>,
            null
        ) {
            toFuelTransactionError(it as PumpOpenError)
        } ?: return

        // Pumping-ended tracking fires only for the completed-with-payment case; every transaction
        // that gets past the handler still gets a ledger entry.
        if (transaction is PumpOpenTransaction.completedWithPaymentTransaction) {
            pumpTrackingProvider.trackPumpingEnded()
        }

        activityLedger.addOrUpdate(
            PumpTransactionActivityLedgerItem(
                activityLedgerItemID = this.transaction.transactionID,
                activityLedgerProductID = this.transaction.product().id.toInt(),
                activityLedgerStationID = this.transaction.product().stationID,
                activityLedgerItemName = AppContext.get()
                    .getString(
                        R.string.stander_prefix_with_new_line,
                        this.transaction.product().displayID.toString()
                    ),
                activityLedgerItemStatus = ActivityLedgerItemStatus.completedSuccessfully(this.transaction),
                activityLedgerProductType = this.transaction.product().type
            )
        )

        response.returnValue(transaction)
    }

    companion object {
        /** Every pump open error ends the resumed transaction as a pump error. */
        fun toFuelTransactionError(e: PumpOpenError): FuelTransactionError = FuelTransactionError.pump()
    }
}
