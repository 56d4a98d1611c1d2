/*
 * Runs a parking purchase as a chain of suspending steps that all settle one shared promise. An
 * initial product is fetched, a product is selected and confirmed, payment is authorized, and the
 * product is handed to a parking transaction component whose outcome becomes a purchase result or
 * error. Failed selection, confirmation or payment resets the selection and runs selection again.
 * End-time errors restart selection from the latest allowed end time. The resume path skips
 * selection, authorizes payment for an existing transaction, and on failure resumes the same
 * transaction again through the companion helper.
 */
package torsaria.flowcomponents

import kotlinx.coroutines.launch
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.Date
import java.util.UUID
import app.logging2.Logger2
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductPurchaseError
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.definitions.ProductType
import torsaria.definitions.Transaction
import torsaria.flowcomponents.parking.confirm.ParkingConfirmComponentProtocol
import torsaria.flowcomponents.parking.confirm.ParkingConfirmedFeedbackHandler
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationError
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductComponentProtocol
import torsaria.parking.ParkingTransaction

/**
 * The transaction ledger is optional, so ledger events are skipped when it is null.
 * endPaymentTransactionData is passed unchanged to every new transaction component that confirm
 * creates.
 */
internal class ParkingPurchaseComponent(
    private val activityLedger: ActivityLedgerComponentInterface,
    private val parkingProductInitialProductComponent: ParkingProductInitialProductComponentProtocol,
    private val parkingProductSelectionComponent: ParkingProductSelectionComponentProtocol,
    private val parkingConfirmComponent: ParkingConfirmComponentProtocol,
    private val parkingConfirmedFeedbackHandler: ParkingConfirmedFeedbackHandler,
    private val parkingTransactionCreator: ParkingTransactionCreatorProtocol,
    private val paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
    private val transactionLedger: TransactionLedgerComponent?,
    private val endPaymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData?
) : Component(),
    ProductPurchaseComponentInterface {

    /**
     * updatedInitialProduct starts where the selected product ends, so each retry from here
     * resumes selection after the chosen period rather than at the original start.
     */
    private suspend fun confirm(
        parkingProduct: ParkingProduct,
        transactionID: String,
        updatedInitialProduct: ParkingProductInitialProduct,
        parkingRestarted: Boolean,
        promise: Promise<Any?, Throwable, Any?>
    ) {
        // Confirmation failure does not end the promise; the selection is reset and the flow goes
        // back to product selection.
        val confirmationResult = parkingConfirmComponent.confirm(parkingProduct, null).waitForResult()
        confirmationResult.errorOrNull?.let {
            Logger2.log("Parking confirmation failed")
            parkingProductSelectionComponent.resetProductSelection()
            return purchase(updatedInitialProduct, promise, parkingRestarted)
        }
        // Once the error check has passed, the value is treated as present. From here on, the
        // confirmed product, not the selected one, feeds the transaction.
        val confirmedProduct = confirmationResult.valueOrNull!! as ParkingProduct

        // Authorization is requested by product type here, whereas the resume path asks for it by
        // the existing transaction.
        val paymentAuthorizationResult = paymentAuthorizationProvider.paymentAuthorization(ProductType.parking).waitForResult()
        val paymentAuthorization = paymentAuthorizationResult.valueOrNull ?: run {
            Logger2.log("Payment selection failed")
            parkingProductSelectionComponent.resetProductSelection()
            return purchase(updatedInitialProduct, promise, parkingRestarted)
        }

        // transactionID was generated in purchase before this attempt, so the confirm repeat
        // launched below reuses it.
        val component = parkingTransactionCreator.parkingTransactionComponent(
            transactionID,
            confirmedProduct,
            paymentAuthorization,
            parkingConfirmedFeedbackHandler,
            endPaymentTransactionData
        )

        // The confirmed product's id is passed as the area id that parkingTransaction uses for a
        // failed activity ledger item.
        return parkingTransaction(
            transactionID,
            confirmedProduct.id,
            component,
            promise
        ) { maxEndTime: Date? ->
            parkingProductSelectionComponent.resetProductSelection()
            // The block is not suspending, so each retry is launched on the component's coroutine
            // scope instead of being awaited. A non-null end time restarts selection from that
            // time. Null repeats confirmation of the original parkingProduct with the same
            // transaction id.
            if (maxEndTime != null) {
                // Select the product again, starting from the latest allowed end time
                coroutineScope.launch {
                    purchase(
                        updatedInitialProduct.updateStartTime(maxEndTime),
                        promise,
                        parkingRestarted
                    )
                }
            } else {
                coroutineScope.launch {
                    confirm(
                        parkingProduct,
                        transactionID,
                        updatedInitialProduct,
                        parkingRestarted,
                        promise
                    )
                }
            }
        }
    }

    /**
     * Waits for the transaction component's response and either settles the promise or hands
     * control back through failureBlock. The checks run in order: cancellation, invalid end time,
     * missing value, then the kind of started transaction.
     */
    private suspend fun parkingTransaction(
        transactionToken: String,
        parkingAreaId: String,
        parkingTransactionComponent: ParkingTransactionComponentProtocol,
        promise: Promise<Any?, Throwable, Any?>,
        failureBlock: (Date?) -> Unit
    ) {
        val result = parkingTransactionComponent.response.waitForResult()
        if (result.errorOrNull is ParkingTransactionError.cancelled) {
            val error = result.errorOrNull as ParkingTransactionError.cancelled
            // A fresh cancelled error is built, and only the isHandled flag is carried over from
            // the component's error.
            val parkingTransactionError = ParkingTransactionError.cancelled()
            parkingTransactionError.isHandled = error.isHandled
            promise.returnError(ProductPurchaseError.parkingTransaction(parkingTransactionError))
            return
        }

        if (result.errorOrNull is ParkingTransactionError.invalidEndTime) {
            val error = result.errorOrNull as ParkingTransactionError.invalidEndTime
            // All three end-time errors carry maxAllowedEndTime, which goes to failureBlock. The
            // promise stays open for the retried attempt to settle.
            when (val endTimeError = error.parkingTransactionEndTimeValidationError) {
                is ParkingTransactionEndTimeValidationError.maxDurationExceededParkingArea -> failureBlock(endTimeError.maxAllowedEndTime)
                is ParkingTransactionEndTimeValidationError.maxDurationExceededPaymentMethod -> failureBlock(endTimeError.maxAllowedEndTime)
                is ParkingTransactionEndTimeValidationError.maxPriceExceededPaymentMethod -> failureBlock(endTimeError.maxAllowedEndTime)
            }
            return
        }
        // A null value records a failed activity ledger item for this token and area, then calls
        // failureBlock with null, which in confirm means confirming again.
        val transaction = result.valueOrNull as ParkingStartedTransaction?
        if (transaction == null) {
            activityLedger.addOrUpdate(ParkingTransactionActivityLedgerItem(transactionToken, parkingAreaId, activityLedgerItemStatus = ActivityLedgerItemStatus.failed))
            failureBlock(null)
            return
        }
        when (transaction) {
            is ParkingStartedTransaction.completedWithPaymentTransaction -> {
                // With no transaction ledger this event is skipped; the promise is still resolved
                // with the payment transaction.
                transactionLedger?.add(
                    TransactionLedgerComponent.Event(
                        this,
                        "Parking purchase Completed",
                        TransactionLedgerComponentState.completedWithTransaction()
                    )
                )
                promise.returnValue(
                    ProductPurchaseTransaction.completedWithPaymentTransaction(
                        transaction.paymentTransaction
                    )
                )
            }

            is ParkingStartedTransaction.completedWithoutPaymentTransaction, is ParkingStartedTransaction.completedByCancellation -> {
                // Completion without a payment transaction, or by cancellation, is logged as
                // completed in the ledger but reported to the caller as an error.
                transactionLedger?.add(
                    TransactionLedgerComponent.Event(
                        this,
                        "Parking purchase Completed",
                        TransactionLedgerComponentState.completedWithoutTransaction()
                    )
                )
                promise.returnError(
                    ProductPurchaseError.cancelledAfterCompletedTransaction()
                )
            }

            is ParkingStartedTransaction.completedWithError -> {
                // Completion with an error resolves the promise with a value and records no ledger
                // event.
                promise.returnValue(
                    ProductPurchaseTransaction.completedWithoutPaymentTransaction
                )
            }
        }
    }

    /**
     * Runs product selection from initialProduct and recurses on itself for every failed
     * selection. For example, a maxDurationExceeded error with maxAllowedEndTime 18:00 moves the
     * start to 18:00, resets the selection and selects again.
     */
    private suspend fun purchase(
        initialProduct: ParkingProductInitialProduct,
        promise: Promise<Any?, Throwable, Any?>,
        parkingRestarted: Boolean
    ) {
        val productSelectionResult = parkingProductSelectionComponent.product(initialProduct).waitForResult()
        // A new id is created on every call, so each selection retry starts a new transaction id,
        // while confirm's own repeat keeps the old one.
        val transactionID = UUID.randomUUID().toString()

        productSelectionResult.errorOrNull?.let { productSelectionError ->
            if (productSelectionError is ParkingProductSelectionError.cancelled) {
                val parkingTransactionError = ParkingTransactionError.cancelled()
                // The caller's cancelled error keeps the isHandled flag reported by product
                // selection.
                parkingTransactionError.isHandled = productSelectionError.isHandled
                promise.returnError(ProductPurchaseError.parkingTransaction(parkingTransactionError))
                return
            }

            if (productSelectionError is ParkingProductSelectionError.maxDurationExceeded) {
                val newInitialProduct =
                    initialProduct.updateStartTime(productSelectionError.maxAllowedEndTime)
                parkingProductSelectionComponent.resetProductSelection()
                return purchase(newInitialProduct, promise, parkingRestarted)
            }
            // Any other selection error retries with the unchanged initial product.
            parkingProductSelectionComponent.resetProductSelection()
            return purchase(initialProduct, promise, parkingRestarted)
        }

        // A successful result with no product is handled like an unknown error: reset and select
        // again.
        val product = productSelectionResult.valueOrNull as ParkingProduct? ?: run {
            parkingProductSelectionComponent.resetProductSelection()
            return purchase(initialProduct, promise, parkingRestarted)
        }

        // A product ending at 14:30 gives a next initial product starting at 14:30, used by any
        // retry after confirmation.
        val newInitialProduct = initialProduct.updateStartTime(product.endTime)
        // The chosen product and the restarted flag are handed back to the selection component
        // before confirmation starts.
        parkingProductSelectionComponent.product(
            product,
            parkingRestarted
        )
        transactionLedger?.add(
            TransactionLedgerComponent.Event(
                this,
                "Parking product Selected",
                null
            )
        )

        return confirm(product, transactionID, newInitialProduct, parkingRestarted, promise)
    }

    /**
     * Unlike purchase, every payment failure here ends the promise with an unknown parking
     * transaction error instead of retrying.
     */
    private suspend fun resumePurchase(
        transaction: ParkingTransaction,
        promise: Promise<Any?, Throwable, Any?>
    ) {
        val paymentSelectionResult =
            paymentAuthorizationProvider.paymentAuthorization(transaction).waitForResult()

        paymentSelectionResult.errorOrNull?.let {
            return promise.returnError(
                ProductPurchaseError.parkingTransaction(
                    ParkingTransactionError.unknown()
                )
            )
        }

        val paymentAuthorization = paymentSelectionResult.valueOrNull ?: run {
            Logger2.log("Payment selection failed")
            return promise.returnError(
                ProductPurchaseError.parkingTransaction(
                    ParkingTransactionError.unknown()
                )
            )
        }

        val component = parkingTransactionCreator.parkingTransactionResumeComponent(
            transaction,
            paymentAuthorization
        )
        // The resume failure block ignores the reported end time and resumes the same transaction
        // again.
        return parkingTransaction(
            transaction.parkingSession.parkingSession.token,
            transaction.parkingSession.parkingSession.areaId(),
            component,
            promise,
            failureBlock = { resumePurchaseOnDate(this, transaction, promise, it) }
        )
    }

    /**
     * Any transaction other than a parking transaction is rejected before payment is requested.
     * The promise is returned immediately and settled later.
     */
    override fun resumePurchase(transaction: Transaction): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            if (transaction !is ParkingTransaction) {
                return@async promise.returnError(
                    ProductPurchaseError.illegalTransactionArgument()
                )
            }

            resumePurchase(transaction, promise)
        }
        return promise
    }

    /**
     * The promise is returned at once while selection runs asynchronously.
     */
    override fun purchase(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            val initialProductResult =
                parkingProductInitialProductComponent.initialProduct().waitForResult()
            // A missing initial product is reported as a cancellation already marked handled.
            val initialProduct = initialProductResult.valueOrNull as ParkingProductInitialProduct? ?: run {
                val parkingTransactionError = ParkingTransactionError.cancelled()
                parkingTransactionError.isHandled = true
                return@async promise.returnError(
                    ProductPurchaseError.parkingTransaction(
                        parkingTransactionError
                    )
                )
            }

            // parkingRestarted starts as false and is passed unchanged through every retry.
            purchase(initialProduct, promise, false)
        }
        return promise
    }

    companion object {
        /**
         * A resumed parking's failure step: whatever end time the failure names, the same
         * transaction is resumed again in a newly launched coroutine.
         */
        @JvmStatic
        fun resumePurchaseOnDate(component: ParkingPurchaseComponent, transaction: ParkingTransaction, promise: Promise<*, *, *>, maxEndTime: Date?) {
            // The wildcard promise is cast back to the concrete type that resumePurchase needs;
            // maxEndTime is not used.
            component.coroutineScope.launch {
                component.resumePurchase(transaction, promise as Promise<Any?, Throwable, Any?>)
            }
        }
    }
}
