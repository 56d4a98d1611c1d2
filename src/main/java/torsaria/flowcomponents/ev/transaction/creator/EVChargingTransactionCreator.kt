/*
 * Assembles charging transaction components in two ways. A new transaction goes through
 * evChargingTransactionComponent, which combines per-call inputs with the collaborators held by
 * this creator and builds a fresh start component for the product. An existing transaction goes
 * through evChargingTransactionResumeComponent, which uses a smaller set of collaborators. The
 * progress creator given at construction is handed to both kinds of component, so the same class
 * works with any EVTeldeTraCreatorProtocol implementation. Nothing is cached, and each call
 * returns a new component.
 */
package torsaria.flowcomponents.ev.transaction.creator

import app.errors.Marker
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ev.confirmation.EVConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.start.EVChargingStartComponent
import torsaria.flowcomponents.ev.start.EVChargingStartComponentProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionComponent
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionComponentProtocol
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionResumeComponent
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

class EVChargingTransactionCreator(
    private val teldeTraCreator: EVTeldeTraCreatorProtocol,
    private val policy: PolicyAuthorizationComponentInterface<EVChargingProduct>,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val trackingProvider: EVChargingTrackingProtocol,
    private val errorHandler: Marker,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val mobilePayOrderComponent: MobilePayOrderComponentProtocol,
    private val requestComponent: EVChargingStartRequestComponentProtocol
) : EVChargingTransactionCreatorProtocol {

    /**
     * Callers of this factory choose only the progress creator. Every other constructor
     * collaborator is supplied by whatever implements this interface.
     */
    interface Factory {
        fun create(teldeTraCreator: EVTeldeTraCreatorProtocol): EVChargingTransactionCreator
    }

    override fun evChargingTransactionComponent(
        transactionId: String,
        product: EVChargingProduct,
        paymentAuthorization: PaymentAuthorizationComponentInterface,
        requestComponent: EVChargingStartRequestComponentProtocol,
        evConfirmedFeedbackHandler: EVConfirmedFeedbackHandlerProtocol
    ): EVChargingTransactionComponentProtocol {
        // Policy, ledger, tracking, error handler and the MobilePay order component are the same
        // instances for every component this creator builds. The transaction id, product, payment
        // authorization and feedback handler change from call to call.
        return EVChargingTransactionComponent(
            initialTransactionId = transactionId,
            product = product,
            policy = policy,
            activityLedger = activityLedger,
            paymentAuthorization = paymentAuthorization,
            teldeTraCreator = teldeTraCreator,
            startComponent = startComponent(product),
            trackingProvider = trackingProvider,
            errorHandler = errorHandler,
            paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider,
            mobilePayOrderComponent = mobilePayOrderComponent,
            evConfirmedFeedbackHandler = evConfirmedFeedbackHandler
        )
    }

    /**
     * A resumed transaction gets no policy, payment authorization, start component or MobilePay
     * order component. It gets only the stored transaction, the progress creator, the error
     * handler, the ledger and the tracking provider.
     */
    override fun evChargingTransactionResumeComponent(transaction: EVChargingTransaction): EVChargingTransactionComponentProtocol {
        return EVChargingTransactionResumeComponent(
            transaction = transaction,
            teldeTraCreator = teldeTraCreator,
            errorHandler = errorHandler,
            activityLedger = activityLedger,
            trackingProvider = trackingProvider
        )
    }

    /**
     * This runs once per evChargingTransactionComponent call, so each transaction component gets
     * its own start component bound to its product. The start component is wired with the request
     * component held by this creator.
     */
    private fun startComponent(
        product: EVChargingProduct
    ): EVChargingStartComponentProtocol = EVChargingStartComponent(
        product= product,
        requestComponent= requestComponent,
        errorHandler= errorHandler,
        trackingProvider= trackingProvider,
        mobilePayOrderComponent= mobilePayOrderComponent)
}
