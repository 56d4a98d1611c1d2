/*
 * Passes station purchase requests on to a purchase component and observer requests on to a
 * preferred-payment-method component. The two purchase methods take the UI creators, navigator and
 * providers from the caller. They add two values fixed at construction, the policy authorization
 * component and the wash-safety flag, so every flow started from one instance uses the same policy
 * and flag. Each purchase call wraps the delegate's promise in promiseAsync and blocks inside it
 * on waitForResult. An observer registered under a key is later removed with that same key.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import app.common.ObserverKey
import dialogs.PopoverNavigator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.ProductPurchaseErrorHandlerInformationProviderInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.PurchaseComponentInterface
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
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.ProductSelectionProviderInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Holds four dependencies that are set once in the constructor and never reassigned, and keeps no
 * other state of its own, so every call on an instance goes through these same delegates.
 */
@Deprecated("")
class StationPopoverComponent(private val purchaseComponent: PurchaseComponentInterface,
                              private val washSafetyShownAndAccepted: Boolean,
                              private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
                              private val policyComponent: PolicyAuthorizationComponentInterface<StationProduct>) :
        Component(), StationPopoverComponentInterface {

    /**
     * Construction contract for this component: the caller supplies only the purchase error
     * information provider, so whatever implements create must obtain the four constructor values
     * itself.
     */
    interface Factory {
        fun create(errorInformationProvider: ProductPurchaseErrorHandlerInformationProviderInterface): StationPopoverComponent
    }

    /**
     * Starts a new purchase at the given station for the offered products. Every argument is
     * passed by name and unchanged to purchaseComponent.beginPurchase, with policyComponent and
     * washSafetyShownAndAccepted added from the constructor, so a caller cannot vary either value
     * per call.
     */
    override fun beginPurchase(station: StationProtocol,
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
                               vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface): Promise<Any?, Throwable, Any?> =
            promiseAsync {
                // waitForResult keeps the promiseAsync block from finishing until the delegate's
                // promise settles, and named arguments keep this long parameter list matched by
                // name rather than by position.
                purchaseComponent.beginPurchase(
                        station = station,
                        products = products,
                        productSelectionProvider = productSelectionProvider,
                        navigationController = navigationController,
                        productPurchaseCoordinatorViewControllerCreator = productPurchaseCoordinatorViewControllerCreator,
                        washStartedProviderViewControllerCreator = washStartedProviderViewControllerCreator,
                        washSelectProductViewControllerCreator = washSelectProductViewControllerCreator,
                        pinViewControllerCreator = pinViewControllerCreator,
                        pumpOpenViewControllerCreator = pumpOpenViewControllerCreator,
                        productConfirmProviderViewControllerCreator = productConfirmProviderViewControllerCreator,
                        errorHandlerComponent = errorHandlerComponent,
                        selectedPaymentMethodProvider = selectedPaymentMethodProvider,
                        vehicleInformationViewControllerCreator = vehicleInformationViewControllerCreator,
                        policyComponent = policyComponent,
                        washSafetyShownAndAccepted = washSafetyShownAndAccepted
                ).waitForResult()
            }

    /**
     * Continues an existing transaction instead of starting a fresh one. Apart from the leading
     * transaction argument it takes the same parameters as beginPurchase and forwards them the
     * same way, with the same policy component and wash-safety flag added.
     */
    override fun resumePurchase(transaction: StationTransaction,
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
                                vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface): Promise<Any?, Throwable, Any?> =
            promiseAsync {
                // Same blocking pattern as in beginPurchase: the block stays open until the
                // promise from purchaseComponent.resumePurchase settles, and the transaction is
                // passed through first, exactly as received.
                purchaseComponent.resumePurchase(
                        transaction = transaction,
                        station = station,
                        products = products,
                        productSelectionProvider = productSelectionProvider,
                        navigationController = navigationController,
                        productPurchaseCoordinatorViewControllerCreator = productPurchaseCoordinatorViewControllerCreator,
                        washStartedProviderViewControllerCreator = washStartedProviderViewControllerCreator,
                        washSelectProductViewControllerCreator = washSelectProductViewControllerCreator,
                        pinViewControllerCreator = pinViewControllerCreator,
                        pumpOpenViewControllerCreator = pumpOpenViewControllerCreator,
                        productConfirmProviderViewControllerCreator = productConfirmProviderViewControllerCreator,
                        errorHandlerComponent = errorHandlerComponent,
                        selectedPaymentMethodProvider = selectedPaymentMethodProvider,
                        vehicleInformationViewControllerCreator = vehicleInformationViewControllerCreator,
                        policyComponent = policyComponent,
                        washSafetyShownAndAccepted = washSafetyShownAndAccepted
                ).waitForResult()
            }

    /**
     * Returns the preferred payment method component's promise directly, without promiseAsync or
     * waitForResult, so registering under the key does not block the caller.
     */
    override fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, Any?> {
        return preferredPaymentMethodComponent.observePreferredPaymentMethod(key)
    }

    /**
     * Unregisters whatever observePreferredPaymentMethod registered under this key. Despite the
     * plural name, it forwards a single removeObserver call for that one key.
     */
    override fun removeObservers(key: ObserverKey) {
        preferredPaymentMethodComponent.removeObserver(key)
    }
}
