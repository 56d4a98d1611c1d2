/*
 * Resumes a wash station transaction in the background as soon as the component is built, and
 * publishes the outcome through response. The init block stores the collaborators and launches
 * resumeTransaction. That method waits for the wash-started component made for the transaction and
 * routes failures through the error handler with mapStartError. It then reports wash-ended
 * tracking for a completed payment, records a completed ledger entry, and resolves response with
 * the started-transaction result.
 */
package torsaria.flowcomponents.station.wash

import app.bindings.AppContext
import definitions.ErrorFactory
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.station.pump.PumpTransactionActivityLedgerItem
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.WashStartError
import torsaria.flowcomponents.station.wash.transaction.WashStartedTransaction
import torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError

class WashTransactionResumeComponent(transaction: StationTransaction, washStartedCreator: WashStartedCreatorInterface, errorHandler: Marker, activityLedger: ActivityLedgerComponentInterface, washTrackingProvider: WashTrackingProviderInterface) : Component(), WashTransactionComponentInterface {
    /**
     * Callers wait on this promise; on success it carries the resolved WashStartedTransaction.
     */
    override val response = Promise<Any?, Throwable, Any?>()
    private val transaction: StationTransaction
    private val washStartedCreator: WashStartedCreatorInterface
    private val errorHandler: Marker
    private val activityLedger: ActivityLedgerComponentInterface
    private val washTrackingProvider: WashTrackingProviderInterface

    init {
        this.transaction = transaction
        this.washStartedCreator = washStartedCreator
        this.errorHandler = errorHandler
        this.activityLedger = activityLedger
        this.washTrackingProvider = washTrackingProvider
        // Work starts from the constructor, so every collaborator must be assigned before this
        // line.
        async { resumeTransaction() }
    }

    private suspend fun resumeTransaction() {
        // A missing washProgramName is passed on as an empty string rather than null.
        val result = washStartedCreator.washStartedComponent(transaction, transaction.washProgramName ?: "").transaction.waitForResult()
        // Any start error is reported as a generic wash transaction error
        val resolvedWashStartedTransaction = (errorHandler as ErrorHandlerComponent).handleErrorResult(result, response, null) { e ->
            mapStartError(e as WashStartError)
        } ?: return

        // Only this variant triggers wash-ended tracking; other started results skip it but still
        // get a ledger entry.
        if (resolvedWashStartedTransaction is WashStartedTransaction.completedWithPaymentTransaction) {
            washTrackingProvider.trackWashEnded()
        }

        // The pump ledger item type is reused, and its status is always completedSuccessfully,
        // whichever started variant was resolved.
        val activityLedgerItem = PumpTransactionActivityLedgerItem(
                activityLedgerItemID = transaction.transactionID,
                activityLedgerProductID = transaction.product().id.toInt(),
                activityLedgerStationID = transaction.product().stationID,
                activityLedgerItemName = AppContext.context.getString(R.string.car_wash_new_line, transaction.product().displayID.toString()),
                activityLedgerProductType = transaction.product().type,
                activityLedgerItemStatus = ActivityLedgerItemStatus.completedSuccessfully(transaction)
        )

        activityLedger.addOrUpdate(activityLedgerItem)

        // Resolved only after the ledger update, so listeners see the ledger already holding this
        // transaction.
        response.returnValue(resolvedWashStartedTransaction)
    }

    companion object {
        /**
         * The incoming error's contents are ignored; every start error maps to the same wash error
         * built from a null code.
         */
        @JvmStatic
        fun mapStartError(e: WashStartError): WashTransactionError = WashTransactionError.wash(ErrorFactory.fromCode(null))
    }
}
