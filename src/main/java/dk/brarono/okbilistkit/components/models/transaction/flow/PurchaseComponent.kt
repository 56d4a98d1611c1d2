/*
 * Builds and runs a station pump or wash purchase flow as a coordinator, and reports the outcome
 * to the caller through a promise. Both beginPurchase and resumePurchase call
 * setupPurchaseComponent, which wires these pieces into a ProductPurchaseCoordinator: a fresh
 * navigation stack, screen providers, request components (fake ones in demo mode, API-backed ones
 * otherwise), tracking providers and transaction creators. The flow then starts with either
 * purchase() or resumePurchase(transaction). On success, handleCompletedPurchase settles the
 * caller's promise and forwards any payment transaction for a data update; on failure, the promise
 * is rejected with the same error. The payment authorization provider built during setup is kept
 * in a field that every call overwrites, and the activity ledger is observed from construction
 * onward, only to write log lines.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

import app.dispatch.PumpComponent2
import app.dispatch.TransactionComponentCreator
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.common.ObserverKey
import app.logging2.Logger2 as Logger
import resources.ResourceProvider
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dialogs.PopoverNavigator
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface
import dk.brarono.okbilistkit.components.models.application.state.ApplicationStateComponent
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.parking.PaymentAuthorizationProvider
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.station.wash.WashConfigurationProviderComponent
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponentProtocol
import dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okbilistkit.fake_api.station.FakePumpRequestComponent
import dk.brarono.okbilistkit.fake_api.station.FakeTransactionRequestComponentCreator
import dk.brarono.okbilistkit.fake_api.station.FakeWashRequestComponent
import dk.brarono.okbilistkit.fake_api.station.FakeWashStatusRequestComponentCreator
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.ProductConfirmProviderViewControllerCreatorInterface
import torsaria.UIComponents.ProductConfirmationProviderComponent
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.UIComponents.ProductPurchaseCoordinatorError
import torsaria.UIComponents.ProductPurchaseCoordinatorInactiveApplicationNotificationProvider
import torsaria.UIComponents.ProductPurchaseCoordinatorTransaction
import torsaria.UIComponents.ProductPurchaseReceiptProviderComponent
import torsaria.UIComponents.ProductPurchaseReceiptViewControllerCreatorProtocol
import torsaria.UIComponents.PumpOpenProviderComponent
import torsaria.UIComponents.PumpOpenProviderViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.UIComponents.ZenroLioProductProviderComponent
import torsaria.UIComponents.WashConfirmationProviderComponent
import torsaria.UIComponents.WashProductProviderComponent
import torsaria.UIComponents.WashSecurityInformationProviderComponent
import torsaria.UIComponents.WashStartViewControllerCreatorInterface
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.LegacyProductPurchaseWashTransactionCreator
import torsaria.flowcomponents.PaymentAuthorizationProviderInterface
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.ProductPurchaseComponent
import torsaria.flowcomponents.ProductPurchasePumpTransactionCreator
import torsaria.flowcomponents.ProductPurchaseReceiptComponent
import torsaria.flowcomponents.ProductSelectionProviderInterface
import torsaria.flowcomponents.StoredPinProviderComponentInterface
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import torsaria.flowcomponents.station.pump.PumpOpenCreator
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStatusCreator
import torsaria.flowcomponents.station.wash.http.WashRequestComponent
import torsaria.flowcomponents.station.wash.http.WashStatusRequestComponentCreator
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreator
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Entry point for starting or resuming a purchase. The injected dependencies are held for the
 * component's lifetime and reused by every purchase it sets up, while navigation, providers and
 * creators are rebuilt for each purchase.
 */
@Deprecated("")
class PurchaseComponent(
    private val apiDictionaryComponentCreator: APIDictionaryComponentCreatorInterface,
    private val activityLedgerComponent: ActivityLedgerComponentInterface,
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val paymentMethodTransactionDataUpdateComponent: PaymentMethodTransactionDataUpdateComponentInterface,
    private val mobilePayToken: PaymentAuthorizationTokenProtocol,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
    private val service: SharedVehicleListComponent.GetSharedVehicles,
    private val coopMembershipComponent: CoopMembershipComponentInterface,
    private val appDemoEnabledProvider: AppDemoEnabledInterface,
    private val pinstorageComponent: PinStorageComponentInterface,
    private val washSuccessfulComponent: WashSuccessfulComponentProtocol,
    private val vehiclesComponent: VehiclesComponentInterface,
    private val trackingComponentCreator: TrackingComponentCreatorInterface,
    private val paymentMethodsWithStoredPinEnabledComponent: PaymentMethodsWithStoredPinEnabledComponentInterface,
    private val notificationComponent: LocalNotificationComponentInterface,
    private val diskCacheComponent: DiskPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val washStartedProviderComponentFactory: WashStartedProviderComponentFactoryInterface,
    private val storedPinProvider: StoredPinProviderComponentInterface,
    private val deviceProviderComponent: DeviceProviderComponentInterface,
    private val resourceProvider: ResourceProvider
) : Component(), PurchaseComponentInterface {

    // region Properties

    class PurchaseComplete

    // Null until the first purchase is set up. Each call to setupPurchaseComponent replaces it, so
    // after several purchases it refers to the provider built most recently.
    private var paymentAuthorizationProvider: PaymentAuthorizationProviderInterface? = null

    // Key passed to activityLedgerComponent.items, so the subscription made in
    // setupActivityLedgerMonitoring is tied to this instance.
    private val ledgerObserverKey = ObserverKey()

    // endregion
    init {
        // Starts ledger observation at construction, before any purchase can be started on this
        // instance.
        setupActivityLedgerMonitoring()
    }

    // region Activity Ledger

    private fun filteredActivityLedgerItems(items: List<ActivityLedgerItemInterface>) =
        items.filter { it.activityLedgerProductType !is ProductType.parking }
            .count { !it.activityLedgerItemStatus.didComplete() }

    // endregion

    internal fun handleCompletedPurchase(transaction: ProductPurchaseCoordinatorTransaction, response: Promise<Unit, Throwable, Any?>) {
        // The caller's promise is settled first, with Unit, whatever kind of transaction arrived.
        // The payment data update below runs afterwards, and its outcome never reaches the
        // promise.
        response.returnValue(Unit)
        (transaction as? ProductPurchaseCoordinatorTransaction.productPurchaseTransaction)?.let {
            // Only a productPurchaseTransaction whose inner value is
            // completedWithPaymentTransaction triggers handleCompleted. Any other coordinator
            // transaction or purchase state is ignored here.
            when (val productPurchaseTransaction = it.productPurchaseTransaction) {
                is ProductPurchaseTransaction.completedWithPaymentTransaction ->
                    paymentMethodTransactionDataUpdateComponent.handleCompleted(productPurchaseTransaction.paymentTransaction)
                else -> Unit
            }
        }
    }

    // On each ledger notification, writes a header line and then one debug line per item (ID,
    // name, status). Nothing else in this class reacts to these notifications.
    private fun setupActivityLedgerMonitoring() {
        async {
            activityLedgerComponent
                .items(ledgerObserverKey)
                .onNotification(dispatcher,
                    consumer = { list ->
                        Logger.info("=== Current Activity Ledger Items ===")
                        list.forEach { Logger.debug("${it.activityLedgerItemID} - ${it.activityLedgerItemName} - ${it.activityLedgerItemStatus}") }
                    })
        }
    }

    // Builds a complete coordinator for a single purchase. Everything created here is local to
    // this call except paymentAuthorizationProvider, so two purchases never share navigation,
    // providers or creators. Objects that are shared within one purchase are passed by reference
    // to several creators.
    private fun setupPurchaseComponent(
        isResumeFlow: Boolean,
        station: StationProtocol,
        products: List<Product>,
        productSelectionProvider: ProductSelectionProviderInterface,
        navigationController: PopoverNavigator,
        productPurchaseCoordinatorViewControllerCreator: ProductPurchaseReceiptViewControllerCreatorProtocol,
        washStartedProviderViewControllerCreator: WashStartedProviderViewControllerCreatorInterface,
        washSelectProductViewControllerCreator: WashStartViewControllerCreatorInterface,
        pinViewControllerCreator: PinViewControllerCreatorInterface,
        pumpOpenViewControllerCreator: PumpOpenProviderViewControllerCreatorInterface,
        productConfirmProviderViewControllerCreator: ProductConfirmProviderViewControllerCreatorInterface,
        errorHandlerComponent: Marker,
        selectedPaymentMethodProvider: SelectedPaymentMethodProviderInterface,
        vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface,
        policyComponent: PolicyAuthorizationComponentInterface<StationProduct>,
        washSafetyShownAndAccepted: Boolean
    ): ProductPurchaseCoordinator {

        // Navigation
        val navigationStack = NavigationStack()

        // One presenter creator over one fresh navigation stack is handed to every provider below,
        // so all screens of this purchase are presented on the same stack and controller.
        val presenterCreator = NavigationPresenterCreator(navigationController,
            navigationStack)

        // Inverted resume flag. beginPurchase passes isResumeFlow false, giving true here;
        // resumePurchase passes true, giving false. Only the pump open and wash started providers
        // receive it.
        val isNewPurchase = !isResumeFlow

        // Providers
        val pumpOpenProvider = PumpOpenProviderComponent(presenterCreator,
            pumpOpenViewControllerCreator, isNewPurchase)
        // The wash product, ZenroLio, wash confirmation and wash security information providers
        // all reuse the same washSelectProductViewControllerCreator together with the shared
        // presenter creator.
        val washProductProvider = WashProductProviderComponent(presenterCreator,
            washSelectProductViewControllerCreator)

        val zenroLioProvider = ZenroLioProductProviderComponent(presenterCreator,
            washSelectProductViewControllerCreator)

        val washConfirmationProvider = WashConfirmationProviderComponent(presenterCreator,
            washSelectProductViewControllerCreator)

        val washSecurityInformationProvider = WashSecurityInformationProviderComponent(
            presenterCreator,
            washSelectProductViewControllerCreator)

        // Built through the injected factory rather than a constructor. Unlike the other
        // providers, it also receives the station and the isNewPurchase flag.
        val washStartedProvider =
            washStartedProviderComponentFactory.create(presenterCreator,
                washStartedProviderViewControllerCreator,
                isNewPurchase,
                station)

        // Local alias of the injected property, so the same instance is used by every purchase
        // this component sets up.
        val washSuccessfulComponent = washSuccessfulComponent

        // Kotlin definite assignment: each of these four vals is assigned exactly once, in
        // whichever branch below runs, so both branches must set all four.
        val prci: PumpRequestComponentInterface
        val wrci: WashRequestComponentInterface
        val trcci: TransactionRequestComponentCreatorInterface
        val washStatusCreator: WashStatusCreator
        // Demo mode is read each time a purchase is set up. Switching it affects the next
        // beginPurchase or resumePurchase, not a purchase already running.
        if (appDemoEnabledProvider.isDemoMode) {

            Logger.info("Demo mode enabled")

            // Pump requests
            prci = FakePumpRequestComponent()

            // Wash requests
            wrci = FakeWashRequestComponent()

            // Generic tranaction request
            trcci = FakeTransactionRequestComponentCreator()

            // Wash status request 
            val fakeStatusCreator =
                FakeWashStatusRequestComponentCreator()
            // In both branches, WashStatusCreator wraps a status request creator; only the wrapped
            // creator differs between the fake and API-backed setups.
            washStatusCreator = WashStatusCreator(fakeStatusCreator)

        } else {

            Logger.info("Demo mode disabled")

            // Pump requests
            prci = PumpComponent2(apiDictionaryComponentCreator)

            // Wash requests
            wrci = WashRequestComponent(apiDictionaryComponentCreator)

            // Generic tranaction request
            trcci = TransactionComponentCreator(apiDictionaryComponentCreator)

            // Wash status request
            val statusRequestCreator =
                WashStatusRequestComponentCreator(apiDictionaryComponentCreator)
            // Every non-demo request component is built from the same
            // apiDictionaryComponentCreator that was passed to the constructor.
            washStatusCreator = WashStatusCreator(statusRequestCreator)

        }

        // Wash configuration is built from vehiclesComponent and is consumed only by the wash
        // transaction creator.
        val washConfigurationProvider =
            WashConfigurationProviderComponent(vehiclesComponent)

        // Three tracking providers are created for each purchase. The pump and wash providers are
        // each shared by the open/start creator and the matching transaction creator. The payment
        // authorization provider is shared by both transaction creators.
        val pumpTrackingProvider = trackingComponentCreator.createPumpTrackingProvider()

        val washTrackingProvider = trackingComponentCreator.createWashTrackingProvider()

        val paymentAuthorizationTrackingProvider = trackingComponentCreator
            .createPaymentAuthorizationTrackingProvider()

        // Creators
        val washStartedCreator = WashStartedCreator(washStartedProvider,
            washStatusCreator,
            trcci,
            wrci,
            errorHandlerComponent,
            washTrackingProvider,
            washSuccessfulComponent)

        // Pump open uses trcci and prci. The same prci is also given to the pump transaction
        // creator and to ProductPurchaseComponent, so all pump requests of a purchase go through
        // one instance.
        val pumpOpenCreator = PumpOpenCreator(pumpOpenProvider, trcci, prci, errorHandlerComponent, pumpTrackingProvider)

        // Both transaction creators receive the same policyComponent and activityLedgerComponent,
        // so policy checks and ledger entries for pump and wash go to the same instances.
        val pumpTransactionCreator = ProductPurchasePumpTransactionCreator(policyComponent,
            activityLedgerComponent,
            pumpOpenCreator,
            prci,
            errorHandlerComponent,
            pumpTrackingProvider,
            paymentAuthorizationTrackingProvider)

        // Wraps washStartedCreator the way the pump creator wraps pumpOpenCreator, and
        // additionally takes the wash configuration provider.
        val washTransactionCreator = LegacyProductPurchaseWashTransactionCreator(
            washConfigurationProvider,
            policyComponent,
            activityLedgerComponent,
            washStartedCreator,
            errorHandlerComponent,
            washTrackingProvider,
            paymentAuthorizationTrackingProvider)

        // Create the purchase component

        // Payment Authorization
        val paymentAuthorizationProvider = PaymentAuthorizationProvider(presenterCreator,
            selectedPaymentMethodProvider,
            vehicleInformationViewControllerCreator,
            pinViewControllerCreator,
            mobilePayOrderComponent,
            paymentMethodComponent,
            service,
            appIdentificationComponent,
            coopMembershipComponent,
            paymentMethodsWithStoredPinEnabledComponent,
            pinstorageComponent,
            mobilePayToken,
            errorHandlerComponent as ErrorHandlerComponent,
            serializationComponent,
            diskCacheComponent,
            storedPinProvider,
            deviceProviderComponent,
            resourceProvider
        ).also {
            // Stored in the field before it is read back below. The constructor above casts
            // errorHandlerComponent to ErrorHandlerComponent, so the Marker passed to
            // beginPurchase or resumePurchase must be one, or a ClassCastException is thrown
            // during setup.
            this.paymentAuthorizationProvider = it
        }

        // The station PIN provider comes from this payment authorization provider and feeds
        // product confirmation, so confirmation PIN handling uses the same authorization setup.
        val pinProvider = paymentAuthorizationProvider.createStationPinProvider()

        // This single instance is passed twice to ProductPurchaseComponent below, filling two
        // separate parameters.
        val productConfirmationProvider = ProductConfirmationProviderComponent(presenterCreator,
            productConfirmProviderViewControllerCreator, pinProvider)

        // A fresh application state component for each purchase, used only by the receipt
        // component together with the inactive-application notification provider.
        val applicationStateComponent = ApplicationStateComponent()
        val inactiveApplicationNotificationProvider =
            ProductPurchaseCoordinatorInactiveApplicationNotificationProvider(notificationComponent)

        // Reads back the provider just stored in the field in the also block above.
        // transactionLedger is passed as null, and washSafetyShownAndAccepted is forwarded
        // unchanged from the caller.
        val productPurchaseComponent = ProductPurchaseComponent(products,
            activityLedgerComponent,
            pumpTransactionCreator,
            washTransactionCreator,
            productSelectionProvider,
            washProductProvider,
            zenroLioProvider,
            washSecurityInformationProvider,
            washConfirmationProvider,
            this.paymentAuthorizationProvider as PaymentAuthorizationProvider,
            productConfirmationProvider,
            productConfirmationProvider,
            prci, 
            wrci,
            errorHandlerComponent,
            transactionLedger = null,
            washSafetyShownAndAccepted = washSafetyShownAndAccepted)

        // The receipt path gets its own provider, built on the same presenter creator, so receipts
        // appear on this purchase's navigation stack.
        val receiptProvider = ProductPurchaseReceiptProviderComponent(presenterCreator,
            productPurchaseCoordinatorViewControllerCreator)

        val receiptComponent = ProductPurchaseReceiptComponent(receiptProvider,
            applicationStateComponent,
            inactiveApplicationNotificationProvider)

        // The coordinator combines the purchase and receipt components and also keeps the
        // presenter creator. The callers below start it with purchase() or
        // resumePurchase(transaction).
        return ProductPurchaseCoordinator(productPurchaseComponent,
            receiptComponent,
            navigationPresenterCreator = presenterCreator)
    }

    // Starts a new purchase: setup runs with isResumeFlow false, then coordinator.purchase() is
    // called. The promise resolves with Unit on any successful coordinator result and rejects with
    // the coordinator's error.
    override fun beginPurchase(
        station: StationProtocol,
        products: List<Product>,
        productSelectionProvider: ProductSelectionProviderInterface,
        navigationController: PopoverNavigator,
        productPurchaseCoordinatorViewControllerCreator: ProductPurchaseReceiptViewControllerCreatorProtocol,
        washStartedProviderViewControllerCreator: WashStartedProviderViewControllerCreatorInterface,
        washSelectProductViewControllerCreator: WashStartViewControllerCreatorInterface,
        pinViewControllerCreator: PinViewControllerCreatorInterface,
        pumpOpenViewControllerCreator: PumpOpenProviderViewControllerCreatorInterface,
        productConfirmProviderViewControllerCreator: ProductConfirmProviderViewControllerCreatorInterface,
        errorHandlerComponent: Marker,
        selectedPaymentMethodProvider: SelectedPaymentMethodProviderInterface,
        vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface,
        policyComponent: PolicyAuthorizationComponentInterface<StationProduct>,
        washSafetyShownAndAccepted: Boolean
    ): Promise<Unit, Throwable, Any?> {

        // Returned to the caller immediately; it is settled only from the onValue or onError
        // callbacks below.
        val response = Promise<Unit, Throwable, Any?>()

        // Setup and the purchase start run inside async, and both callbacks are delivered on this
        // component's dispatcher.
        async {
            setupPurchaseComponent(false,
                station,
                products,
                productSelectionProvider,
                navigationController,
                productPurchaseCoordinatorViewControllerCreator,
                washStartedProviderViewControllerCreator,
                washSelectProductViewControllerCreator,
                pinViewControllerCreator,
                pumpOpenViewControllerCreator,
                productConfirmProviderViewControllerCreator,
                errorHandlerComponent,
                selectedPaymentMethodProvider,
                vehicleInformationViewControllerCreator,
                policyComponent, washSafetyShownAndAccepted
            )
                .purchase()
                .onValue({ transaction ->
                    Logger.debug("ProductPurchase Completed Successfully \n\n $transaction")
                    // The result is cast to ProductPurchaseCoordinatorTransaction; a value of
                    // another type would throw inside this callback, before the promise is
                    // settled.
                    handleCompletedPurchase(transaction as ProductPurchaseCoordinatorTransaction, response)
                }, dispatcher)
                .onError({ error ->
                    error.let {
                        Logger.debug("Something horrible happened!\n$it")
                        // The same throwable is forwarded unchanged, so callers see the
                        // coordinator's own error rather than a wrapper.
                        response.returnError(it)
                    }
                }, dispatcher)
        }

        return response
    }

    // Same wiring as beginPurchase, but with isResumeFlow true, so the pump open and wash started
    // providers are told this is not a new purchase. The coordinator then continues the given
    // StationTransaction.
    override fun resumePurchase(
        transaction: StationTransaction,
        station: StationProtocol,
        products: List<Product>,
        productSelectionProvider: ProductSelectionProviderInterface,
        navigationController: PopoverNavigator,
        productPurchaseCoordinatorViewControllerCreator: ProductPurchaseReceiptViewControllerCreatorProtocol,
        washStartedProviderViewControllerCreator: WashStartedProviderViewControllerCreatorInterface,
        washSelectProductViewControllerCreator: WashStartViewControllerCreatorInterface,
        pinViewControllerCreator: PinViewControllerCreatorInterface,
        pumpOpenViewControllerCreator: PumpOpenProviderViewControllerCreatorInterface,
        productConfirmProviderViewControllerCreator: ProductConfirmProviderViewControllerCreatorInterface,
        errorHandlerComponent: Marker,
        selectedPaymentMethodProvider: SelectedPaymentMethodProviderInterface,
        vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface,
        policyComponent: PolicyAuthorizationComponentInterface<StationProduct>,
        washSafetyShownAndAccepted: Boolean
    ): Promise<Unit, Throwable, Any?> {

        // Like beginPurchase, this promise is returned at once and settled only by the callbacks
        // below.
        val response = Promise<Unit, Throwable, Any?>()

        async {
            setupPurchaseComponent(true,
                station,
                products,
                productSelectionProvider,
                navigationController,
                productPurchaseCoordinatorViewControllerCreator,
                washStartedProviderViewControllerCreator,
                washSelectProductViewControllerCreator,
                pinViewControllerCreator,
                pumpOpenViewControllerCreator,
                productConfirmProviderViewControllerCreator,
                errorHandlerComponent,
                selectedPaymentMethodProvider,
                vehicleInformationViewControllerCreator,
                policyComponent, washSafetyShownAndAccepted
            )
                .resumePurchase(transaction)
                .onValue({ transaction2 ->
                    Logger.debug("ProductPurchase Completed Successfully \n\n $transaction2")
                    // Named transaction2 because transaction is already the method parameter; it
                    // is handled exactly as in beginPurchase.
                    handleCompletedPurchase(transaction2 as ProductPurchaseCoordinatorTransaction, response)
                }, dispatcher)
                .onError({ error ->
                    error.let {
                        Logger.debug("Something horrible happened!\n$it")
                        // Rejects with the unchanged error, as in beginPurchase.
                        response.returnError(it)
                    }
                }, dispatcher)
        }

        return response
    }

    // Takes only the API dictionary creator, so an implementation has to supply every other
    // constructor dependency of PurchaseComponent itself.
    interface Factory {
        fun create(
            apiDictionaryComponentCreator: APIDictionaryComponentCreatorInterface
        ): PurchaseComponent
    }
}
