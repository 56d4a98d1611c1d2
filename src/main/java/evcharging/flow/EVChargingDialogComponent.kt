/*
 * Opens the EV charging dialog from a charging location, a location id, a connector unit id or an
 * existing session, and builds the purchase flow behind it. The location, location id and session
 * entry points first wait on an asynchronous lookup and hand the result to a callback object,
 * while unit ids go straight to present. present builds the popover view model and a prioritized
 * presenter, then asks createPurchaseCoordinator for a ProductPurchaseCoordinator assembled from
 * app-graph factories. bindPurchase then routes the purchase promise's value, error and cancel
 * outcomes. The roaming flag picks between the roaming and regular progress creators and receipt
 * components.
 */
package evcharging.flow

import app.callbacks.ErrorLambda
import app.di2.AppComponent
import app.di2.FragmentInjectorHolder
import app.di2.ParentComponentHolder
import app.dispatch3.TeldeTraFlowProvider
import app.dispatch3.TeldeTraHolder
import app.dispatch3.EVChargingProviderImpl
import app.dispatch3.FragmentInjector
import app.errors.ErrorHandlerComponent
import app.evcharging.model.EVIdentifier
import app.flow3.ComponentGraphAccessor
import app.location.LocationNavigator
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import evcharging.ui.EVActionSuspendLambda
import app.presentation.ChargingLocationErrorLambda
import app.notifications.holder.TaggedHolder as ProductSelectionProvider
import app.bindings.AppContext as ActivityTracker
import app.ui.common.BaseActivity2
import coroutinescope.CallbackLambda
import dialogs.DialogId
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderComponent
import evcharging.sessions.EVChargingSessionsComponent
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.find.ev_charging.popover.EVPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsActionFunction0
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.UIComponents.ProductPurchaseCoordinatorError
import torsaria.definitions.ev.EVAction
import torsaria.flowcomponents.PurchaseReceiptComponentProtocol
import torsaria.flowcomponents.ev.EVChargingPurchaseComponent
import torsaria.flowcomponents.ev.product_selection.EVChargingProductSelectionProviderProtocol
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol
import torsaria.flowcomponents.ev.receipt.EVOKChargingPurchaseReceiptComponent
import torsaria.flowcomponents.ev.receipt.EVOKChargingPurchaseReceiptProvider
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingChargingPurchaseReceiptComponent
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingChargingPurchaseReceiptProvider
import torsaria.flowcomponents.ev2.EVChargingFlowInput

/**
 * viewModelCreatorFactory must also be a ParentComponentHolder and progressViewModelCreatorFactory
 * a FragmentInjectorHolder, because createPurchaseCoordinator casts them to reach their creators;
 * any other implementation makes those casts throw ClassCastException.
 */
class EVChargingDialogComponent(
    val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    val evChargingComponent: EVChargingComponentProtocol,
    val evChargingSessionsComponent: EVChargingSessionsComponent,
    val viewModelCreatorFactory: ComponentInjector,
    val progressViewModelCreatorFactory: FragmentInjector,
) : Component(), LocationNavigator {

    /**
     * The user's session at the location is looked up first. ChargingStartResultLambda then
     * presents it, or continues with the location, connector and roaming flag.
     */
    fun presentChargingLocation(chargingLocation: EVChargingLocation, connector: EVConnector?, roaming: Boolean) {
        Logger2.autoStartLogger.debug("[EVDialog] $chargingLocation")
        // Only the locationId goes to the session lookup; the location, connector and roaming flag
        // reach the result through the callback's constructor, and the callback runs on the main
        // thread.
        evChargingSessionsComponent.startChargingAt(chargingLocation.locationId).onMainResult(
            ChargingStartResultLambda(
            this,
            chargingLocation,
            connector,
            roaming
        )::invoke
        )
    }

    fun presentUnitId(connectorUnitId: String, roaming: Boolean) {
        Logger2.autoStartLogger.debug("[QR/NFC] [EVDialog] $connectorUnitId")
        // Unit ids from QR or NFC skip any lookup, so present shows them as DialogId.UnitIdDialog
        // at forced priority, and shouldConfirm is true because the input is not a Location.
        present(EVChargingFlowInput.UnitId(connectorUnitId), roaming)
    }

    fun presentChargingLocationId(chargingLocationId: EVIdentifier, evSource: EVSource) {
        Logger2.autoStartLogger.debug("[EVDialog] $chargingLocationId")
        // The location is fetched by id and source; a found value goes to
        // ChargingLocationOrSessionLambda, and a failure goes to ChargingLocationErrorLambda,
        // which receives the id and a null connector.
        evChargingComponent.getChargingLocation(
            chargingLocationId,
            evSource,
        )
            .onMainValue(
            ChargingLocationOrSessionLambda(this, 0)::invoke
        )
            .onMainError(ChargingLocationErrorLambda(this, chargingLocationId, null, 24))
        }

    fun bindPurchase(
        purchase: Promise<*, *, *>,
        coordinator: ProductPurchaseCoordinator,
        onDismiss: () -> Unit,
        shouldConfirm: Boolean,
    ) {
        // A value goes to CallbackLambda wrapping onDismiss, and a cancel goes to
        // StationDetailsActionFunction0 wrapping onDismiss on this component's dispatcher. An
        // error goes to ChargingErrorLambda with shouldConfirm and the coordinator. The error is
        // cast to ProductPurchaseCoordinatorError?, so a throwable of any other type makes the
        // cast throw.
        purchase
            .onMainValue(CallbackLambda(onDismiss, null, 1)::invoke)
            .onMainError { ChargingErrorLambda(onDismiss, shouldConfirm, this, coordinator)(it as ProductPurchaseCoordinatorError?) }
            .onCancel(StationDetailsActionFunction0(20, onDismiss)::invoke, dispatcher)
    }

    /**
     * Every provider built here receives the one presenterCreator passed in, so the selection,
     * payment, progress and receipt parts of the purchase all share the same presenter and
     * navigation stack.
     */
    fun createPurchaseCoordinator(
        presenterCreator: NavigationPresenterCreator,
        viewModel: EVPopoverViewModel,
        input: EVChargingFlowInput,
        errorComponent: ErrorHandlerComponent,
        consentAction: EVAction?,
        isRoaming: Boolean,
    ): ProductPurchaseCoordinator {
        // This creator is used in several roles below: as the product selection component, as the
        // payment method component, and inside the charging provider. Its rCreator and sCreator
        // are taken from the graph behind viewModelCreatorFactory.
        val evChargingProductSelectionProviderComponent = EVChargingFlowViewControllerCreator(
            input,
            viewModel,
            presenterCreator,
            isRoaming,
            (viewModelCreatorFactory as ParentComponentHolder).component.vmCreatorComponent.rCreator.get(),
            (viewModelCreatorFactory as ParentComponentHolder).component.vmCreatorComponent.sCreator.get()
        )

        // The holder receives the view model, the consent action (present always passes null),
        // isRoaming, and both the regular and roaming progress creators.
        val teldeTraHolder = TeldeTraHolder(
            viewModel,
            consentAction,
            isRoaming,
            (progressViewModelCreatorFactory as FragmentInjectorHolder).component.daggerInjectComponent.progressCreator.get(),
            (progressViewModelCreatorFactory as FragmentInjectorHolder).component.daggerInjectComponent.roamingProgressCreator.get()
        )

        val appComponent = ComponentGraphAccessor.get()

        // When the input already carries connector data, product selection is answered by
        // ProductSelectionProvider with that connector. Only when it is null is
        // EVChargingProviderImpl used with the presenter creator. For example, a Location input
        // that names a connector takes the else branch.
        val evChargingProductSelectionProviderProtocol: EVChargingProductSelectionProviderProtocol = when (val connector =
            input.getSelectedConnectorDataOrNull()) {
            null -> EVChargingProviderImpl(
                presenterCreator,
                evChargingProductSelectionProviderComponent
            )
            else -> ProductSelectionProvider(connector, 1)
        }

        val paymentAuthorizationProviderComponent = SelectedPaymentMethodProviderComponent(
            presenterCreator,
            evChargingProductSelectionProviderComponent
        )

        val progressCreatorProvider =
            TeldeTraFlowProvider(presenterCreator, teldeTraHolder)

        val receiptCreatorProvider = EVOKChargingPurchaseReceiptProvider(
            presenterCreator,
            evChargingProductSelectionProviderComponent
        )

        // The receipt uses its own view controller creator taken from the app component
        val stationViewControllerCreator = appComponent.evChargingStationViewControllerCreator.get()
        // Unlike the first creator, this one takes rCreator and sCreator from the app component's
        // station view controller creator, which must likewise be a ParentComponentHolder.
        val creator = EVChargingFlowViewControllerCreator(
            input,
            viewModel,
            presenterCreator,
            isRoaming,
            (stationViewControllerCreator as ParentComponentHolder).component.vmCreatorComponent.rCreator.get(),
            (stationViewControllerCreator as ParentComponentHolder).component.vmCreatorComponent.sCreator.get()
        )
        // A true isRoaming yields the roaming receipt component and false yields the OK receipt
        // component; both wrap providers built on creator rather than on the selection component.
        val impl: PurchaseReceiptComponentProtocol = when (isRoaming) {
            true -> EVRoamingChargingPurchaseReceiptComponent(
                EVRoamingChargingPurchaseReceiptProvider(
                    presenterCreator,
                    creator,
                )
            )
            else ->
                EVOKChargingPurchaseReceiptComponent(
                    EVOKChargingPurchaseReceiptProvider(
                        presenterCreator,
                        creator,
                    )
                )


        }


        with(appComponent) {
            val activityLedgerComponent = activityLedgerComponentProvider.get()
            val startRequestComponent = createStartRequestComponent()
            provideChargingDependencies()
            evChargingSessionsComponentProvider.get()
            val roamingProgressCreatorFactory = roamingTeldeTraCreatorFactory.get()
            val okProgressCreatorFactory = okTeldeTraCreatorFactory.get()
            val chargingTransactionCreatorFactory = transactionCreatorFactory.get()
            val authorizationProviderFactory = paymentAuthorizationProviderFactory()
            // Roaming uses roamingTeldeTraCreatorFactory and otherwise okTeldeTraCreatorFactory.
            // Both get the same progressCreatorProvider and errorComponent, and the chosen creator
            // feeds the transaction creator.
            val progressCreator: EVTeldeTraCreatorProtocol = when (isRoaming) {
                true -> roamingProgressCreatorFactory.create(
                    progressCreatorProvider,
                    errorComponent
                )
                else -> okProgressCreatorFactory.create(
                    progressCreatorProvider, errorComponent
                )
            }
            // This EVChargingProviderImpl is a separate instance from the one that may serve
            // product selection, and it is passed twice to EVChargingPurchaseComponent.
            val chargingProvider = EVChargingProviderImpl(
                presenterCreator,
                evChargingProductSelectionProviderComponent
            )
            // The coordinator pairs the purchase component with the receipt component chosen
            // above. The selection component fills two slots of the payment authorization
            // provider, whose last argument is null.
            return ProductPurchaseCoordinator(
                EVChargingPurchaseComponent(
                    activityLedgerComponent,
                    chargingTransactionCreatorFactory.create(progressCreator),
                    evChargingProductSelectionProviderProtocol,
                    authorizationProviderFactory.create(
                        presenterCreator,
                        paymentAuthorizationProviderComponent,
                        evChargingProductSelectionProviderComponent,
                        evChargingProductSelectionProviderComponent,
                        null,
                    ),
                    startRequestComponent,
                    chargingProvider,
                    chargingProvider,

                ),
                impl,
                presenterCreator,
            )
        }
    }

    /**
     * action may be null and is passed unchanged to EVActionSuspendLambda along with the session.
     */
    fun presentSession(session: EVChargingSession, action: EVAction?) {
        Logger2.autoStartLogger.debug("[EVDialog] $session")
        // The session's payment token is resolved into a payment method before the session is
        // shown. Lookup errors go to ErrorLambda and never reach EVActionSuspendLambda.
        paymentMethodComponent.paymentMethodWithToken(session.paymentToken)
            .onMainValue(
            EVActionSuspendLambda(
            this,
            session,
            action,
            9
        )
        )
        .onMainError(
            ErrorLambda(2, 15, null)
        )
    }

    fun present(input: EVChargingFlowInput, isRoaming: Boolean) {
        Logger2.autoStartLogger.debug("[EVDialog] present ${input.id}")
        // The input kind picks both the dialog id and the priority. A UnitId input gets
        // UnitIdDialog with forced priority; any other input gets LocationDialog with
        // userInitiated priority.
        val viewModel = EVPopoverViewModel(
            when (input) {
                is EVChargingFlowInput.UnitId -> DialogId.UnitIdDialog
                else -> DialogId.LocationDialog
            }
        )

        // A current activity must exist and must be a BaseActivity2; otherwise the !! or the cast
        // throws before any dialog is built.
        val activity = ActivityTracker.currentActivity.get()!! as BaseActivity2
        val presenter = OKDaldaTraCreator(
            activity
        ).createPrioritizedDaldaTra(
            viewModel,
            when (input) {
                is EVChargingFlowInput.UnitId -> DialogPriority.forced
                else -> DialogPriority.userInitiated
            },
        )

        // Each present call gives the presenter creator a new NavigationStack and passes no
        // consent action.
        val purchaseCoordinator = createPurchaseCoordinator(
            NavigationPresenterCreator(
                presenter,
                NavigationStack(),
                false
            ),
            viewModel,
            input,
            ComponentGraphAccessor.get().errorHandlerComponent(),
            null,
            isRoaming,
        )

        // shouldConfirm is false only for a Location input that already names a connector. For
        // example, a Location with connector null gives true, and a UnitId input always gives
        // true. Dismissal goes through AutomaticCameraLabel wrapping the presenter.
        bindPurchase(
            purchase = purchaseCoordinator.purchase(),
            coordinator = purchaseCoordinator,
            onDismiss = AutomaticCameraLabel(presenter, 1),
            shouldConfirm = when (input) {
                is EVChargingFlowInput.Location -> input.connector == null
                else -> true
            },
        )


    }
}
