/*
 * Builds and runs the parking purchase popover flow for a parking area or an existing parking
 * session, and keeps the one open flow in activeFlow. The public entry points look up areas,
 * sessions or payment methods. They then reach startPurchaseForArea or startPurchaseForAreaId,
 * which create two popover creators, build a ProductPurchaseCoordinator through
 * createPurchaseCoordinator and register it with activeFlow.prepare before it runs. Runs started
 * here clear activeFlow when their purchase, resume or completion result arrives as a value, error
 * or cancel. showCompletedParkingSession and showParkingSessionForVehicle return early while
 * isActive() is true, whereas showParkingSession and dismissAndShowCompletedParkingSession first
 * dismiss the open popovers and continue from the dismiss callback.
 */
package parking.purchase

import com.google.android.gms.internal.mlkit_vision_barcode.vd

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.parking.ParkingAreasInvalidationComponent
import dk.brarono.okbilistkit.components.models.parking.ParkingProductInitialProductFreeHoursComponent
import dk.brarono.okbilistkit.components.models.parking.ParkingProductInitialProductProviderComponent
import dk.brarono.okbilistkit.components.models.parking.ParkingProductSelectionMaxDurationExceededHandlerComponent
import dk.brarono.okbilistkit.components.models.parking.UserLocationComponent
import dk.brarono.okbilistkit.components.models.parking.sessions.status.ParkingProgressStatusComponentCreator
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderComponent
import dk.brarono.okbilistkit.components.models.purchase.policy.ParkingPolicyAuthorizationComponent
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol
import dk.brarono.okbilistkit.di.CameraParkingModuleAccessor
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.components.flowtype.ParkingAreaFlowTypeComponent
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.ui.common.BaseActivity2

import app.bindings.AppContext
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import dialogs.DaldaTraController
import dialogs.DefaultDialog
import dialogs.NavigationStack
import dialogs.NavigationPresenterCreator
import app.flow3.ComponentGraphAccessor
import app.location2.GeoLocation
import cameraparking.CameraParkingData
import app.parking4.ParkingComponents
import parking.components.ParkingFlowDependencies
import pricing.ParkingExtendPriceRequestComponent
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okbilistkit.utilities.paymentMethodType
import pricing.ParkingPriceRequestComponent
import app.tracking2.PaymentAuthorizationTracker

import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingPopoverNavigationStepItemsCreator
import shape.dk.okbil.pages.find.parking.popover.ParkingPopoverViewModel

import torsaria.HTTP.ParkingExtendRequestComponent
import torsaria.UIComponents.ParkingConfirmEndTimeValidationProviderComponent
import torsaria.UIComponents.ParkingExtendProductSelectionProviderComponent
import torsaria.UIComponents.ParkingProductEndTimeValidationProviderComponent
import torsaria.UIComponents.ParkingProductSelectionProviderComponent
import torsaria.UIComponents.ParkingProgressProviderComponent
import torsaria.UIComponents.ParkingPurchaseReceiptProviderComponent
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.UIComponents.VehicleProviderComponent
import torsaria.definitions.ParkingAction
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.ProductPurchaseTransaction
import torsaria.flowcomponents.ParkingExtendComponentCreator
import torsaria.flowcomponents.ParkingProgressCreator
import torsaria.flowcomponents.ParkingPurchaseComponent
import torsaria.flowcomponents.ParkingPurchaseReceiptComponent
import torsaria.flowcomponents.ParkingResumeStateSelection
import torsaria.flowcomponents.ParkingStartComponentCreator
import torsaria.flowcomponents.ParkingStartPriceValidationComponent
import torsaria.flowcomponents.ParkingTransactionCreator
import torsaria.flowcomponents.parking.Start.ParkingStartTypeTrackingComponent
import torsaria.flowcomponents.parking.confirm.ParkingConfirmComponent
import torsaria.flowcomponents.parking.confirm.ParkingConfirmEndTimeValidationComponent
import torsaria.flowcomponents.parking.confirm.ParkingConfirmationProviderComponent
import torsaria.flowcomponents.parking.confirm.VehicleConfirmProviderComponent
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionComponentCreator
import torsaria.flowcomponents.parking.extend.ParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.parking.extend.end_time_selection.ParkingProductExtendEndTimeSelectionComponent
import torsaria.flowcomponents.parking.extend.price.ParkingExtendPriceCreator
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionComponent
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionPriceCreator
import torsaria.flowcomponents.parking.product_selection.end_time_selection.ParkingProductEndTimeSelectionComponent
import torsaria.flowcomponents.parking.product_selection.end_time_selection.ParkingProductEndTimeSelectionThrottler
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingProductEndTimeValidationComponent
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductComponent
import torsaria.parking.ParkingTransaction

/**
 * The three constructor components serve the lookups done before a flow opens: sessions by token
 * or vehicle registration, payment methods by token or number, and parking areas by id.
 */
class ParkingPurchaseFlowComponent(
    val parkingSessionsComponent: ParkingSessionsComponentProtocol,
    val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    val parkingAreasComponent: ParkingAreasComponentProtocol
) : Component(), ParkingPurchaseFlowCreatorComponentProtocol {

    /**
     * Holds the state shared by all entry points: the area id, the coordinator and the two popover
     * creators set by prepare. clear is called from every result callback, and the dismiss
     * callbacks in showParkingSession and dismissAndShowCompletedParkingSession call it as well.
     */
    internal val activeFlow = ParkingPopoverState()

    /**
     * Wires one coordinator from scratch on each call. Every step provider shares one
     * ParkingPopoverNavigationStepItemsCreator, and all but the initial-product provider present
     * through initialProductPopoverCreator. The step components are then nested into one another,
     * so that confirm, initial product, product selection, extend, start, progress and transaction
     * all end up in a ParkingPurchaseComponent. Nothing is stored on this class; the caller must
     * pass the result to activeFlow.prepare.
     */
    private fun createPurchaseCoordinator(
        parkingAreaId: String,
        vehicleLocation: VehicleLocationPoint?,
        initialProductPopoverCreator: NavigationPresenterCreator,
        productPurchasePopoverCreator: NavigationPresenterCreator,
        resumeState: ParkingResumeStateSelection?,
        enablePayByLicensePlate: Boolean,
        initiatedByCameraParking: Boolean,
        confirmEndTime: ParkingAction?,
        isAutomaticCameraParking: Boolean,
        parkingAreaInformationViewModel: ParkingAreaNameAndCodeViewModel,
        automaticPurchaseData: PaymentTransactionData.ParkingPaymentTransactionData?,
        maximumConfirmEndTime: Double?
    ): ProductPurchaseCoordinator {
        // isFakeAPI goes only to the product selection provider; isDemoMode, read below from the
        // same demo-mode component, goes to the other components that take a demo flag.
        val isFakeAPI = ComponentGraphAccessor.appComponent().demoModeComponent().isDemoMode
        // The camera parking flags and the area view model enter the flow here, and every provider
        // below receives this same instance.
        val popoverNavigationStepItemsCreator = ParkingPopoverNavigationStepItemsCreator(
            initiatedByCameraParking,
            isAutomaticCameraParking,
            parkingAreaInformationViewModel
        )
        val confirmationComponent = ParkingConfirmationProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator
        )
        val selectedPaymentMethodComponent = SelectedPaymentMethodProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator
        )
        // This is the only provider bound to productPurchasePopoverCreator, so the initial product
        // step shows in the second popover while all other steps use the first.
        val initialProductComponent = ParkingProductInitialProductProviderComponent(
            productPurchasePopoverCreator,
            popoverNavigationStepItemsCreator
        )
        val productSelectionComponent = ParkingProductSelectionProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator,
            isFakeAPI,
            initiatedByCameraParking
        )
        val vehicleSelectionComponent =
            VehicleProviderComponent(initialProductPopoverCreator, popoverNavigationStepItemsCreator)
        val vehicleConfirmProviderComponent = VehicleConfirmProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator
        )
        val validateProductComponent = ParkingProductEndTimeValidationProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator
        )
        val validateConfirmComponent = ParkingConfirmEndTimeValidationProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator
        )
        val progressComponent = ParkingProgressProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator,
            enablePayByLicensePlate,
            confirmEndTime
        )
        val extendSelectionComponent = ParkingExtendProductSelectionProviderComponent(
            initialProductPopoverCreator,
            popoverNavigationStepItemsCreator,
            initiatedByCameraParking
        )
        val receiptComponent = ParkingPurchaseReceiptProviderComponent(initialProductPopoverCreator, popoverNavigationStepItemsCreator)

        val dependencies = ParkingFlowDependencies
        // Passed as the error-handling environment to nearly every step component below, including
        // the confirm, product selection, extend, start, progress and transaction components.
        val parkingEnvironment = ComponentGraphAccessor.appComponent().errorHandlerComponent()
        val parkingModule = dependencies.parkingModule
        val isDemoMode = ComponentGraphAccessor.appComponent().demoModeComponent().isDemoMode
        // One tracking provider is created per coordinator and shared by the extend, start,
        // progress and start-type tracking components.
        val trackingProvider = parkingModule.createParkingTrackingProvider()

        // Confirm step
        val confirmPriceCreator = ParkingProductSelectionPriceCreator(ParkingPriceRequestComponent())
        // The confirm step receives both a start price creator and an extend price creator, so it
        // can price either a new purchase or an extension.
        val confirmExtendPriceCreator = ParkingExtendPriceCreator(ParkingExtendPriceRequestComponent())
        // Each step that can exceed the maximum duration gets its own handler; product selection
        // builds a second one from the same inputs.
        val confirmMaxDurationHandler = ParkingProductSelectionMaxDurationExceededHandlerComponent(
            parkingEnvironment,
            parkingModule.parkingAreasComponent(),
            dependencies.maxDurationAlertPresenter
        )
        val confirmEndTimeValidation =
            ParkingConfirmEndTimeValidationComponent(validateConfirmComponent, parkingModule.serviceTimeComponent())
        val confirmAreasInvalidation = ParkingAreasInvalidationComponent(parkingModule.parkingAreasComponent())
        val confirmComponent = ParkingConfirmComponent(
            parkingAreaId,
            confirmationComponent,
            confirmPriceCreator,
            confirmExtendPriceCreator,
            vehicleConfirmProviderComponent,
            confirmMaxDurationHandler,
            confirmEndTimeValidation,
            confirmAreasInvalidation,
            parkingEnvironment,
            ParkingComponents.createSessionsRefresh(),
            vehicleLocation
        )
        // Taken from the activityLedgerComponent() accessor, which is called again for the extend
        // creator and for the transaction creator.
        val purchaseActivityLedger = dependencies.activityLedgerComponent()

        // Initial product step
        val initialProduct = ParkingProductInitialProductComponent(
            parkingAreaId,
            initialProductComponent,
            parkingModule.serviceTimeComponent(),
            ParkingProductInitialProductFreeHoursComponent(parkingModule.parkingAreasComponent())
        )

        // Product selection step
        val productEndTimeValidation = ParkingProductEndTimeValidationComponent(
            parkingAreaId,
            validateProductComponent,
            parkingModule.serviceTimeComponent()
        )
        // End time selection for a new purchase validates through productEndTimeValidation, which
        // is bound to parkingAreaId.
        val productEndTimeSelection =
            ParkingProductEndTimeSelectionComponent(productSelectionComponent, true, productEndTimeValidation)
        val productPriceCreator = ParkingProductSelectionPriceCreator(ParkingPriceRequestComponent())
        val startPriceValidation = ParkingStartPriceValidationComponent(ParkingPriceRequestComponent())
        val productAreasInvalidation = ParkingAreasInvalidationComponent(parkingModule.parkingAreasComponent())
        val productMaxDurationHandler = ParkingProductSelectionMaxDurationExceededHandlerComponent(
            parkingEnvironment,
            parkingModule.parkingAreasComponent(),
            dependencies.maxDurationAlertPresenter
        )
        val productSelection = ParkingProductSelectionComponent(
            parkingAreaId,
            productEndTimeSelection,
            vehicleSelectionComponent,
            productPriceCreator,
            parkingEnvironment,
            startPriceValidation,
            productAreasInvalidation,
            isDemoMode,
            productMaxDurationHandler,
            vehicleLocation,
            maximumConfirmEndTime
        )
        val userLocationComponent = UserLocationComponent(parkingModule.locationComponent())
        val transactionEndTimeValidation =
            ParkingComponents.createEndTimeValidation(parkingEnvironment)

        // Extend step
        val extendEndTimeValidation = ParkingProductEndTimeValidationComponent(
            parkingAreaId,
            validateProductComponent,
            parkingModule.serviceTimeComponent()
        )
        // The extend selection uses a ParkingProductEndTimeSelectionThrottler and a validation
        // built from the same validateProductComponent provider as the product selection step.
        val extendEndTimeSelection = ParkingProductExtendEndTimeSelectionComponent(
            extendSelectionComponent,
            ParkingProductEndTimeSelectionThrottler(),
            extendEndTimeValidation
        )
        val extendPriceCreator = ParkingExtendPriceCreator(ParkingExtendPriceRequestComponent())
        // In demo mode the extend request comes from the app graph's fake parking request
        // provider. Otherwise a real request component is built, so an extension in demo mode
        // never goes through ParkingExtendRequestComponent.
        val extendRequestComponent: ParkingExtendRequestComponentProtocol = if (isDemoMode) {
            ComponentGraphAccessor.appComponent().fakeParkingRequestComponentProvider.get()
        } else {
            // The lazy API dictionary creator is cast to APIDictionaryComponentCreatorInterface; a
            // value of another type throws ClassCastException here.
            ParkingExtendRequestComponent(
                ParkingComponents.apiDictionaryCreatorLazy.value as APIDictionaryComponentCreatorInterface,
                ComponentGraphAccessor.appComponent().getDeviceIdProviderComponent()
            )
        }
        // Performs the extension itself: it sends the request and then runs end-time validation
        // and a sessions refresh through freshly created components.
        val extendComponentCreator = ParkingExtendComponentCreator(
            extendRequestComponent,
            dependencies.activityLedgerComponent(),
            parkingEnvironment,
            trackingProvider,
            ParkingComponents.createEndTimeValidation(parkingEnvironment),
            ParkingComponents.createSessionsRefresh()
        )
        // Receives the same confirmComponent that the purchase component gets, so extend and first
        // purchase share one confirm step.
        val extendSelectionCreator = ParkingExtendProductSelectionComponentCreator(
            extendEndTimeSelection,
            extendPriceCreator,
            extendComponentCreator,
            parkingEnvironment,
            ParkingComponents.createSessionsRefresh(),
            isDemoMode,
            confirmComponent
        )

        // Start step
        val startComponentCreator = ParkingStartComponentCreator(
            userLocationComponent,
            vehicleLocation,
            parkingModule.parkingStartRequestComponent(),
            trackingProvider,
            parkingEnvironment,
            ParkingAreasInvalidationComponent(parkingModule.parkingAreasComponent()),
            ParkingComponents.createSessionsRefresh(),
            CameraParkingModuleAccessor.entryPoint.startCameraParkingRequestComponent,
            ParkingAreaFlowTypeComponent(parkingModule.parkingAreasComponent())
        )

        // Progress step
        val stopRequestComponent = parkingModule.parkingStopRequestComponent()
        val statusAppComponent = ComponentGraphAccessor.appComponent()
        // Builds progress status from the sessions and service-time components taken from the app
        // graph, not from the constructor's parkingSessionsComponent.
        val progressStatusCreator = ParkingProgressStatusComponentCreator(
            statusAppComponent.parkingSessionsComponentProvider.get(),
            statusAppComponent.serviceTimeComponentProvider.get()
        )
        // Progress holds the stop request and extendSelectionCreator, so stopping or extending a
        // running session both start from the progress step.
        val progressCreator = ParkingProgressCreator(
            progressComponent,
            stopRequestComponent,
            extendSelectionCreator,
            progressStatusCreator,
            parkingEnvironment,
            trackingProvider,
            ParkingComponents.createSessionsRefresh(),
            isDemoMode
        )

        // Transaction
        val policyAppComponent = ComponentGraphAccessor.appComponent()
        // Authorizes against the sessions provider and stored parking policy, using
        // PermissiveParkingPermission as the permission component.
        val policyAuthorizationComponent = ParkingPolicyAuthorizationComponent(
            policyAppComponent.parkingSessionsComponentProvider.get(),
            app.di2.PermissiveParkingPermission(),
            policyAppComponent.parkingPolicyStorageProvider.get()
        )
        val transactionActivityLedger = dependencies.activityLedgerComponent()
        // The settings component is looked up but not kept
        ComponentGraphAccessor.appComponent().getAppSettingsComponent()
        // A new PaymentAuthorizationTracker per coordinator, so authorization state is not shared
        // between flows.
        val transactionStore = PaymentAuthorizationTracker()
        val startTypeTracking = ParkingStartTypeTrackingComponent(initiatedByCameraParking, trackingProvider)
        // resumeState and automaticPurchaseData reach the flow here; a null resumeState is passed
        // as is, as startPurchaseForArea does for a new purchase.
        val transactionCreator = ParkingTransactionCreator(
            startComponentCreator,
            progressCreator,
            policyAuthorizationComponent,
            resumeState,
            extendSelectionCreator,
            parkingEnvironment,
            transactionActivityLedger,
            null,
            transactionStore,
            startTypeTracking,
            transactionEndTimeValidation,
            automaticPurchaseData
        )
        // Payment authorization presents through initialProductPopoverCreator and carries
        // vehicleLocation. It is built by a factory from the app graph, once per coordinator.
        val paymentAuthorizationProvider = ComponentGraphAccessor.appComponent()
            .paymentAuthorizationProviderFactory()
            .create(
                initialProductPopoverCreator,
                selectedPaymentMethodComponent,
                popoverNavigationStepItemsCreator,
                null,
                vehicleLocation
            )
        // Top of the nesting: initial product, product selection, confirm and transaction steps
        // plus payment authorization, with automaticPurchaseData passed again at this level.
        val purchaseComponent = ParkingPurchaseComponent(
            purchaseActivityLedger,
            initialProduct,
            productSelection,
            confirmComponent,
            confirmationComponent,
            transactionCreator,
            paymentAuthorizationProvider,
            null,
            automaticPurchaseData
        )
        val receipt = ParkingPurchaseReceiptComponent(receiptComponent)
        // The coordinator keeps initialProductPopoverCreator along with the purchase and receipt
        // components.
        return ProductPurchaseCoordinator(purchaseComponent, receipt, initialProductPopoverCreator)
    }

    /**
     * Reports activeFlow.isComplete; every guard in this class that calls isActive() or reads
     * isComplete depends on this value.
     */
    override fun isActive(): Boolean = activeFlow.isComplete

    /**
     * Both checks must hold: with an active flow for area "A", a query for "B" returns false.
     */
    override fun isActiveForParkingAreaId(parkingAreaId: String): Boolean {
        return isActive() && activeFlow.areaId == parkingAreaId
    }

    /**
     * No isActive() check is made, and the purchase is started inside async.
     */
    override fun startParking(
        parkingArea: ParkingAreaProtocol,
        vehicleLocation: GeoLocation?,
        maximumConfirmEndTime: Double?
    ) {
        async {
            startPurchaseForArea(
                parkingArea,
                vehicleLocation,
                maximumConfirmEndTime = maximumConfirmEndTime
            )
        }
    }

    /**
     * With a confirmEndTime, an open flow is dismissed before the session is shown. Without one,
     * the session is looked up and resumed at once, whatever the state of activeFlow.
     */
    override fun showParkingSession(sessionID: String, confirmEndTime: ParkingAction?) {
        if (confirmEndTime != null) {
            val isFlowActive = activeFlow.isComplete
            // Looks up the session by token and resumes it with confirmEndTime; a null session
            // does nothing.
            val showSession: () -> Unit = {
                parkingSessionsComponent.parkingSessionWithToken(sessionID)
                    .onValue({ session ->
                        if (session != null) {
                            resumeParkingSession(session, confirmEndTime, null, null)
                        }
                    }, dispatcher)
            }
            // While a flow is open, the session is shown only after its popovers are gone.
            // The dismiss callback must be set on the initial popover before either popover is
            // dismissed, or the dismissal runs without showing the session. If the initial popover
            // creator is null, no callback is set and this call never shows the session.
            if (isFlowActive) {
                // Show the session once the open popovers have been dismissed
                val initialProductPopoverCreator = activeFlow.initialProductPopoverCreator
                // The cast requires the stored creator to be a DaldaTraController; the callback
                // clears activeFlow before showSession opens the new flow.
                if (initialProductPopoverCreator != null) {
                    (initialProductPopoverCreator as DaldaTraController).daldaTraViewModel.onDismissCallback = { activeFlow.clear(false); showSession() }
                }
                // The product popover is dismissed first, while the initial popover and its
                // callback are still in place.
                val productPurchasePopoverCreator = activeFlow.productPurchasePopoverCreator
                if (productPurchasePopoverCreator != null) {
                    (productPurchasePopoverCreator as DaldaTraController).dismiss()
                }
                // Read again from activeFlow, after the product popover is dismissed, before the
                // initial popover is dismissed.
                val currentInitialPopoverCreator = activeFlow.initialProductPopoverCreator
                if (currentInitialPopoverCreator != null) {
                    (currentInitialPopoverCreator as DaldaTraController).dismiss()
                }
                return
            }
            // No flow is open, so the session is shown directly.
            showSession()
            return
        }
        // Same lookup as showSession, with a null confirmEndTime passed through.
        parkingSessionsComponent.parkingSessionWithToken(sessionID)
            .onValue({ session ->
                if (session != null) {
                    resumeParkingSession(session, confirmEndTime, null, null)
                }
            }, dispatcher)
    }

    override fun showCompletedParkingSession(
        cameraParkingNotificationData: CameraParkingData,
        activity: BaseActivity
    ) {
        // Does nothing while a flow is open. The vehicle's session is resumed with the notification's
        // automatic payment (AutomaticParkingCollector); when no session is found, the flow opens
        // completed with that payment (ParkingPurchaseStarter). A null session ends silently.
        if (isActive()) return
        // Looks up by the notification's vehicle registration; a lookup error goes to
        // ParkingPurchaseStarter with that error.
        parkingSessionsComponent.parkingSessionWithVehicleRegistration(cameraParkingNotificationData.vehicleRegistration)
            .onValue({ session ->
                if (session != null) {
                    // The collector is built with the notification data, this component and the
                    // activity, then invoked with the found session.
                    AutomaticParkingCollector(cameraParkingNotificationData, this, activity)(session)
                }
            }, dispatcher)
            .onError({ error -> ParkingPurchaseStarter(cameraParkingNotificationData, activity, this)(error) }, dispatcher)
    }

    override fun showParkingSessionForVehicle(
        vehicleRegistration: String,
        activity: BaseActivity
    ) {
        if (isActive()) return
        // Resumes the vehicle's session with the given activity. A lookup error is ignored and a
        // null session does nothing.
        parkingSessionsComponent.parkingSessionWithVehicleRegistration(vehicleRegistration)
            .onValue({ session ->
                if (session != null) {
                    resumeParkingSession(session, null, null, activity)
                }
            }, dispatcher)
            .onError({ }, dispatcher)
    }

    override fun extendParkingSession(sessionID: String) {
        async {
            // Waits for the lookup inside async; an error or a missing value both yield null.
            val session = parkingSessionsComponent.parkingSessionWithToken(sessionID).waitForResult().valueOrNull
            if (session != null) {
                // Always resumes at the progress step, where extendSelectionCreator is reachable,
                // with no confirmEndTime, payment data or activity.
                resumeSessionPurchase(session, ParkingResumeStateSelection.progress, null, null, null)
            }
        }
    }

    /**
     * The dismissal order matches showParkingSession: callback first, then the product popover,
     * then the initial popover.
     */
    override fun dismissAndShowCompletedParkingSession(
        cameraParkingNotificationData: CameraParkingData,
        activity: BaseActivity
    ) {
        // The open popovers are dismissed first: the completed session's popover (of their dialog
        // id) shows only once they are gone, as in showParkingSession.
        val initialProductPopoverCreator = activeFlow.initialProductPopoverCreator as DaldaTraController?
        if (initialProductPopoverCreator != null) {
            // The callback clears activeFlow first, so the isActive() guard in
            // showCompletedParkingSession can let the call through.
            initialProductPopoverCreator.daldaTraViewModel.onDismissCallback = {
                activeFlow.clear(false)
                showCompletedParkingSession(cameraParkingNotificationData, activity)
            }
            (activeFlow.productPurchasePopoverCreator as DaldaTraController?)?.dismiss()
            // Dismissing the initial popover triggers the callback set above, which then shows the
            // completed session.
            initialProductPopoverCreator.dismiss()
            return
        }
        // Without an initial popover creator, activeFlow is cleared directly and the completed
        // session is shown at once.
        activeFlow.clear(true)
        showCompletedParkingSession(cameraParkingNotificationData, activity)
    }

    /**
     * Opens the parking popover for the area with [parkingAreaId] and registers the new flow in [activeFlow].
     *
     * @param parkingAreaId Id of the parking area to open the flow for
     * @param vehicleLocation Users' location to be included in the purchase payload
     * @param resumeState The state the flow is opened in
     * @param activity Activity to show the popover in; the current activity is used when null
     */
    suspend fun startPurchaseForAreaId(
        parkingAreaId: String,
        vehicleLocation: VehicleLocationPoint?,
        resumeState: ParkingResumeStateSelection,
        confirmEndTime: ParkingAction?,
        automaticPurchaseData: PaymentTransactionData.ParkingPaymentTransactionData?,
        isAutomaticCameraParking: Boolean,
        activity: BaseActivity?
    ): ProductPurchaseCoordinator {
        // The vehicle location, when present, is passed through vd.d as the area view model's
        // initial location.
        val parkingAreaInformationViewModel = ParkingAreaNameAndCodeViewModel(
            initialParkingLocation = vehicleLocation?.let { vd.d(it) }
        )

        // A failed or empty area lookup leaves the view model without area data; the flow opens
        // anyway.
        val area = parkingAreasComponent.parkingAreaWithId(parkingAreaId).waitForResult().valueOrNull
        if (area != null) {
            // The font size is set only when the area was found, unlike startPurchaseForArea,
            // which always sets 22.
            parkingAreaInformationViewModel.updateStateFromParkingArea(area)
            parkingAreaInformationViewModel.fontSize.set(22f)
        }
        val popoverViewModel = ParkingPopoverViewModel(parkingAreaInformationViewModel)
        // Uses activity when given; otherwise the current activity, which must be non-null (!!
        // throws NullPointerException) and a BaseActivity2.
        val popoverFactory =
            (activity ?: AppContext.currentActivity.get()!! as BaseActivity2).let(::OKDaldaTraCreator)
        // This popover creator is what activeFlow.prepare stores, and it is what later casts to
        // DaldaTraController in the dismiss paths.
        val popoverCreator = popoverFactory.createPrioritizedDaldaTra(
            daldaTraViewModel = popoverViewModel,
            dialogPriority = DialogPriority.userInitiated,
            backgroundColorRes = R.color.dark100
        )
        val initialProductPopoverCreator =
            NavigationPresenterCreator(popoverCreator, NavigationStack(), true)
        // The second popover is always built on the current activity, even when an activity is
        // passed in.
        val coordinatorCallbacks = createDaldaTraPair()
        // Unlike startPurchaseForArea, this path enables pay-by-license-plate, marks the flow as
        // not started by camera parking and passes no maximum end time.
        val purchaseCoordinator = createPurchaseCoordinator(
            parkingAreaId = parkingAreaId,
            vehicleLocation = vehicleLocation,
            initialProductPopoverCreator = initialProductPopoverCreator,
            productPurchasePopoverCreator = coordinatorCallbacks.first,
            resumeState = resumeState,
            enablePayByLicensePlate = true,
            initiatedByCameraParking = false,
            confirmEndTime = confirmEndTime,
            isAutomaticCameraParking = isAutomaticCameraParking,
            parkingAreaInformationViewModel = parkingAreaInformationViewModel,
            automaticPurchaseData = automaticPurchaseData,
            maximumConfirmEndTime = null
        )
        // Registers the flow before returning, but does not start it; callers must call
        // resumePurchase or resumeCompleted and clear activeFlow from its result.
        activeFlow.prepare(
            parkingAreaId,
            purchaseCoordinator,
            popoverCreator,
            coordinatorCallbacks.second
        )
        return purchaseCoordinator
    }

    /**
     * Builds the second popover on a dialog-wrapping navigation view model with wrapped height. It
     * returns both a navigation creator for the flow and the raw controller, which activeFlow
     * stores for later dismissal.
     */
    private fun createDaldaTraPair(): Pair<NavigationPresenterCreator, DaldaTraController> {
        val parkingFlowWeb = AnyNavigationViewModel(DefaultDialog.instance)
        parkingFlowWeb.wrapHeight.set(true)
        // The current activity must be set and be a BaseActivity2, or the cast below throws.
        val activity = AppContext.currentActivity.get()
        val daldaTraCreator = OKDaldaTraCreator(activity!! as BaseActivity2)
            .createPrioritizedDaldaTra(
                daldaTraViewModel = parkingFlowWeb,
                dialogPriority = DialogPriority.userInitiated,
                backgroundColorRes = R.color.dark100
            )
        val creator = NavigationPresenterCreator(daldaTraCreator, NavigationStack(), true)
        return Pair(creator, daldaTraCreator)
    }

    /**
     * Starts parking flow for a given parking area. The state of the flow is controlled via [activeFlow].
     *
     * @param parkingArea parking area to initiate parking for
     * @param vehicleLocation Users' location to be included in the purchase payload
     * @param resumePurchase Passed on as whether the flow was initiated by camera parking
     */
    fun startPurchaseForArea(
        parkingArea: ParkingAreaProtocol,
        vehicleLocation: GeoLocation?,
        resumePurchase: Boolean = true,
        maximumConfirmEndTime: Double? = null
    ) {
        // Latitude and longitude, each possibly null, are passed to vd.e, and a null result leaves
        // the flow without a start location.
        val startLocation = vd.e(vehicleLocation?.latitude, vehicleLocation?.longitude)
        val parkingAreaInformationViewModel = ParkingAreaNameAndCodeViewModel(
            parkingArea,
            startLocation?.let { vd.d(it) }
        )
        // Set unconditionally, since the area object is already at hand here.
        parkingAreaInformationViewModel.fontSize.set(22f)
        val popoverViewModel = ParkingPopoverViewModel(parkingAreaInformationViewModel)
        val popoverFactory =
            (AppContext.currentActivity.get()!! as BaseActivity2).let(
                ::OKDaldaTraCreator
            )
        val popoverCreator = popoverFactory.createPrioritizedDaldaTra(
            daldaTraViewModel = popoverViewModel,
            dialogPriority = DialogPriority.userInitiated,
            backgroundColorRes = R.color.dark100
        )

        val initialProductPopoverCreator =
            NavigationPresenterCreator(popoverCreator, NavigationStack(), true)

        val coordinatorCallbacks = createDaldaTraPair()

        // resumePurchase is passed through as initiatedByCameraParking, and with its default of
        // true the expired-session path of resumeParkingSession takes it as true. No resume state,
        // confirm end time or automatic payment is given, so the flow starts as a new purchase.
        val purchaseCoordinator = createPurchaseCoordinator(
            parkingAreaId = parkingArea.id,
            vehicleLocation = startLocation,
            initialProductPopoverCreator = initialProductPopoverCreator,
            productPurchasePopoverCreator = coordinatorCallbacks.first,
            resumeState = null,
            enablePayByLicensePlate = false,
            initiatedByCameraParking = resumePurchase,
            confirmEndTime = null,
            isAutomaticCameraParking = parkingArea.isAutomaticCameraParking,
            parkingAreaInformationViewModel = parkingAreaInformationViewModel,
            automaticPurchaseData = null,
            maximumConfirmEndTime = maximumConfirmEndTime
        )

        // Registered before purchase() starts, so isActive and the dismiss paths see this flow
        // while it runs.
        activeFlow.prepare(
            parkingArea.id,
            purchaseCoordinator,
            popoverCreator,
            coordinatorCallbacks.second
        )

        // All three outcomes clear activeFlow, so a finished, failed or cancelled purchase always
        // frees the slot for the next flow.
        purchaseCoordinator.purchase()
            .onValue({ activeFlow.clear(false) }, dispatcher)
            .onError({ activeFlow.clear(false) }, dispatcher)
            .onCancel({ activeFlow.clear(false) }, dispatcher)
    }

    /**
     * Looks up the payment method of the session and continues its purchase flow.
     *
     * @param areaId Session to resume
     * @param resumeState What new state should be opened
     * @param activity Activity to show the popover in; the current activity is used when null
     */
    suspend fun resumeSessionPurchase(
        areaId: LocalParkingSession,
        resumeState: ParkingResumeStateSelection,
        confirmEndTime: ParkingAction?,
        paymentData: PaymentTransactionData.ParkingPaymentTransactionData?,
        activity: BaseActivity?
    ) {
        // The session's payment identification is tried first as a token, then as a number; the
        // first non-null lookup result wins.
        val paymentIdentification = areaId.parkingSession.paymentIdentification
        // The result is cast to PaymentMethod?; a found method of another type throws
        // ClassCastException here.
        val paymentMethod =
            (paymentMethodComponent.paymentMethodWithToken(paymentIdentification)
                .waitForResult().valueOrNull
                ?: paymentMethodComponent.paymentMethodWithNumber(paymentIdentification)
                    .waitForResult().valueOrNull) as PaymentMethod?
        val method = paymentMethod?.paymentMethodType

        // No method found, or a method without a derivable type, both give a transaction marked as
        // missing its payment method; only when both exist are token, id and type set.
        val transaction: ParkingTransaction = when {
            paymentMethod == null -> ParkingTransaction.withMissingPaymentMethod(areaId)
            method == null -> ParkingTransaction.withMissingPaymentMethod(areaId)
            else -> ParkingTransaction(
                paymentToken = paymentMethod.token,
                paymentMethodID = paymentMethod.id,
                paymentMethodType = method,
                parkingSession = areaId
            )
        }

        // The session itself, not an area id, is passed on, together with the transaction built
        // above.
        resumePurchaseFlow(
            session = areaId,
            transaction = transaction,
            resumeState = resumeState,
            confirmEndTime = confirmEndTime,
            paymentData = paymentData,
            activity = activity
        )
    }

    /**
     * Resumes the flow of an active session; for an expired session its parking area is looked up.
     */
    suspend fun resumeParkingSession(
        session: LocalParkingSession,
        confirmEndTime: ParkingAction?,
        paymentData: PaymentTransactionData.ParkingPaymentTransactionData.Automatic?,
        activity: BaseActivity?
    ) {
        // Only active and expired sessions are handled; any other status returns without opening a
        // flow.
        when (session.status) {
            ParkingSessionStatus.active.rawValue ->
                resumeSessionPurchase(
                    areaId = session,
                    resumeState = ParkingResumeStateSelection.progress,
                    confirmEndTime = confirmEndTime,
                    paymentData = paymentData,
                    activity = activity
                )
            ParkingSessionStatus.expired.rawValue -> {
                // An expired session is not resumed: its area is looked up and a new purchase
                // starts there, with no location. confirmEndTime, paymentData and activity are not
                // used on this path.
                val areaId = session.parkingSession.areaId()
                parkingAreasComponent.parkingAreaWithId(areaId)
                    .onValue({ parkingArea ->
                        if (parkingArea != null) {
                            // This is the non-suspending entry that also runs purchase() and
                            // clears activeFlow on its result.
                            startPurchaseForArea(parkingArea, null)
                        }
                    }, dispatcher)
                    .onError({ }, dispatcher)
            }
        }
    }

    /**
     * Continue an incomplete parking purchase flow
     */
    suspend fun resumePurchaseFlow(
        session: LocalParkingSession,
        transaction: ParkingTransaction,
        resumeState: ParkingResumeStateSelection,
        confirmEndTime: ParkingAction?,
        paymentData: PaymentTransactionData.ParkingPaymentTransactionData?,
        activity: BaseActivity?
    ) {
        // Area id, location and camera-parking flag all come from the stored session, so the
        // resumed flow matches the original purchase.
        val parkingAreaId = session.parkingSession.areaId()
        val location = session.parkingSession.vehicleLocation()
        val itAutomaticCameraParking = session.parkingSession.isAutomaticCameraParking
        // Resume the given step
        val purchaseCoordinator = startPurchaseForAreaId(
            parkingAreaId = parkingAreaId,
            vehicleLocation = location,
            resumeState = resumeState,
            confirmEndTime = confirmEndTime,
            automaticPurchaseData = paymentData,
            isAutomaticCameraParking = itAutomaticCameraParking,
            activity = activity
        )
        // resumePurchase continues from transaction at the chosen resumeState, and every outcome
        // clears activeFlow.
        purchaseCoordinator.resumePurchase(transaction)
            .onValue({ activeFlow.clear(false) }, dispatcher)
            .onError({ activeFlow.clear(false) }, dispatcher)
            .onCancel({ activeFlow.clear(false) }, dispatcher)
    }

    /**
     * Opens the flow for the parking area and resumes it with the completed automatic payment.
     *
     * @param parkingAreaId Id of the parking area to open the flow for
     * @param progressComponent The state the flow is opened in
     * @param paymentTransaction Completed automatic payment
     */
    suspend fun completePurchase(
        parkingAreaId: String,
        progressComponent: ParkingResumeStateSelection.progress,
        paymentTransaction: PaymentTransactionData.ParkingPaymentTransactionData.Automatic,
        activity: BaseActivity?
    ) {
        // Opens without a vehicle location and always as automatic camera parking, carrying the
        // completed payment as automatic purchase data.
        val purchaseCoordinator = startPurchaseForAreaId(
            parkingAreaId = parkingAreaId,
            vehicleLocation = null,
            resumeState = progressComponent,
            confirmEndTime = null,
            automaticPurchaseData = paymentTransaction,
            isAutomaticCameraParking = true,
            activity = activity
        )
        // The completed payment is wrapped twice, first as a completed PaymentTransaction keyed by
        // its own paymentIdentification, then as a completed ProductPurchaseTransaction.
        purchaseCoordinator.resumeCompleted(
            ProductPurchaseTransaction.completedWithPaymentTransaction(
                PaymentTransaction.completed(
                    paymentTransaction,
                    paymentTransaction.paymentIdentification
                )
            )
        ).onValue({
            // On success activeFlow is cleared only if it still belongs to this area, so a flow
            // opened in between for another area is kept; error and cancel clear without that
            // check.
            if (isActiveForParkingAreaId(parkingAreaId)) {
                activeFlow.clear(false)
            }
        }, dispatcher)
            .onError({ activeFlow.clear(false) }, dispatcher)
            .onCancel({ activeFlow.clear(false) }, dispatcher)
    }
}
