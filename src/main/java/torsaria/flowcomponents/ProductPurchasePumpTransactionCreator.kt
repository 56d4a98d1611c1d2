/*
 * Builds the pump transaction components for a product purchase flow, combining per-call inputs
 * with collaborators fixed when the creator is constructed. The creator holds the policy, activity
 * ledger, pump-open creator, error marker and both tracking providers, and passes them into each
 * component it makes. A new transaction goes through pumpTransactionComponent. A transaction
 * already stored as a StationTransaction goes through pumpTransactionResumeComponent. Neither
 * method keeps the component it returns, so each call produces a separate instance.
 */
package torsaria.flowcomponents

import app.errors.Marker

import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.PumpTrackingProviderInterface
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.pump.PumpOpenCreatorInterface
import torsaria.flowcomponents.station.pump.PumpRequestComponentInterface
import torsaria.flowcomponents.station.pump.PumpTransactionComponent
import torsaria.flowcomponents.station.pump.PumpTransactionComponentInterface
import torsaria.flowcomponents.station.pump.PumpTransactionCreatorInterface
import torsaria.flowcomponents.station.pump.PumpTransactionResumeComponent
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
Pump Transaction Component Creation
 **/

class ProductPurchasePumpTransactionCreator(private val policy: PolicyAuthorizationComponentInterface<StationProduct>,
                                            private val activityLedger: ActivityLedgerComponentInterface,
                                            private val pumpOpenCreator: PumpOpenCreatorInterface,
                                            private val pumpRequest : PumpRequestComponentInterface,
                                            private val errorHandler: Marker,
                                            private val pumpTrackingProvider: PumpTrackingProviderInterface,
                                            private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface

) : PumpTransactionCreatorInterface {
    /**
     * The new component receives the caller's pumpRequestComponent. The nullable transactionLedger
     * is forwarded as is, with no null check here.
     */
    override fun pumpTransactionComponent(transactionID: String,
                                          product: StationProduct,
                                          paymentAuthorization: PaymentAuthorizationComponentInterface,
                                          pumpRequestComponent: PumpRequestComponentInterface,
                                          productConfirmProvider: ProductConfirmProviderProtocol,
                                          productOpenedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
                                          transactionLedger: TransactionLedgerComponent?
    ): PumpTransactionComponentInterface {
        // The first six arguments are positional, so their order must match the
        // PumpTransactionComponent constructor. The remaining arguments are named and can be
        // reordered.
        return PumpTransactionComponent(policy,
                activityLedger,
                paymentAuthorization,
                pumpOpenCreator,
                pumpRequestComponent,
                errorHandler,
                product = product,
                transactionID = transactionID,
                transactionLedger = transactionLedger,
                pumpTrackingProvider = pumpTrackingProvider,
                paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider,
                productOpenedFeedbackHandler = productOpenedFeedbackHandler)
    }

    /**
     * The resume path receives only the stored transaction and the shared reporting collaborators.
     * It is given no policy, payment authorization or request component.
     */
    override fun pumpTransactionResumeComponent(transaction: StationTransaction): PumpTransactionComponentInterface {
        // All five arguments are positional: transaction, pump-open creator, error marker,
        // tracking, then ledger. This order must match the constructor, and it differs from the
        // wash resume call, where the ledger comes before tracking.
        return PumpTransactionResumeComponent(transaction, pumpOpenCreator, errorHandler, pumpTrackingProvider, activityLedger)
    }
}
