/*
 * Declares the contract a station popover uses to run product purchases and to observe the
 * preferred payment method. beginPurchase and resumePurchase differ only in that resume takes an
 * existing station transaction first. Both take the station, its products, a set of
 * view-controller creators, a navigator and providers, and both return a promise. The observer
 * pair works by key: the key passed to observePreferredPaymentMethod is the one to pass to
 * removeObservers when the caller stops observing.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import app.common.ObserverKey
import dialogs.PopoverNavigator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodProviderInterface
import dk.brarono.okstationskit.entities.StationProtocol
import app.errors.Marker
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.ProductConfirmProviderViewControllerCreatorInterface
import torsaria.UIComponents.ProductPurchaseReceiptViewControllerCreatorProtocol
import torsaria.UIComponents.PumpOpenProviderViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.UIComponents.WashStartViewControllerCreatorInterface
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.ProductSelectionProviderInterface

/**
 * Neither the policy component nor the wash-safety flag appears in these signatures, so an
 * implementation must supply both itself. StationPopoverComponent takes them at construction.
 */
@Deprecated("")
interface StationPopoverComponentInterface {
    /**
     * Starts a purchase. The promise carries an Any? value and a Throwable error, so callers get
     * no typed result and must handle failures as Throwable.
     */
    fun beginPurchase(station: StationProtocol,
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
                      vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface
    ): Promise<Any?, Throwable, Any?>


    /**
     * Resumes the flow for an already existing transaction. The remaining parameters are the same
     * kinds of objects, in the same order, as for beginPurchase.
     */
    fun resumePurchase(transaction: StationTransaction,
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
                       vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface
    ): Promise<Any?, Throwable, Any?>

    /**
     * Registers an observer under key and returns a promise whose value type is non-null Any,
     * unlike the purchase methods.
     */
    fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, Any?>
    /**
     * Counterpart of observePreferredPaymentMethod: pass the same key that was used to register in
     * order to stop observing.
     */
    fun removeObservers(key: ObserverKey)
}
