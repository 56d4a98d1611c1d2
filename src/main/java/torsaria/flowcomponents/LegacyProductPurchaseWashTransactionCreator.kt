/*
 * Builds wash transaction components for the legacy product purchase path. The constructor holds
 * collaborators that every component it makes shares. washTransactionComponent combines them with
 * per-transaction inputs into a LegacyWashTransactionComponent. washTransactionResumeComponent
 * rebuilds a component from an existing StationTransaction through WashTransactionResumeComponent.
 * Neither method stores anything between calls, so each call returns a new component wired to the
 * same shared instances.
 */
package torsaria.flowcomponents

import app.errors.Marker

import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.UIComponents.WashConfirmStartProviderInterface
import torsaria.WashTrackingProviderInterface
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.WashTransactionResumeComponent
import torsaria.flowcomponents.station.wash.transaction.WashStartedCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface
import torsaria.flowcomponents.station.wash.transaction.WashTransactionCreatorInterface
import torsaria.flowcomponents.station.wash.transaction.legacy.LegacyWashTransactionComponent
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Each constructor collaborator is handed unchanged to the components built here; the creator
 * itself calls none of them.
 */
class LegacyProductPurchaseWashTransactionCreator(
    private val washConfigurationProvider: WashConfigurationProviderInterface,
    private val policy: PolicyAuthorizationComponentInterface<StationProduct>,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val washStartedCreator: WashStartedCreatorInterface,
    private val errorHandler: Marker,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface
): WashTransactionCreatorInterface {

    /**
     * Returns a new component on every call; transactionLedger and selectedVehicle may be null and
     * are passed on as null.
     */
    override fun washTransactionComponent(
        transactionID: String,
        product: StationProduct,
        washProductProvider: WashProductSelectionProviderInterface,
        zenroLioProductProvider: ZenroLioProductProviderProtocol,
        washSecurityInformationProvider: WashSecurityInformationProviderInterface,
        washConfirmStartProvider: WashConfirmStartProviderInterface,
        washRequestComponent: WashRequestComponentInterface,
        transactionLedger: TransactionLedgerComponent?,
        selectedVehicle: Vehicle?,
        paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
        productConfirmProvider: ProductConfirmProviderProtocol,
        productConfirmedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
        washSafetyShownAndAccepted: Boolean
    ): WashTransactionComponentInterface {
        // Per-call values come from the arguments, with product passed as productChecked and
        // selectedVehicle as vehicle. Configuration, policy, both ledgers' activity side, the
        // started-creator, error handler and tracking providers come from this creator's fields,
        // so all components from one creator share those instances.
        return LegacyWashTransactionComponent(
            transactionID = transactionID,
            productChecked = product,
            washConfigurationProvider = this.washConfigurationProvider,
            washProductProvider = washProductProvider,
            zenroLioProductProvider = zenroLioProductProvider,
            washConfirmStartProvider = washConfirmStartProvider,
            paymentAuthorizationProvider = paymentAuthorizationProvider,
            policy = this.policy,
            washRequestComponent = washRequestComponent,
            errorHandler = this.errorHandler,
            transactionLedger = transactionLedger,
            activityLedger = this.activityLedger,
            washStartedCreator = this.washStartedCreator,
            washTrackingProvider = this.washTrackingProvider,
            paymentAuthorizationTracking = this.paymentAuthorizationTrackingProvider,
            vehicle = selectedVehicle
        )
    }

    /**
     * Resumes from a StationTransaction rather than a product, so it takes no product, payment, UI
     * or vehicle inputs; only the started-creator, error handler, activity ledger and wash
     * tracking are shared with it.
     */
    override fun washTransactionResumeComponent(transaction: StationTransaction): WashTransactionComponentInterface {
        return WashTransactionResumeComponent(
            transaction = transaction,
            washStartedCreator = this.washStartedCreator,
            errorHandler = this.errorHandler,
            activityLedger = this.activityLedger,
            washTrackingProvider = this.washTrackingProvider,
        )
    }
}
