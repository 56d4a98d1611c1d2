/*
 * Runs fuel and wash purchases at a station, one purchase card per station. startPurchase drops
 * requests that clash with cards already on screen, then passes the station's active-transaction
 * result, along with the request details, to a continuation. createCoordinator builds the full set
 * of providers and creators for one station, opens a prioritized dialog and registers a holder in
 * purchaseRegistry. beginPurchase marks the purchase as prePurchase and hands the coordinator's
 * promise to observePromise, which turns its outcome into success, failed or cancelled.
 * purchaseRegistry, keyed by the card position built from the station id, is the state all of
 * these share.
 */
package app.station.purchase

import androidx.databinding.ObservableBoolean
import app.bindings.AppContext
import dialogs.DialogFactory2
import dialogs.NavigationPresenterCreator as DialogNavigator
import dialogs.PriorityDialog
import dialogs.NavigationStack
import app.dispatch.PumpComponent2
import app.dispatch.TransactionComponentCreator
import app.errors.ErrorHandlerComponent
import app.factory2.ComponentFactory
import app.dravorix.NoVehicle
import app.logging2.Logger2
import app.ui.common.BaseActivity2
import resources.ResourceProvider
import products.TransactionViewControllerFactory as StationPurchaseFlowController
import collections.CollectionUtils as ListUtils2
import app.wash.WashStartedProviderFactory
import app.wash.WashStartedProviderImpl
import app.wash.api.ServiceLocator
import app.dravorix.VelteTecSubscriptionsComponent
import app.jalverex.eligibility.VelteTecEligibilityComponent
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.frontpage.FrontPageSettings
import dk.brarono.feature.common.station.StationPurchaseState
import dk.brarono.okbilistkit.components.models.application.state.ApplicationStateComponent
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.parking.PaymentAuthorizationProvider
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderComponent
import dk.brarono.okbilistkit.components.models.purchase.policy.OKStationPolicyAuthorizationComponent
import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.OKStationLocationAuthorizationComponent
import dk.brarono.okbilistkit.components.models.station.wash.WashConfigurationProviderComponent
import dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponentProtocol
import dk.brarono.okbilistkit.components.models.transaction.flow.ProductPurchaseErrorHandlerInformationProvider
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol
import dk.brarono.okbilistkit.fake_api.station.FakePumpRequestComponent
import dk.brarono.okbilistkit.fake_api.station.FakeTransactionRequestComponentCreator
import dk.brarono.okbilistkit.fake_api.station.FakeWashRequestComponent
import dk.brarono.okbilistkit.fake_api.station.FakeWashStatusRequestComponentCreator
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import alnovia.toDieselPumpProducts
import alnovia.toPumpProducts
import alnovia.toWashHallProducts
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.PumpTrackingProviderInterface
import torsaria.UIComponents.ProductConfirmationProviderComponent
import torsaria.UIComponents.ProductFrontPageSelectionProvider
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.UIComponents.ProductPurchaseCoordinatorInactiveApplicationNotificationProvider
import torsaria.UIComponents.ProductPurchaseReceiptProviderComponent
import torsaria.UIComponents.ProductSelectionProvider
import torsaria.UIComponents.PumpOpenProviderComponent
import torsaria.UIComponents.ZenroLioProductProviderComponent
import torsaria.UIComponents.WashConfirmationProviderComponent
import torsaria.UIComponents.WashProductProviderComponent
import torsaria.UIComponents.WashSecurityInformationProviderComponent
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.ProductPurchaseComponent
import torsaria.flowcomponents.ProductPurchasePumpTransactionCreator
import torsaria.flowcomponents.ProductPurchaseReceiptComponent
import torsaria.flowcomponents.ProductPurchaseSubscriptionWashTransactionCreator
import torsaria.flowcomponents.ProductPurchaseWashTransactionCreator
import torsaria.flowcomponents.ProductSelectionProviderInterface
import torsaria.flowcomponents.StoredPinProviderComponentInterface
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol
import torsaria.flowcomponents.station.pump.PumpOpenCreator
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashStatusCreator
import torsaria.flowcomponents.station.wash.http.WashRequestComponent
import torsaria.flowcomponents.station.wash.http.WashStatusRequestComponentCreator
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreator
import torsaria.flowcomponents.station.wash.transaction.WashTransactionCreatorInterface
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

/**
 * Holds the per-component purchase state and the helpers every coordinator reuses. The constructor
 * dependencies are passed on to the coordinators built in the companion.
 */
class StationPurchaseComponent(
    val stationTransactionComponent: StationTransactionComponentProtocol,
    val stationComponent: OKStationsComponentProtocol,
    val activityLedgerComponent: ActivityLedgerComponentInterface,
    val deviceProviderComponent: DeviceProviderComponentInterface,
    val resourceProvider: ResourceProvider,
    val sessionProvider: DialogFactory2
) : Component() {
    /**
     * Maps each purchase id (the card position) to its holder and state. startPurchase reads it
     * for its guards, while observePromise, beginPurchase and createCoordinator write to it.
     */
    internal val purchaseRegistry = PurchaseStateStore()

    /**
     * Built once from the app config flag. Its taktOnly value is handed to every
     * WashStartedProviderImpl this component creates.
     */
    val washFlowConfig = WashStartedProviderFactory(AppContext.config().forceTaktWashFlow)

    /**
     * One error handler per component, passed as errorHandler to every pump, wash and payment
     * creator of every coordinator. The cast throws if the factory returns another type.
     */
    val purchaseScheduler = ComponentFactory.createErrorHandler(
        ProductPurchaseErrorHandlerInformationProvider(
        ServiceLocator.component().washEmergencyStopProvider()
        )) as ErrorHandlerComponent
    /**
     * Read on each coordinator creation to learn whether the wash safety information was already
     * shown and accepted.
     */
    val cache: OKCacheProtocol<FrontPageSettings> = ServiceLocator.component().frontPageSettingsCacheProvider.get()

    /**
     * Maps the outcome of one purchase promise onto the registry entry for purchaseId. The value
     * and error handlers use the main-thread variants, while cancellation runs on the component's
     * dispatcher.
     */
    fun observePromise(purchaseId: Int, promise: Promise<*, *, *>, coordinator: ProductPurchaseCoordinator, retryOnCancel: Boolean) {

        promise.onMainValue {
            // Success is recorded whether or not a holder is registered under the id.
            purchaseRegistry.updatePurchaseState(purchaseId, StationPurchaseState.success)
        }.onMainError {
            // A failure is only recorded while a holder exists for the id; with no holder, the
            // error leaves the registry untouched.
            purchaseRegistry.purchases[purchaseId]?.let { purchaseHolder ->
                purchaseRegistry.updatePurchaseState(purchaseId, StationPurchaseState.failed)

                // Without retryOnCancel, the holder keeps whatever tryAgain it had before.
                if (retryOnCancel) {
                    // The retry reuses the same coordinator. It clears the vehicle and payment
                    // selection, then runs beginPurchase again, which moves the state back to
                    // prePurchase and observes a fresh promise from coordinator.purchase(),
                    // keeping the same retryOnCancel.
                    purchaseHolder.tryAgain = {
                        resetPaymentState()
                        beginPurchase(this@StationPurchaseComponent, purchaseId, coordinator, retryOnCancel)
                    }
                }
            }
        }.onCancel({
            // Cancellation is only written when the registry reports this id as the current
            // purchase; otherwise the stored state stays as it was.
            if (purchaseRegistry.isCurrentPurchase(purchaseId)) {
                purchaseRegistry.updatePurchaseState(purchaseId, StationPurchaseState.cancelled)
            }
        }, dispatcher)
    }

    /**
     * Plain entry point: no retry, no preselected product or name, so both guards in startPurchase
     * apply.
     */
    fun requestPurchase(station: StationProtocol, type: ProductType? = null, isWashRequest: Boolean = false) {
        startPurchase(station, type, false, null, isWashRequest = isWashRequest)
    }

    /**
     * Starts a purchase at the specified station.
     *
     * Nothing happens if a visible purchase card is already in purchase, or if
     * this station already has a visible purchase card.
     *
     * @param station The station where the purchase is being made
     */
    fun startPurchase(
        station: StationProtocol,
        type: ProductType?,
        shouldRetry: Boolean = false,
        product: StationProduct?,
        productName: String? = null,
        isWashRequest: Boolean
    ) {
        // Alias for the registry; the guards read it directly.
        val currentState = purchaseRegistry

        // Skip the guard checks if shouldRetry = true
        if (!shouldRetry) {
            // Global guard. If any station's card is visible and inPurchase, no new purchase
            // starts anywhere. Example: station 7 shows a visible card in inPurchase, so a request
            // for station 12 returns here.
            if (currentState.purchases.values.any {
                    it.purchaseFlow.isCardVisible.get() &&
                            it.purchaseState == StationPurchaseState.inPurchase
                }) {
                return
            }

            // Per-station guard. The lookup uses station.id, which createCoordinator also uses to
            // build the card position.
            val purchaseHolder = currentState.purchases.get(station.id)
            if (purchaseHolder != null) {
                // A registered but hidden card for this station does not block, so the request
                // goes on and a new coordinator can take its place.
                if (purchaseHolder.purchaseFlow.isCardVisible.get()) {
                    return
                }
            }
        }

        // Retries skip both guards and arrive here directly. The continuation receives the
        // active-transaction result on the main thread, carrying every argument of this call.
        stationTransactionComponent.activeTransaction().onMainResult(
            StationPurchaseContinuation(
                station,
                this,
                shouldRetry,
                isWashRequest,
                product,
                productName,
                type
            )::invoke
        )
    }

    companion object {

        /**
         * The cast throws if the eligibility component is not a VelteTecEligibilityComponent.
         */
        fun resetPaymentState() {
            // Clear payment-related state to prepare for a new purchase
            (ServiceLocator.component().velteTecEligibilityComponent() as VelteTecEligibilityComponent).let {
                // Resets the vehicle to the no-vehicle instance, drops the chosen payment method
                // and marks vehicle selection as pending.
                it.selectedVehicle = NoVehicle.instance
                it.selectedPaymentMethod = null
                it.vehicleSelectionPending = true
            }
        }

        /**
         * Marks the purchase as pre-purchase and observes the promise of the coordinator's purchase.
         */
        fun beginPurchase(
            purchaseComponent: StationPurchaseComponent,
            purchaseId: Int,
            coordinator: ProductPurchaseCoordinator,
            retryOnCancel: Boolean
        ) {
            // The state is set before the promise is requested and observed, so every outcome
            // observePromise records comes after prePurchase.
            purchaseComponent.purchaseRegistry.updatePurchaseState(purchaseId, StationPurchaseState.prePurchase)
            purchaseComponent.observePromise(purchaseId, coordinator.purchase(), coordinator, retryOnCancel)
        }

        /**
         * Creates a payment coordinator for managing the purchase process.
         *
         * This method sets up all the necessary components and providers required
         * for the purchase flow, including payment method selection, product
         * selection, and transaction creation, and registers the purchase card.
         *
         * @param station The station where the purchase is being made
         * @return A ProductPurchaseCoordinator instance for managing the purchase
         */
        fun createCoordinator(
            purchaseComponent: StationPurchaseComponent,
            station: StationProtocol,
            type: ProductType?,
            product: StationProduct?,
            skipPumpOpen: Boolean,
            highPriority: Boolean,
            preferredMethodEnabled: Boolean
        ): ProductPurchaseCoordinator {
            // The station id becomes the card position and thus the registry key, matching the
            // startPurchase lookup by station.id.
            val purchasePosition = station.id
            val flowItem = StationPurchaseCardItem(purchasePosition)
            val preferredMethodComponent: PreferredPaymentMethodComponentInterface =
                ServiceLocator.component().preferredPaymentMethodComponent()

            val al = purchaseComponent.purchaseRegistry
            // The cast throws if the fetch source is not a VelteTecSubscriptionsComponent. The
            // same flag is read again further down to pick the wash transaction creator.
            val hasActiveSubscription = (ServiceLocator.component().fetchSourceProvider.get() as VelteTecSubscriptionsComponent)
                .hasActiveSubscription
            val flowController = StationPurchaseFlowController(flowItem, station, type, preferredMethodComponent, al, hasActiveSubscription, preferredMethodEnabled)
            // Throws if there is no current activity or it is not a BaseActivity2. highPriority
            // queues the dialog as DialogPriority.high instead of userInitiated.
            val dialogUtil = purchaseComponent.sessionProvider
                .createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                .createPrioritizedDaldaTra(
                    flowItem,
                    if(highPriority) DialogPriority.high else DialogPriority.userInitiated
                ) as PriorityDialog
            // Each coordinator gets its own NavigationStack around the dialog. All UI providers
            // below share this navigator and flowController, so every screen of one purchase goes
            // through the same dialog.
            val navigator = DialogNavigator(dialogUtil, NavigationStack(), false)
            val errorHandler = purchaseComponent.purchaseScheduler
            // With skipPumpOpen true, both the pump-open provider and the wash-started provider
            // get false and skip their confirmation popup.
            val showConfirmPopup = !skipPumpOpen
            val pumpOpenProvider = PumpOpenProviderComponent(navigator, flowController, showConfirmPopup)
            val washProductProvider = WashProductProviderComponent(navigator, flowController)
            val zenroLioProductProvider = ZenroLioProductProviderComponent(navigator, flowController)
            val washConfirmationProvider = WashConfirmationProviderComponent(navigator, flowController)
            val washSecurityInformationProvider = WashSecurityInformationProviderComponent(navigator, flowController)
            val washStartedProvider = WashStartedProviderImpl(
                navigator,
                flowController,
                showConfirmPopup,
                station,
                purchaseComponent.washFlowConfig.taktOnly
            )
            // Taken from the factory as it is; every coordinator receives the same reference.
            val washSuccessfulComponent: WashSuccessfulComponentProtocol = ComponentFactory.washSuccessfulComponent

            // Demo mode talks to fake station components instead of the station API
            val washStatusCreator: WashStatusCreator
            val pumpRequestComponent: PumpRequestComponentInterface
            val washRequestComponent: WashRequestComponentInterface
            val transactionRequestComponentCreator: TransactionRequestComponentCreatorInterface
            // The demo setting is checked each time a coordinator is built, so it decides the
            // request components for this purchase only.
            if (ServiceLocator.component().demoModeSettings().isDemoMode) {
                Logger2.tree.info("Demo mode enabled")
                pumpRequestComponent = FakePumpRequestComponent()
                washRequestComponent = FakeWashRequestComponent()
                transactionRequestComponentCreator = FakeTransactionRequestComponentCreator()
                washStatusCreator = WashStatusCreator(FakeWashStatusRequestComponentCreator())
            } else {
                Logger2.tree.info("Demo mode disabled")
                // The real branch builds its own error handler for the service creator, separate
                // from purchaseScheduler.
                val helper = ComponentFactory.helper
                val washEmergencyStopProvider: WashEmergencyStopProviderInterface =
                    ServiceLocator.component().washEmergencyStopProvider()
                val defaultServiceCreator: APIDictionaryComponentCreatorInterface = helper.create(
                    ComponentFactory.createErrorHandler(
                        ProductPurchaseErrorHandlerInformationProvider(washEmergencyStopProvider)
                    )
                ).defaultServiceCreator
                // All four real request components share one defaultServiceCreator.
                pumpRequestComponent = PumpComponent2(defaultServiceCreator)
                washRequestComponent = WashRequestComponent(defaultServiceCreator)
                transactionRequestComponentCreator = TransactionComponentCreator(defaultServiceCreator)
                washStatusCreator = WashStatusCreator(WashStatusRequestComponentCreator(defaultServiceCreator))
            }

            val vehiclesComponent: VehiclesComponentInterface = ComponentFactory.getVehiclesComponent()
            val washConfigurationProvider = WashConfigurationProviderComponent(vehiclesComponent)
            val pumpTrackingProvider: PumpTrackingProviderInterface = ComponentFactory.createPumpTrackingProvider()
            val washTrackingProvider: WashTrackingProviderInterface = ComponentFactory.createWashTrackingProvider()
            val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface =
                ComponentFactory.createPaymentAuthorizationTrackingProvider()
            // Wires the wash-started screen, wash status polling, transaction and wash requests,
            // error handling, tracking and the success component into one creator for the
            // wash-start step.
            val washStartedCreator = WashStartedCreator(
                washStartedProvider,
                washStatusCreator,
                transactionRequestComponentCreator,
                washRequestComponent,
                errorHandler,
                washTrackingProvider,
                washSuccessfulComponent
            )
            // The pump counterpart of the wash-started creator. It reuses the same transaction
            // creator and error handler as the wash path.
            val pumpOpenCreator = PumpOpenCreator(
                pumpOpenProvider,
                transactionRequestComponentCreator,
                pumpRequestComponent,
                errorHandler,
                pumpTrackingProvider
            )

            val appComponent = ServiceLocator.component()
            // Taken from the service locator, not from the component's own
            // stationTransactionComponent.
            val transactionProtocol: StationTransactionComponentProtocol = appComponent.stationTransactionComponent()
            val productLocationStatusComponent: ProductLocationStatusComponentInterface =
                appComponent.productLocationStatusComponent()
            // The location authorization result feeds policyProvider, which both the pump and wash
            // transaction creators use.
            val locationAuthorizationProvider = OKStationLocationAuthorizationComponent(productLocationStatusComponent, false)
            val policyProvider = OKStationPolicyAuthorizationComponent(
                transactionProtocol,
                locationAuthorizationProvider,
                appComponent.marker()
            )
            // Links policy checks and the ledger to pumpOpenCreator. pumpRequestComponent is also
            // passed to ProductPurchaseComponent below.
            val pumpTransactionCreator = ProductPurchasePumpTransactionCreator(
                policyProvider,
                purchaseComponent.activityLedgerComponent,
                pumpOpenCreator,
                pumpRequestComponent,
                errorHandler,
                pumpTrackingProvider,
                paymentAuthorizationTrackingProvider
            )
            // The subscription flag is read at this point to choose the creator. Both branches
            // take identical arguments and differ only in the class used.
            val washCreator: WashTransactionCreatorInterface =
                if ((ServiceLocator.component().fetchSourceProvider.get() as VelteTecSubscriptionsComponent).hasActiveSubscription) {
                    ProductPurchaseSubscriptionWashTransactionCreator(
                        washConfigurationProvider,
                        policyProvider,
                        purchaseComponent.activityLedgerComponent,
                        washStartedCreator,
                        errorHandler,
                        washTrackingProvider,
                        paymentAuthorizationTrackingProvider
                    )
                } else {
                    ProductPurchaseWashTransactionCreator(
                        washConfigurationProvider,
                        policyProvider,
                        purchaseComponent.activityLedgerComponent,
                        washStartedCreator,
                        errorHandler,
                        washTrackingProvider,
                        paymentAuthorizationTrackingProvider
                    )
                }

            val paymentMethodsWithStoredPinEnabled: PaymentMethodsWithStoredPinEnabledComponentInterface =
                ComponentFactory.paymentMethodsWithStoredPinEnabled
            // Shares the navigator and flowController, so payment method selection appears in the
            // purchase dialog.
            val selectedPaymentMethodProvider = SelectedPaymentMethodProviderComponent(navigator, flowController)
            val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface =
                ComponentFactory.registeredPaymentMethodComponent
            // The wrapper is created with network error handling turned off.
            val wrapper: OkWrapper = ComponentFactory.serviceFactory.defaultService.create(
                handleNetworkErrors = false
            )
            val appIdentifierComponent: AppIdentificationComponentInterface = ComponentFactory.appIdentifierComponent
            val coopMembershipComponent: CoopMembershipComponentInterface = ComponentFactory.coopMembershipComponent
            val pinStorageComponent: PinStorageComponentInterface = ComponentFactory.pinStorageComponent
            val paymentAuthorizationComponent: PaymentAuthorizationTokenProtocol =
                ComponentFactory.paymentAuthorizationComponent
            val serialization: SerializationComponentInterface = ComponentFactory.serialization
            val okCache: DiskPersistenceInterface = ComponentFactory.okCache
            val mobilePayOrderComponent: MobilePayOrderComponent =
                ServiceLocator.component().mobilePayOrderComponentFactory().create(null)
            val storedPinProvider: StoredPinProviderComponentInterface = ServiceLocator.component().storedPinProvider()
            // flowController is passed for two separate parameters.
            val paymentAuthorizationProvider = PaymentAuthorizationProvider(
                navigator,
                selectedPaymentMethodProvider,
                flowController,
                flowController,
                mobilePayOrderComponent,
                registeredPaymentMethodComponent,
                wrapper,
                appIdentifierComponent,
                coopMembershipComponent,
                paymentMethodsWithStoredPinEnabled,
                pinStorageComponent,
                paymentAuthorizationComponent,
                errorHandler,
                serialization,
                okCache,
                storedPinProvider,
                purchaseComponent.deviceProviderComponent,
                purchaseComponent.resourceProvider
            )
            // The station PIN provider comes from the payment authorization provider and is shared
            // by the confirmation and product selection providers.
            val pinProvider: PinProviderProtocol = paymentAuthorizationProvider.createStationPinProvider()
            // Shares the navigator and flowController and receives the station PIN provider.
            val confirmationProvider = ProductConfirmationProviderComponent(navigator, flowController, pinProvider)
            val applicationStateComponent = ApplicationStateComponent()
            val localNotificationComponent: LocalNotificationComponentInterface =
                ServiceLocator.component().localNotificationComponent()
            val inactiveApplicationNotificationProvider =
                ProductPurchaseCoordinatorInactiveApplicationNotificationProvider(localNotificationComponent)
            // When a product is preselected from the front page, it is used without asking; with
            // null, ProductSelectionProvider shows the selection through the navigator.
            val productSelectionProvider: ProductSelectionProviderInterface = product?.let {
                ProductFrontPageSelectionProvider(
                    product
                )
            } ?: ProductSelectionProvider(navigator, flowController, pinProvider)

            // Wash hall products first, then diesel pump products, then pump products
            val pumpProducts = toPumpProducts(station)
            // Example: a station with 1 wash hall product, 2 diesel and 3 pump products yields a
            // list of 6, starting with the wash hall product, then the 2 diesel, then the 3 pump
            // ones.
            val pumpAndDieselProducts = ListUtils2.concat(toDieselPumpProducts(station), pumpProducts)
            val products = ListUtils2.concat(toWashHallProducts(station), pumpAndDieselProducts)
            // Read once, when the coordinator is built.
            val washSafetyShownAndAccepted =
                purchaseComponent.cache.readCache().washSafetyShownAndAccepted
            // confirmationProvider fills two parameters. The request components, both transaction
            // creators and the shared error handler all come together here.
            val productPurchaseComponent = ProductPurchaseComponent(
                products,
                purchaseComponent.activityLedgerComponent,
                pumpTransactionCreator,
                washCreator,
                productSelectionProvider,
                washProductProvider,
                zenroLioProductProvider,
                washSecurityInformationProvider,
                washConfirmationProvider,
                paymentAuthorizationProvider,
                confirmationProvider,
                confirmationProvider,
                pumpRequestComponent,
                washRequestComponent,
                errorHandler,
                null,
                washSafetyShownAndAccepted
            )
            // The receipt screen also uses the purchase's navigator and flowController.
            val receiptProvider = ProductPurchaseReceiptProviderComponent(navigator, flowController)
            // Combines the receipt screen with the application state and the inactive-app
            // notification provider.
            val receiptComponent = ProductPurchaseReceiptComponent(
                receiptProvider,
                applicationStateComponent,
                inactiveApplicationNotificationProvider
            )
            // The coordinator drives the purchase first, then the receipt, over the same
            // navigator.
            val coordinator = ProductPurchaseCoordinator(productPurchaseComponent, receiptComponent, navigator)

            val registry = purchaseComponent.purchaseRegistry
            // The holder must be registered before a failure can be recorded, because
            // observePromise's error path only acts when a holder exists under the id.
            registry.purchases[flowItem.position] = StationPurchaseHolder(dialogUtil, flowItem, flowController)
            val cardVisible: ObservableBoolean = flowItem.isCardVisible
            // The callback receives visibility changes of this card, together with the registry
            // and the position it was registered under.
            cardVisible.addOnPropertyChangedCallback(SelfRemovingCallback(cardVisible, registry, flowItem.position))
            return coordinator
        }
    }
}
