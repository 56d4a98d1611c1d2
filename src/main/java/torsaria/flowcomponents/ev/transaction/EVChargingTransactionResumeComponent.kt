/*
 * Resumes an existing EV charging transaction as soon as the component is built. Init launches a
 * coroutine that waits for the progress creator's result. A cancellation becomes a cancelled
 * error, and other failures go through the error handler as a charger error. A success is tracked
 * if it finished with a payment, is recorded in the activity ledger, and only then resolves
 * response.
 */
package torsaria.flowcomponents.ev.transaction

import app.logging2.Logger2
import app.bindings.AppContext
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import torsaria.definitions.ev.EVChargingStartedTransaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ev.progress.EVTeldeTraError
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol

class EVChargingTransactionResumeComponent(
    private val transaction : EVChargingTransaction,
    private val teldeTraCreator: EVTeldeTraCreatorProtocol,
    private val errorHandler: Marker,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val trackingProvider: EVChargingTrackingProtocol
) : Component(), EVChargingTransactionComponentProtocol {

    companion object {
        /**
         * Every EVTeldeTraError maps to the same charger error; the cause is not kept.
         */
        fun toChargerError(e: EVTeldeTraError): EVChargingTransactionError = EVChargingTransactionError.charger()
    }

    override val response : Promise<EVChargingStartedTransaction, Throwable, Any?> = Promise()

    init{
        async {resumeTransaction()  }
    }

    private suspend fun resumeTransaction(){
        Logger2.log("[EVProgressFlow] createProgressCreator")

        val transactionResult = teldeTraCreator.create(this.transaction).transaction.waitForResult()
        // Checked before the error handler so that cancellation shows up as cancelled rather than
        // being mapped to a charger error.
        if(transactionResult.errorOrNull is EVTeldeTraError.cancelled) {
            response.returnError(EVChargingTransactionError.cancelled())
            return
        }

        // errorHandler must be an ErrorHandlerComponent or the cast throws; a null return ends the
        // method here without this code settling response.
        val result : EVChargingStartedTransaction? = (errorHandler as ErrorHandlerComponent).handleErrorResult(transactionResult, this.response as Promise<Any?, Throwable, Any?>, null) { e -> toChargerError(e as EVTeldeTraError) } as EVChargingStartedTransaction?

        if(result == null)
            return

        if (result is EVChargingStartedTransaction.completedWithPaymentTransaction) {
            trackingProvider.trackChargeCompleted()
        }

        // The ledger entry is written before the promise resolves.
        this.registerTransactionCreated(transaction.transactionId, transaction.connector.toString())

        this.response.returnValue(result)
    }

    private fun registerTransactionCreated(transactionId: String, connector: String) {
        val stringName = AppContext.getContext().getString(R.string.charging_station, connector)
        // Labels the item with the charging_station string formatted with the connector, and marks
        // it completed with the original transaction, not the started result.
        val newTransaction = EVChargingTransactionActivityLedgerItem(transactionId, stringName, activityLedgerItemStatus = ActivityLedgerItemStatus.completedSuccessfully(transaction))
        this.activityLedger.addOrUpdate(newTransaction, null)
    }
}
