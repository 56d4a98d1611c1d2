/*
 * Builds wash transaction components by combining collaborators fixed at construction with the
 * flow-specific providers passed on each call. The constructor supplies configuration, policy, the
 * activity ledger, the wash-started creator, the error marker and two tracking providers. A new
 * purchase gets a SimpleWashTransactionComponent with all of these plus the per-call arguments.
 * Resuming an existing StationTransaction gets a WashTransactionResumeComponent that receives only
 * the transaction and four of the shared collaborators. The creator holds no mutable state, so
 * calls can come in any order.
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
import torsaria.flowcomponents.station.wash.transaction.simple.SimpleWashTransactionComponent
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * Every component this creator builds shares the same instance of each constructor collaborator,
 * so any state those collaborators hold is seen by all the transactions they serve.
 */
class ProductPurchaseWashTransactionCreator(
    private val washConfigurationProvider: WashConfigurationProviderInterface,
    private val policy: PolicyAuthorizationComponentInterface<StationProduct>,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val washStartedCreator: WashStartedCreatorInterface,
    private val errorHandler: Marker,
    private val washTrackingProvider: WashTrackingProviderInterface,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface
): WashTransactionCreatorInterface {

    /**
     * Each call returns a new component for one transaction ID and product; the UI, confirmation,
     * payment and ledger providers come from the caller, and the rest comes from the constructor.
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

        // Named arguments keep the mapping explicit; the nullable transactionLedger and the
        // washSafetyShownAndAccepted flag are forwarded exactly as received.
        return SimpleWashTransactionComponent(
            transactionID              = transactionID,
            product                    = product,
            washConfigurationProvider  = washConfigurationProvider,
            washProductProvider        = washProductProvider,
            zenroLioProductProvider   = zenroLioProductProvider,
            washSecurityInformationProvider = washSecurityInformationProvider,
            productConfirmProvider     = productConfirmProvider,
            productConfirmedFeedbackHandler = productConfirmedFeedbackHandler,
            policy                     = policy,
            paymentAuthorizationProvider = paymentAuthorizationProvider,
            washRequestComponent       = washRequestComponent,
            errorHandler               = errorHandler,
            transactionLedger          = transactionLedger,
            activityLedger             = activityLedger,
            washStartedCreator         = washStartedCreator,
            washTrackingProvider       = washTrackingProvider,
            paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider,
            washSafetyShownAndAccepted = washSafetyShownAndAccepted
        )
    }

   /**
    * The resume path starts from a stored StationTransaction, so it needs no product, selection,
    * confirmation or payment providers.
    */
   override fun washTransactionResumeComponent(transaction: StationTransaction): WashTransactionComponentInterface {
        // Only the transaction, washStartedCreator, errorHandler, activityLedger and
        // washTrackingProvider are handed over; configuration, policy and payment tracking are not
        // used when resuming.
        return WashTransactionResumeComponent(
            transaction            = transaction,
            washStartedCreator     = washStartedCreator,
            errorHandler           = errorHandler,
            activityLedger         = activityLedger,
            washTrackingProvider   = washTrackingProvider
        )
    }
}
