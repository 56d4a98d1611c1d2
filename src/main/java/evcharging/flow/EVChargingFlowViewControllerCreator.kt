/*
 * Builds each step of an EV charging flow on request, each one through an interface method that a
 * flow component calls. The confirmation step is the only one kept: it is stored in
 * confirmationVM, and the payment-method method returns that same object. So
 * evChargingConfirmationViewController must run before selectedPaymentMethodViewController, or the
 * payment step is null. The station view model is built lazily from flowInput, and the roaming
 * flag picks which factory makes it. The PIN and vehicle steps share popoverViewModel.
 */
package evcharging.flow

import app.di2.AppComponent
import app.compose6.VehicleSelectionNavigationStep
import app.factory2.ComponentFactory
import app.ui.lambdas2.VehicleOdometerInputProvider
import app.wash.api.ServiceLocator
import dialogs.NavigationPresenterCreator
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderViewControllerCreatorInterface
import pin.popover.CardPinPopover
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationVM
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.EVOKReceiptNavigationStepViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel
import torsaria.UIComponents.OKCardPinProviderNavigationStepInterface
import torsaria.UIComponents.OKCardVehicleAndOdometerValuesProviderNavigationStepInterface
import torsaria.UIComponents.OKCardVehicleSelectionProviderNavigationStepInterface
import torsaria.UIComponents.PinSavePinInformationType
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationNavigationStepInterface
import torsaria.flowcomponents.ev.confirmation.EVChargingConfirmationViewControllerCreatorInterface
import torsaria.flowcomponents.ev.receipt.EVOKChargingPurchaseReceiptProviderNavigationStepProtocol
import torsaria.flowcomponents.ev.receipt.EVOKChargingPurchaseReceiptViewControllerCreatorProtocol
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingChargingPurchaseReceiptProviderNavigationStepProtocol
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingChargingPurchaseReceiptViewControllerCreatorProtocol
import torsaria.flowcomponents.ev2.EVChargingFlowInput

class EVChargingFlowViewControllerCreator(
    private val flowInput: EVChargingFlowInput,
    private val popoverViewModel: EVPopoverViewModel,
    private val navigator: NavigationPresenterCreator,
    private val roaming: Boolean,
    private val evStationViewModelFactory: EVChargingStationViewModel.Factory,
    private val roamingChargingStationVMFactory: RoamingChargingStationViewModel.Factory
) : SelectedPaymentMethodProviderViewControllerCreatorInterface,
    EVOKChargingPurchaseReceiptViewControllerCreatorProtocol,
    VehicleInformationViewControllerCreatorInterface,
    PinViewControllerCreatorInterface,
    EVChargingConfirmationViewControllerCreatorInterface,
    EVRoamingChargingPurchaseReceiptViewControllerCreatorProtocol {

    /**
     * Set only by evChargingConfirmationViewController; each call replaces it, so the
     * payment-method step is always the most recently built confirmation step.
     */
    private var confirmationVM: EVChargingConfirmationVM? = null

    @JvmField
    val stationViewModel = lazy {
        // When roaming is true the roaming factory builds the model, otherwise the EV factory
        // does; either way it is created once, on first read of value.
        if (roaming) roamingChargingStationVMFactory.create(flowInput) else evStationViewModelFactory.create(flowInput)
    }

    override fun evChargingConfirmationViewController(): EVChargingConfirmationNavigationStepInterface {
        // The creator passes itself as flowComponent, so the confirmation model can ask this
        // object for the later steps. The app component cast throws ClassCastException if the
        // locator holds another type.
        confirmationVM = EVChargingConfirmationVM(
            roamingFlow = roaming,
            flowInput = flowInput,
            navigator = navigator,
            flowComponent = this,
            preferredPaymentMethodComponentInterface = ComponentFactory.preferredPaymentMethod.value,
            evChargingComponentProtocol = (ServiceLocator.appComponent() as AppComponent).evChargingComponentProvider.get()
        )
        // The field was assigned just above, so the non-null assertion holds here.
        return confirmationVM!!
    }

    /**
     * A new receipt model with no arguments is made on every call. The roaming flag is not checked
     * here: the caller picks this method or the roaming one.
     */
    override fun evChargingPurchaseReceiptViewController(): EVOKChargingPurchaseReceiptProviderNavigationStepProtocol = EVOKReceiptNavigationStepViewModel()

    override fun evRoamingChargingPurchaseReceiptViewController(): EVRoamingChargingPurchaseReceiptProviderNavigationStepProtocol = EVRoamingReceiptNavigationStepViewModel()

    override fun pinViewController(pinSavePinInformationType: PinSavePinInformationType): OKCardPinProviderNavigationStepInterface = CardPinPopover(popoverViewModel, pinSavePinInformationType)

    /**
     * Returns null until a confirmation step has been built.
     */
    override fun selectedPaymentMethodViewController(): SelectedPaymentMethodProviderNavigationStepInterface? = confirmationVM

    /**
     * skipOdometerStep and hasOdometer are not used, so every call returns the same kind of
     * provider whatever their values.
     */
    override fun vehicleAndOdometerValuedViewController(skipOdometerStep: Boolean, hasOdometer: Boolean): OKCardVehicleAndOdometerValuesProviderNavigationStepInterface = VehicleOdometerInputProvider()

    override fun vehicleViewController(): OKCardVehicleSelectionProviderNavigationStepInterface = VehicleSelectionNavigationStep(popoverViewModel)
}
