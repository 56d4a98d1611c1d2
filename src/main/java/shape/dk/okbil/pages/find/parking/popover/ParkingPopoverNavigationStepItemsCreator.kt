/*
 * Builds the view models that act as the navigation steps of a parking popover flow, by
 * implementing a set of creator interfaces that each hand out one step. All steps draw on one
 * product selection page component, which is assembled from the app's dependency graph. Two view
 * models are shared across roles. The product selection view model is created once and serves the
 * product selection, extend, end time validation and vehicle steps. The confirm view model serves
 * the confirm, confirm end time validation, payment method and vehicle confirm steps, and is
 * rebuilt whenever confirmViewController is called, so the order of calls decides which instance
 * the other getters return.
 */
package shape.dk.okbil.pages.find.parking.popover

import app.di2.AppComponent
import app.flow3.ComponentGraphAccessor

import dk.brarono.okbilistkit.components.models.parking.ParkingProductInitialProductProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.parking.ParkingProductInitialProductProviderViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProductSelectionPageComponent
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProductSelectionPageComponentInterface
import dk.brarono.parkingkit.components.price.LPRParkingPriceComponentImpl

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressViewModel
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorViewModel

import torsaria.UIComponents.OKCardVehicleAndOdometerValuesProviderNavigationStepInterface
import torsaria.UIComponents.OKCardVehicleSelectionProviderNavigationStepInterface
import torsaria.UIComponents.ParkingConfirmEndTimeValidationProviderNavigationStepInterface
import torsaria.UIComponents.ParkingConfirmEndTimeValidationViewControllerCreatorInterface
import torsaria.UIComponents.ParkingExtendProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.ParkingExtendProductSelectionProviderViewControllerCreatorInterface
import torsaria.UIComponents.ParkingProductEndTimeValidationProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProductEndTimeValidationProviderViewControllerCreatorInterface
import torsaria.UIComponents.ParkingProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProductSelectionProviderViewControllerCreatorInterface
import torsaria.UIComponents.ParkingProgressProviderNavigationStepInterface
import torsaria.UIComponents.ParkingProgressProviderViewControllerCreatorInterface
import torsaria.UIComponents.ParkingPurchaseReceiptProviderNavigationStepProtocol
import torsaria.UIComponents.ParkingPurchaseReceiptViewControllerCreatorProtocol
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.UIComponents.VehicleProviderNavigationStepInterface
import torsaria.UIComponents.VehicleProviderViewControllerCreatorInterface
import torsaria.definitions.ParkingAction
import torsaria.flowcomponents.parking.confirm.ParkingConfirmNavigationStepProvider
import torsaria.flowcomponents.parking.confirm.ParkingConfirmViewControllerCreator
import torsaria.flowcomponents.parking.confirm.VehicleConfirmProviderNavigationStepInterface
import torsaria.flowcomponents.parking.confirm.VehicleConfirmProviderViewControllerCreatorInterface

/**
 * The constructor flags feed both shared view models. For example, restarted = true with
 * isAutomaticCameraParking = false gives the confirm view model isAutomaticLPRParking = true and
 * the product selection view model isRestartingParking = true.
 */
class ParkingPopoverNavigationStepItemsCreator constructor(
    val restarted: Boolean,
    private val isAutomaticCameraParking: Boolean,
    val parkingHeaderViewModel: ParkingAreaNameAndCodeViewModel,
) : ParkingPurchaseReceiptViewControllerCreatorProtocol,
    ParkingProductSelectionProviderViewControllerCreatorInterface,
    ParkingConfirmViewControllerCreator,
    ParkingProgressProviderViewControllerCreatorInterface,
    VehicleProviderViewControllerCreatorInterface,
    VehicleConfirmProviderViewControllerCreatorInterface,
    SelectedPaymentMethodProviderViewControllerCreatorInterface,
    VehicleInformationViewControllerCreatorInterface,
    ParkingExtendProductSelectionProviderViewControllerCreatorInterface,
    ParkingProductEndTimeValidationProviderViewControllerCreatorInterface,
    ParkingConfirmEndTimeValidationViewControllerCreatorInterface,
    ParkingProductInitialProductProviderViewControllerCreatorInterface {

    // Built from the app's dependency graph on first use
    private val productSelectionPageComponent: ParkingProductSelectionPageComponentInterface by lazy {
        // The cast requires the graph's root component to be an AppComponent; any other type
        // throws ClassCastException while the first view model is being built.
        val appComponent = ComponentGraphAccessor.component() as AppComponent
        // Because the block is lazy, each provider's get() runs once per creator instance, and
        // every view model sees the same page component. The LPR price component wraps the camera
        // parking agreement request component.
        ParkingProductSelectionPageComponent(
            parkingAreasComponent = appComponent.parkingAreasComponentProvider.get(),
            preferredPaymentMethodComponent = appComponent.preferredPaymentMethodComponentProvider.get(),
            paymentMethodComponent = appComponent.registeredPaymentMethodComponentProvider.get(),
            preferredVehicleComponent = appComponent.preferredVehicleComponentProvider.get(),
            vehiclesComponent = appComponent.vehiclesComponentProvider.get(),
            appSettingsComponent = appComponent.appConfigurationModuleProvider.get(),
            addVehicleCreatorComponent = appComponent.createAddVehicleComponent(),
            lprParkingPriceComponent = LPRParkingPriceComponentImpl(
                appComponent.cameraParkingAgreementRequestComponentProvider
                    .get()
            )
        )
    }
    /**
     * This initializer reads productSelectionPageComponent, so the lazy block above actually runs
     * during construction rather than later.
     */
    private val parkingProductSelectionViewModel = ParkingProductSelectionViewModel(
        isRestartingParking = restarted,
        isAutomaticCameraParking = isAutomaticCameraParking,
        pageComponent = productSelectionPageComponent,
        parkingHeaderViewModel = parkingHeaderViewModel
    )

    /**
     * This is a var because confirmViewController replaces it. Steps requested before any confirm
     * call get this initial instance.
     */
    private var parkingConfirmViewModel = ParkingConfirmViewModel(
        productSelectionPageComponent = productSelectionPageComponent,
        currentParkingHeaderViewModel = parkingHeaderViewModel,
        isAutomaticLPRParking = restarted || isAutomaticCameraParking,
    )

    /**
     * Returns a new instance on every call and passes it none of this creator's state.
     */
    override fun ParkingProductInitialProductProviderViewController(): ParkingProductInitialProductProviderNavigationStepInterface {
        return ParkingProductInitialProductProviderViewModel()
    }

    /**
     * Each call builds a fresh confirm view model from the same inputs and stores it. The end time
     * validation, payment method and vehicle confirm getters then return this newest instance, and
     * the previously returned instance is no longer held here.
     */
    override fun confirmViewController(): ParkingConfirmNavigationStepProvider {
        parkingConfirmViewModel = ParkingConfirmViewModel(
            productSelectionPageComponent = productSelectionPageComponent,
            currentParkingHeaderViewModel = parkingHeaderViewModel,
            isAutomaticLPRParking = restarted || isAutomaticCameraParking,
        )
        // The stored and returned objects are the same, so the confirm step and the steps fetched
        // after it share state.
        return parkingConfirmViewModel
    }

    /**
     * The getter reads the field on every access, so it follows the latest replacement made by
     * confirmViewController.
     */
    override val parkingConfirmEndTimeValidationViewController: ParkingConfirmEndTimeValidationProviderNavigationStepInterface
        get() = parkingConfirmViewModel

    /**
     * This method and the product end time validation, product selection and vehicle entity
     * methods all return the one instance created at construction, so selections made in one step
     * are visible in the others.
     */
    override fun parkingExtendProductSelectionViewController(): ParkingExtendProductSelectionProviderNavigationStepInterface {
        return parkingProductSelectionViewModel
    }

    override fun parkingProductEndTimeValidationViewController(): ParkingProductEndTimeValidationProviderNavigationStepInterface {
        return parkingProductSelectionViewModel
    }

    override fun parkingProductSelectionViewController(): ParkingProductSelectionProviderNavigationStepInterface {
        return parkingProductSelectionViewModel
    }

    /**
     * Builds a new progress view model per call. A null parkingAction is passed through unchanged,
     * and only the header view model is shared with the other steps.
     */
    override fun parkingProgressViewController(
        showExistingSession: Boolean,
        parkingAction: ParkingAction?,
    ): ParkingProgressProviderNavigationStepInterface {
        return ParkingProgressViewModel(
            showExistingSession = showExistingSession,
            parkingAction = parkingAction,
            parkingHeaderViewModel = parkingHeaderViewModel,
        )
    }

    /**
     * Each call yields a separate receipt view model with no inputs from this creator.
     */
    override fun parkingPurchaseReceiptViewController(): ParkingPurchaseReceiptProviderNavigationStepProtocol {
        return ParkingTorriLorViewModel()
    }

    /**
     * The payment method step is served by whichever confirm view model is current when this is
     * called.
     */
    override fun selectedPaymentMethodViewController(): SelectedPaymentMethodProviderNavigationStepInterface {
        return parkingConfirmViewModel
    }

    override fun vehicleAndOdometerValuedViewController(
        showVehicle: Boolean,
        showOdometer: Boolean
    ): OKCardVehicleAndOdometerValuesProviderNavigationStepInterface {
        TODO("not implemented")
    }

    /**
     * Shares the current confirm instance with the confirm and payment method steps.
     */
    override fun vehicleEntityConfirmViewController(): VehicleConfirmProviderNavigationStepInterface {
        return parkingConfirmViewModel
    }

    /**
     * The vehicle step is served by the shared product selection view model rather than a separate
     * object.
     */
    override fun vehicleEntityViewController(): VehicleProviderNavigationStepInterface {
        return parkingProductSelectionViewModel
    }

    override fun vehicleViewController(): OKCardVehicleSelectionProviderNavigationStepInterface {
        TODO("not implemented")
    }
}
