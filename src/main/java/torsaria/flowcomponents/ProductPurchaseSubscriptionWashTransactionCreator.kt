/*
 * Creates wash transaction components for subscription purchases, and resume components for wash
 * transactions that are already recorded. The collaborators given at construction are shared by
 * every component this creator builds: wash configuration, policy, activity ledger, wash-started
 * creator, error marker and both tracking providers. The per-transaction providers, the ledger,
 * the vehicle and the safety flag arrive with each call instead. washTransactionComponent always
 * builds a JalveRexTransactionComponent. washTransactionResumeComponent builds a
 * WashTransactionResumeComponent from the stored transaction. Nothing is kept between calls, so
 * each call returns a new instance.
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
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface
import torsaria.flowcomponents.station.wash.transaction.subscription.JalveRexTransactionComponent
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * The same washstartedCreator, errorHandler, activityLedger and washTrackingProvider go to both
 * new and resumed components. As a result, both paths report starts, errors, activity and tracking
 * through the same objects.
 */
class ProductPurchaseSubscriptionWashTransactionCreator(
        private val washConfigurationProvider : WashConfigurationProviderInterface,
        private val policy : PolicyAuthorizationComponentInterface<StationProduct>,
        private val activityLedger: ActivityLedgerComponentInterface,
        private val washstartedCreator: WashStartedCreatorInterface,
        private val errorHandler: Marker,
        private val washTrackingProvider : WashTrackingProviderInterface,
        private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface

) : WashTransactionCreatorInterface {
    /**
     * washSafetyShownAndAccepted is passed straight through. This creator does not inspect it, and
     * it does not inspect any of the provider arguments either.
     */
    override fun washTransactionComponent(transactionID: String,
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
    ): torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface {
        // Every argument is named, so their order does not matter here. The policy field is passed
        // as policyAuthorizationComponent and the error marker as errorHandlerDelegate, so
        // renaming those constructor parameters means changing this call.
        return JalveRexTransactionComponent(transactionID = transactionID,
                product = product,
                washConfigurationProvider = washConfigurationProvider,
                washProductProvider = washProductProvider,
                zenroLioProductProvider = zenroLioProductProvider,
                productConfirmProvider = productConfirmProvider,
                policyAuthorizationComponent = policy,
                paymentAuthorizationProvider = paymentAuthorizationProvider,
                washSecurityInformationProvider = washSecurityInformationProvider,
                washRequestComponent = washRequestComponent,
                errorHandlerDelegate = errorHandler,
                activityLedgerComponentInterface = activityLedger,
                washStartedCreator = washstartedCreator,
                washTrackingProvider = washTrackingProvider,
                paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider,
                productConfirmedFeedbackHandler = productConfirmedFeedbackHandler,
                washSafetyShownAndAccepted = washSafetyShownAndAccepted)
    }

    /**
     * Resume receives only the stored transaction and the shared reporting collaborators. It gets
     * no product, policy, payment, configuration or confirmation inputs.
     */
    override fun washTransactionResumeComponent(transaction: StationTransaction): torsaria.flowcomponents.station.wash.transaction.WashTransactionComponentInterface {
        // The arguments are positional: transaction, wash-started creator, error marker, ledger,
        // then tracking. This order must match the WashTransactionResumeComponent constructor, and
        // it differs from the pump resume call, where tracking comes before the ledger.
        return WashTransactionResumeComponent(transaction, washstartedCreator, errorHandler, activityLedger, washTrackingProvider)
    }
}
