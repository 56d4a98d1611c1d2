/*
 * Declares a deprecated entry point for running a station product purchase, either started fresh
 * or resumed from an existing station transaction. Both methods take the station, the offered
 * products, a navigator, and a view-controller creator for each screen of the flow. They also take
 * payment-method, policy and error-handler components, so the caller supplies every collaborator
 * on each call. Each method returns a promise that resolves with Unit or rejects with a Throwable.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

import app.errors.Marker
import dialogs.PopoverNavigator
import dk.brarono.componentkit3.Promise
import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.ProductConfirmProviderViewControllerCreatorInterface
import torsaria.UIComponents.ProductPurchaseReceiptViewControllerCreatorProtocol
import torsaria.UIComponents.PumpOpenProviderViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.UIComponents.WashStartViewControllerCreatorInterface
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.ProductSelectionProviderInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Any use of this interface compiles with a deprecation warning carrying this message.
 */
@Deprecated("No need to"
)
interface PurchaseComponentInterface {
    /**
     * Starts a purchase from the station and products alone, with no existing transaction; the
     * wash-safety acceptance comes in as a plain flag from the caller.
     */
    fun beginPurchase(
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
        washSafetyShownAndAccepted: Boolean) : Promise<Unit, Throwable, Any?>

    /**
     * Takes the same parameters as beginPurchase, in the same order, preceded by the
     * StationTransaction to continue from; a parameter added to one method would need adding to
     * the other to keep them aligned.
     */
    fun resumePurchase(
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
        washSafetyShownAndAccepted: Boolean) : Promise<Unit, Throwable, Any?>
}
