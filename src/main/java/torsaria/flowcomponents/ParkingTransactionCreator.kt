/*
 * Builds parking transaction components from dependencies fixed at construction, through two
 * paths: a new transaction from a product, or a resumed one from an existing ParkingTransaction.
 * Each call pairs those stored collaborators with per-call inputs (payment authorization,
 * transaction ID, feedback handler) and returns a fresh component behind
 * ParkingTransactionComponentProtocol. The class holds no mutable state, so calls can come in any
 * order and in any number.
 */
package torsaria.flowcomponents

import app.errors.Marker

import torsaria.ParkingTrackingProviderInterface
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.definitions.PaymentTransactionData.ParkingPaymentTransactionData
import torsaria.flowcomponents.parking.confirm.ParkingConfirmedFeedbackHandler
import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionCreatorProtocol
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationComponentInterface
import torsaria.parking.ParkingTransaction
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.policy.PolicyAuthorizationComponentInterface

/**
 * The optional endPaymentTransactionData set here is used only by the resume path; the
 * new-transaction path takes its own value as a method argument.
 */
class ParkingTransactionCreator(
    private val parkingStartCreatorProtocol: ParkingStartCreatorProtocol,
    private val parkingProgressCreatorProtocol: ParkingProgressCreatorProtocol,
    private val parkingPolicyAuthorization: PolicyAuthorizationComponentInterface<ParkingProduct>,
    private val parkingResumeStateSelection: ParkingResumeStateSelection?,
    private val parkingExtendCreatorProtocol: ParkingExtendProductSelectionCreatorProtocol,
    private val errorHandler: Marker,
    private val activityLedger: ActivityLedgerComponentInterface,
    private val transactionLedger: TransactionLedgerComponent?,
    private val paymentAuthorizationTrackingProvider: PaymentAuthorizationTrackingProviderInterface,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
    private val parkingTransactionEndTimeValidationComponent: ParkingTransactionEndTimeValidationComponentInterface,
    private val endPaymentTransactionData: ParkingPaymentTransactionData? = null
) : ParkingTransactionCreatorProtocol {

    /**
     * Returns a new ParkingTransactionComponent on every call, so two calls with the same
     * transactionID yield two independent components.
     */
    override fun parkingTransactionComponent(
        transactionID: String,
        product: ParkingProduct,
        paymentAuthorization: PaymentAuthorizationComponentInterface,
        parkingConfirmedFeedbackHandler: ParkingConfirmedFeedbackHandler,
        endPaymentTransactionData: ParkingPaymentTransactionData?
    ): ParkingTransactionComponentProtocol {
        // These locals shadow the properties with the same references, so the named arguments
        // below pass exactly the constructor's collaborators.
        val parkingStartCreatorProtocol = parkingStartCreatorProtocol
        val parkingProgressCreatorProtocol = parkingProgressCreatorProtocol
        val parkingPolicyAuthorization = parkingPolicyAuthorization
        val errorHandler = errorHandler
        val activityLedger = activityLedger
        val transactionLedger = transactionLedger
        val paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider
        val parkingTrackingProvider = parkingTrackingProvider

        // The start creator, tracking providers, end-time validation component and feedback
        // handler go only to this new-transaction component; the resume component never receives
        // them.
        return ParkingTransactionComponent(
            product = product,
            paymentAuthorization = paymentAuthorization,
            parkingStartCreatorProtocol = parkingStartCreatorProtocol,
            parkingProgressCreatorProtocol = parkingProgressCreatorProtocol,
            parkingPolicyAuthorization = parkingPolicyAuthorization,
            errorHandler = errorHandler,
            activityLedger = activityLedger,
            transactionID = transactionID,
            transactionLedger = transactionLedger,
            paymentAuthorizationTrackingProvider = paymentAuthorizationTrackingProvider,
            parkingTrackingProvider = parkingTrackingProvider,
            parkingTransactionEndTimeValidationComponent = parkingTransactionEndTimeValidationComponent,
            parkingConfirmedFeedbackHandler = parkingConfirmedFeedbackHandler,
            endPaymentTransactionData = endPaymentTransactionData
        )
    }

    /**
     * Builds a component that continues an existing transaction instead of starting one, so no
     * transaction ID or product is passed in.
     */
    override fun parkingTransactionResumeComponent(
        transaction: ParkingTransaction,
        paymentAuthorization: PaymentAuthorizationComponentInterface
    ): ParkingTransactionComponentProtocol {
        // parkingResumeStateSelection and transactionLedger may be null and are handed over
        // unchanged.
        val parkingResumeStateSelection = parkingResumeStateSelection
        val parkingExtendCreatorProtocol = parkingExtendCreatorProtocol
        val parkingProgressCreatorProtocol = parkingProgressCreatorProtocol
        val parkingPolicyAuthorization = parkingPolicyAuthorization
        val errorHandler = errorHandler
        val transactionLedger = transactionLedger
        val activityLedger = activityLedger

        // The resume component also receives the extend creator, which the new-transaction
        // component does not, and it takes endPaymentTransactionData from the constructor
        // property.
        return ParkingTransactionResumeComponent(
            paymentAuthorizationComponent = paymentAuthorization,
            transaction = transaction,
            parkingResumeStateSelection = parkingResumeStateSelection,
            parkingExtendCreatorProtocol = parkingExtendCreatorProtocol,
            parkingProgressCreatorProtocol = parkingProgressCreatorProtocol,
            parkingPolicyAuthorization = parkingPolicyAuthorization,
            errorHandler = errorHandler,
            transactionLedger = transactionLedger,
            activityLedger = activityLedger,
            endPaymentTransactionData = endPaymentTransactionData
        )
    }
}
