/*
 * Runs one charging transaction end to end: a policy check on the product, then a payment
 * authorization built from the input, then a start request to ChargingStartComponent. mapError
 * narrows start errors to EVChargingTransactionError. Only a successful start adds an activity
 * ledger item and sends a charge-started tracking event; every other outcome returns without those
 * side effects.
 */
package torsaria.flowcomponents.ev2.transaction

import coroutines.AppCoroutineScopeProvider
import definitions.TransactionError
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import resources.ResourceProvider
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError
import torsaria.flowcomponents.ev2.start.ChargingStartComponent
import torsaria.paymentauthorization.PaymentAuthObjectFactory
import torsaria.policy.PolicyAuthorizationComponentInterface

class ChargingTransactionComponentImpl(
    private val policy: PolicyAuthorizationComponentInterface<EVChargingProduct>,
    private val paymentAuthObjFactory: PaymentAuthObjectFactory,
    private val startComp: ChargingStartComponent,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val resourceProvider: ResourceProvider,
    private val appCoroutineScopeProvider: AppCoroutineScopeProvider,
    private val trackingProvider: EVChargingTrackingProtocol
) : ChargingTransactionComponent {

    /**
     * The work runs as async in the app-wide scope and is then awaited, so it is not a child of
     * the caller's coroutine. If the caller is cancelled partway through, it stops waiting, but
     * the job keeps running, so the ledger and tracking steps can still happen.
     */
    override suspend fun startChargingTransaction(input: ChargingTransactionInput): Result<EVChargingTransaction, EVChargingTransactionError> =
        scope.async {
            val product = input.product

            // Any policy error or cancellation ends the flow before a payment authorization is
            // created or charging starts.
            val policyResult = policy.checkPolicy(product).waitForResult()
            // The policy's own error detail is dropped, and every policy error becomes the same
            // checkPolicy error.
            if (policyResult is Result.Error) {
                return@async Result.error(EVChargingTransactionError.checkPolicy())
            }
            if (policyResult is Result.Cancelled) {
                return@async Result.Cancelled
            }

            // A null authorization from the factory is reported as a charger error, and
            // startCharging is then never called.
            val paymentAuthorization = paymentAuthObjFactory.createPaymentAuthorization(
                input.paymentMethod,
                input.paymentMethodPin,
                input.odometer,
                input.vehicle
            ) ?: return@async Result.error(EVChargingTransactionError.charger())
            // Start errors are translated into transaction errors
            val result: Result<EVChargingTransaction, EVChargingTransactionError> =
                when (val startResult = startComp.startCharging(paymentAuthorization, product)) {
                    is Result.Success -> Result.success(startResult.value)
                    is Result.Error -> Result.error(mapError(startResult.error))
                    is Result.Cancelled -> Result.Cancelled
                }
            if (result is Result.Success) {
                val transaction = result.value
                // The ledger item is added before the tracking call, both keyed by the
                // transaction's own id, and the item's status is built from the started
                // transaction.
                createActivityLedgerItem(transaction.transactionId, ActivityLedgerItemStatus.started(transaction), product).let {
                    activityLedger.add(it)
                    trackingProvider.trackChargeStarted(
                        transaction.transactionId,
                        transaction.paymentMethodType
                    )
                }
            }
            result
        }.await()

    private fun createActivityLedgerItem(
        transactionId: String,
        status: ActivityLedgerItemStatus,
        product: EVChargingProduct
    ): EVChargingTransactionActivityLedgerItem {
        // The connector's effective station number is formatted as text into the charging_station
        // string, so a station number of 7 is passed as the argument "7".
        val title = resourceProvider.getFormattedString(
            R.string.charging_station,
            product.connector.effectiveStationNumber.toString()
        )
        return EVChargingTransactionActivityLedgerItem(transactionId, title, activityLedgerItemStatus = status)

    }

    // Scope handed out by the app-wide scope provider
    private val scope: CoroutineScope by appCoroutineScopeProvider


    /**
     * Only an evCharging reason that is a priceError keeps its detail, as PricingError, and a
     * paymentAuthorization reason keeps its inner error. Any other evCharging error, and every
     * other reason, becomes a plain charger error.
     */
    private fun mapError(error: TransactionError): EVChargingTransactionError =
        when (val reason = error.error) {
            is TransactionError.Error.evCharging -> {
                val e = reason.error
                if (e is TransactionError.EVChargingError.priceError) {
                    EVChargingTransactionError.PricingError(e)
                } else
                    EVChargingTransactionError.charger()
            }
            is TransactionError.Error.paymentAuthorization -> EVChargingTransactionError.paymentAuthorization(reason.error)
            else -> EVChargingTransactionError.charger()
        }
}
