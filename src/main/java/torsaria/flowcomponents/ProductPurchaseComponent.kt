/*
 * Drives a station product purchase from selection to a settled promise of either a
 * ProductPurchaseTransaction or a ProductPurchaseError. purchase asks the selection provider for a
 * product and records a ledger event. Fuel and truck diesel are then confirmed and paid for here
 * before a pump transaction component takes over, while wash products go straight to a wash
 * transaction component that is handed the payment and confirm providers itself. resumePurchase
 * skips all of that and rebuilds the matching component from an existing StationTransaction. Both
 * paths end in pumpTransaction or washTransaction, which wait for the component's response and let
 * the error handler route failures through the companion's failure handlers and error mappers.
 */
package torsaria.flowcomponents

import androidx.compose.material3.l5_2

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result

import app.logging2.Logger2

import app.bindings.AppContext

import app.errors.ErrorHandlerComponent
import app.errors.Marker

import torsaria.UIComponents.WashConfirmStartProviderInterface
import torsaria.definitions.ProductPurchaseError
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection
import torsaria.definitions.StationTransaction
import torsaria.definitions.Transaction
import torsaria.flowcomponents.station.pump.FuelTransactionError
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderError
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.pump.PumpOpenTransaction
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.pump.PumpTransactionActivityLedgerItem
import torsaria.flowcomponents.station.pump.PumpTransactionComponentInterface
import torsaria.flowcomponents.station.pump.PumpTransactionCreatorInterface
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashStartedTransaction
import torsaria.flowcomponents.station.wash.transaction.WashTransactionActivityLedgerItem
import torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionError
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface

/**
 * Holds every provider and component a purchase needs. Because transactionID is fixed at
 * construction, every transaction this instance creates and every failed ledger item it writes
 * share one ID; washSafetyShownAndAccepted is only forwarded to the wash creator.
 */
class ProductPurchaseComponent(
    private val products: List<Product>,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val pumpTransactionCreator: PumpTransactionCreatorInterface,
    private val washTransactionCreator: WashTransactionCreatorInterface,
    private val productProvider: ProductSelectionProviderInterface,
    private val washProductProvider: WashProductSelectionProviderInterface,
    private val washProductAddOnProductProvider: ZenroLioProductProviderProtocol,
    private val washSecurityInformationProvider: WashSecurityInformationProviderInterface,
    private val washConfirmStartProvider: WashConfirmStartProviderInterface,
    private val paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
    private val productConfirmProvider: ProductConfirmProviderProtocol,
    private val productOpenedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
    private val pumpRequestComponent: PumpRequestComponentInterface,
    private val washRequestComponent: WashRequestComponentInterface,
    private val errorHandler: Marker,
    private val transactionLedger: TransactionLedgerComponent?,
    private val washSafetyShownAndAccepted: Boolean
) : Component(), ProductPurchaseComponentInterface {

    /**
     * Computed once when the instance is built and reused by both transaction creators and by the
     * failed activity ledger items, so a failure record carries the same ID as the transaction it
     * describes.
     */
    private val transactionID: String = l5_2.p("toString(...)")

    /**
     * Returns the promise at once; the work runs inside async and settles it later through
     * returnError or returnValue on the step that finishes the flow.
     */
    override fun purchase(): Promise<ProductPurchaseTransaction, ProductPurchaseError, Any?> {
        val promise = Promise<ProductPurchaseTransaction, ProductPurchaseError, Any?>()
        async {
            // Step 1. Open Product selector
            val productSelectionResult = productProvider.product(products).waitForResult()
            // An error from the selector is mapped to a cancelled purchase error, and the null
            // produced by that branch makes the elvis operator below return from async without
            // going further.
            val selectionError = productSelectionResult.errorOrNull
            val productSelection = when {
                selectionError != null -> {
                    // Product Selection provider was cancelled
                    promise.returnError(mapProductSelectionError(selectionError as ProductSelectionProviderError))
                    null
                }
                // Neither an error nor a value means the provider broke its contract, so the
                // coroutine throws instead of settling the promise.
                productSelectionResult.valueOrNull == null -> throw RuntimeException("Value must be set if error is nil")
                else -> productSelectionResult.valueOrNull as StationProductSelection?
            } ?: return@async

            productProvider.product(productSelection)

            // Skipped when no ledger was supplied; otherwise the selection is recorded before any
            // type-specific step runs.
            transactionLedger?.add(
                TransactionLedgerComponent.Event(
                    this@ProductPurchaseComponent,
                    "Product Selected",
                    null
                )
            )

            // Fuel and truck diesel share one path with explicit confirm and payment steps here;
            // wash delegates both to the wash transaction component, which receives
            // paymentAuthorizationProvider and productConfirmProvider as arguments.
            when (productSelection.stationProduct.type) {
                is ProductType.fuel, is ProductType.truckDiesel -> {
                    // Step 2. Confirm Product
                    val confirmResult = productConfirmProvider.confirm(ProductConfirmInfo.fuel(productSelection.stationProduct)).waitForResult()

                    // Cancelled and Error both settle the promise and stop; any other result
                    // counts as confirmed and the flow continues to payment.
                    when (confirmResult) {
                        is Result.Cancelled -> {
                            // A plain cancellation leaves the product selection as it is, whereas
                            // the Error branch below resets it first; both mark their error as
                            // handled before returning it.
                            val error = ProductPurchaseError.cancelled()
                            error.isHandled = true
                            promise.returnError(error)
                            return@async
                        }
                        is Result.Error -> {
                            productProvider.resetProductSelection()
                            // A provider-reported Cancelled is still a user cancellation. Any
                            // other provider error becomes a pump transaction error wrapping
                            // confirmPump, built directly rather than through mapPumpError, which
                            // would turn confirmPump into unknown.
                            if (confirmResult.error is ProductConfirmProviderError.Cancelled) {
                                val error = ProductPurchaseError.cancelled()
                                error.isHandled = true
                                promise.returnError(error)
                            } else {
                                val error = ProductPurchaseError.pumpTransaction(FuelTransactionError.confirmPump())
                                error.isHandled = true
                                promise.returnError(error)
                            }
                            return@async
                        }
                        else -> {
                            // Success!
                            // Do nothing; we will move on.
                        }
                    }

                    // Step 3. Payment flow
                    val paymentAuthorization = paymentAuthorizationProvider
                        .paymentAuthorization(productSelection.stationProduct.type)
                        .waitForResult()
                        .valueOrNull
                    // Only valueOrNull is read, so a failed and an empty payment step both arrive
                    // here as null; the flow clears the selection and returns an unknown error
                    // carrying the general error string from the app resources.
                    if (paymentAuthorization == null) {
                        Logger2.log("Payment selection failed")
                        productProvider.resetProductSelection()
                        val error = ProductPurchaseError.unknown()
                        error.errorMessage =
                            AppContext.context().getString(dk.ok.android.obrono.R.string.error_general_message)
                        promise.returnError(error)
                        return@async
                    }

                    // Step 4. Get a Pump Transaction from the Stack creator.
                    val ptci = pumpTransactionCreator.pumpTransactionComponent(
                        transactionID = transactionID,
                        product = productSelection.stationProduct,
                        paymentAuthorization = paymentAuthorization,
                        pumpRequestComponent = pumpRequestComponent,
                        productConfirmProvider = productConfirmProvider,
                        productOpenedFeedbackHandler = productOpenedFeedbackHandler,
                        transactionLedger = transactionLedger
                    )
                    // Step 5. Handle the pump product transaction
                    pumpTransaction(productSelection.stationProduct, ptci, promise)
                }
                is ProductType.wash -> {
                    // Step 4. Get a Wash Transaction from the Stack creator.
                    val wtci = washTransactionCreator.washTransactionComponent(
                        transactionID = transactionID,
                        product = productSelection.stationProduct,
                        washProductProvider = washProductProvider,
                        zenroLioProductProvider = washProductAddOnProductProvider,
                        washSecurityInformationProvider = washSecurityInformationProvider,
                        washConfirmStartProvider = washConfirmStartProvider,
                        washRequestComponent = washRequestComponent,
                        transactionLedger = transactionLedger,
                        selectedVehicle = productSelection.selectedVehicle,
                        paymentAuthorizationProvider = paymentAuthorizationProvider,
                        productConfirmProvider = productConfirmProvider,
                        productConfirmedFeedbackHandler = productOpenedFeedbackHandler,
                        washSafetyShownAndAccepted = washSafetyShownAndAccepted
                    )

                    // Step 5. Handle the wash product transaction
                    washTransaction(productSelection.stationProduct, wtci, promise)
                }
                else -> {
                }
            }
        }
        // Returned before the async block has finished, so callers observe the outcome only
        // through the promise.
        return promise
    }

    /**
     * Resumes a transaction that already exists, so no selection, confirmation or payment step
     * runs; each creator rebuilds its component from the transaction alone.
     */
    override fun resumePurchase(transaction: Transaction): Promise<ProductPurchaseTransaction, ProductPurchaseError, Any?> {
        val promise = Promise<ProductPurchaseTransaction, ProductPurchaseError, Any?>()
        async {
            // Only a StationTransaction carries the product type and product needed below; any
            // other transaction aborts the coroutine with an exception.
            if (transaction !is StationTransaction) {
                throw RuntimeException("Must be StationTransaction")
            }

            when (transaction.productType) {
                is ProductType.fuel, ProductType.truckDiesel -> {
                    val ptci = pumpTransactionCreator.pumpTransactionResumeComponent(
                        transaction = transaction
                    )
                    pumpTransaction(transaction.product(), ptci, promise)
                }
                is ProductType.wash -> {
                    val wtci = washTransactionCreator.washTransactionResumeComponent(
                        transaction = transaction
                    )
                    washTransaction(transaction.product(), wtci, promise)
                }
                is ProductType.parking -> {
                    // Parking products are rejected outright with an exception rather than
                    // settling the promise.
                    throw RuntimeException("ProductPurchaseComponent should never be able to begin a flow with a parking product.")
                }
                else -> {}
            }
        }
        return promise
    }

    /**
     * Waits for the pump component's final response and hands it to the error handler together
     * with this promise. On failure the handler receives handlePumpFailure, which marks the ledger
     * item failed and clears the selection, and mapPumpError, which converts the fuel error. A
     * null result ends the method here; otherwise the PumpOpenTransaction is converted and
     * returned.
     */
    private suspend fun pumpTransaction(
        product: StationProduct,
        pumpTransactionComponent: PumpTransactionComponentInterface,
        response: Promise<ProductPurchaseTransaction, ProductPurchaseError, Any?>
    ) {
        val pumpResponse = pumpTransactionComponent.response.waitForResult()
        // errorHandler is declared as Marker but cast to ErrorHandlerComponent, so any other
        // implementation throws ClassCastException here. The promise is widened to Promise<Any?,
        // Throwable, Any?> so the generic handler can settle it.
        val pumpTransaction = when (val activeResult = (errorHandler as ErrorHandlerComponent).handleErrorResult(
            pumpResponse,
            response as Promise<Any?, Throwable, Any?>,
            { fuelTransactionError -> handlePumpFailure(this, product, fuelTransactionError as FuelTransactionError) },
            { fuelError -> mapPumpError(fuelError as FuelTransactionError) }
        )) {
            null -> return
            else -> activeResult as PumpOpenTransaction
        }

        // Both open-transaction variants map one-to-one onto purchase results; only the paid
        // variant carries its payment transaction across.
        val postPaymentTransaction = when (pumpTransaction) {
            is PumpOpenTransaction.completedWithPaymentTransaction -> ProductPurchaseTransaction.completedWithPaymentTransaction(pumpTransaction.paymentTransaction)
            is PumpOpenTransaction.completedWithoutPaymentTransaction -> ProductPurchaseTransaction.completedWithoutPaymentTransaction
        }
        response.returnValue(postPaymentTransaction)
    }

    /**
     * Same shape as pumpTransaction, using the wash failure handler and mapper. Unlike the pump
     * path, a successful wash also resets the product selection before the value is returned.
     */
    private suspend fun washTransaction(
        product: StationProduct,
        washTransactionComponent: WashTransactionComponentInterface,
        response: Promise<ProductPurchaseTransaction, ProductPurchaseError, Any?>
    ) {
        val washResponse = washTransactionComponent.response.waitForResult()
        val washTransaction = when (val activeResult = (errorHandler as ErrorHandlerComponent).handleErrorResult(
            washResponse,
            response as Promise<Any?, Throwable, Any?>,
            { transactionError -> handleWashFailure(this, product, transactionError as WashTransactionError) },
            { washError -> mapWashError(washError as WashTransactionError) }
        )) {
            null -> return
            else -> activeResult as WashStartedTransaction
        }
        val postPaymentTransaction = when (washTransaction) {
            is WashStartedTransaction.completedWithPaymentTransaction -> ProductPurchaseTransaction.completedWithPaymentTransaction(washTransaction.paymentTransaction)
            is WashStartedTransaction.completedWithoutPaymentTransaction -> ProductPurchaseTransaction.completedWithoutPaymentTransaction
        }
        productProvider.resetProductSelection()
        response.returnValue(postPaymentTransaction)
    }

    companion object {
        /**
         * Every selection error, whatever its kind, is logged and becomes a cancelled purchase.
         */
        private fun mapProductSelectionError(selectionError: ProductSelectionProviderError): ProductPurchaseError {
            Logger2.log("Product Purchase Product Provider cancelled purchase: $selectionError")
            return ProductPurchaseError.cancelled()
        }

        /**
         * Unknown and cancelled collapse into the generic purchase errors; every other wash error
         * is wrapped, so the original cause stays available to the caller.
         */
        fun mapWashError(washError: WashTransactionError): ProductPurchaseError {
            return when (washError) {
                is WashTransactionError.unknown -> ProductPurchaseError.unknown()
                is WashTransactionError.cancelled -> ProductPurchaseError.cancelled()
                is WashTransactionError.paymentAuthorization,
                is WashTransactionError.wash,
                is WashTransactionError.products,
                is WashTransactionError.timeout,
                is WashTransactionError.checkPolicy,
                is WashTransactionError.registerActivityItem -> ProductPurchaseError.washTransaction(washError)
            }
        }

        /**
         * Works like mapWashError, except that confirmPump becomes unknown instead of being
         * wrapped. For example, FuelTransactionError.timeout yields pumpTransaction(timeout),
         * while confirmPump yields unknown().
         */
        fun mapPumpError(fuelError: FuelTransactionError): ProductPurchaseError {
            return when (fuelError) {
                is FuelTransactionError.unknown -> ProductPurchaseError.unknown()
                is FuelTransactionError.cancelled -> ProductPurchaseError.cancelled()
                is FuelTransactionError.paymentAuthorization,
                is FuelTransactionError.pump,
                is FuelTransactionError.timeout,
                is FuelTransactionError.checkPolicy,
                is FuelTransactionError.registerActivityItem -> ProductPurchaseError.pumpTransaction(fuelError)
                is FuelTransactionError.confirmPump -> ProductPurchaseError.unknown()
            }
        }

        /**
         * Invoked through the error handler when the pump response fails. It writes a failed
         * ledger item under this purchase's transactionID, updates the activity ledger with it,
         * resets the product selection and always returns false to the handler.
         */
        fun handlePumpFailure(
            productPurchaseComponent: ProductPurchaseComponent,
            product: StationProduct,
            fuelTransactionError: FuelTransactionError
        ): Boolean {
            // product.id is cast to Number and converted with toInt, so a non-numeric id throws
            // here. The label inserts the display ID, as a string, into a resource string.
            val activityLedgerItem = PumpTransactionActivityLedgerItem(
                productPurchaseComponent.transactionID,
                (product.id as Number).toInt(),
                product.stationID,
                AppContext.context().getString(dk.brarono.okbilistkit.R.string.stander_prefix_with_new_line, product.displayID.toString()),
                product.type,
                ActivityLedgerItemStatus.failed
            )
            productPurchaseComponent.activityLedger.update(activityLedgerItem)
            productPurchaseComponent.productProvider.resetProductSelection()
            return false
        }

        /**
         * Wash counterpart of handlePumpFailure. It passes no product type, sets the status by
         * name and hands displayID to the resource string without converting it, then likewise
         * always returns false.
         */
        fun handleWashFailure(
            productPurchaseComponent: ProductPurchaseComponent,
            product: StationProduct,
            transactionError: WashTransactionError
        ): Boolean {
            val activityLedgerItem = WashTransactionActivityLedgerItem(
                productPurchaseComponent.transactionID,
                (product.id as Number).toInt(),
                product.stationID,
                AppContext.context().getString(dk.brarono.okbilistkit.R.string.car_wash_prefix, product.displayID),
                activityLedgerItemStatus = ActivityLedgerItemStatus.failed
            )

            // The failed item is written to the ledger before the selection is cleared, in the
            // same order as on the pump path.
            productPurchaseComponent.activityLedger.update(activityLedgerItem)
            productPurchaseComponent.productProvider.resetProductSelection()
            return false
        }
    }
}
