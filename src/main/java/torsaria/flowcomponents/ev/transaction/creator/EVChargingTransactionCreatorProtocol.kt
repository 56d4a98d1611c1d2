/*
 * Declares the two ways to get a charging transaction component: start one from a transaction id,
 * product, payment authorization, request component and feedback handler, or resume one from an
 * existing EVChargingTransaction. Both return EVChargingTransactionComponentProtocol, so callers
 * handle new and resumed transactions through the same type.
 */
package torsaria.flowcomponents.ev.transaction.creator

import torsaria.definitions.ev.EVChargingProduct
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.confirmation.EVConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionComponentProtocol
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

interface EVChargingTransactionCreatorProtocol {
    fun evChargingTransactionComponent(
        transactionId: String,
        product: EVChargingProduct,
        paymentAuthorization: PaymentAuthorizationComponentInterface,
        requestComponent: EVChargingStartRequestComponentProtocol,
        evConfirmedFeedbackHandler: EVConfirmedFeedbackHandlerProtocol
    ): EVChargingTransactionComponentProtocol

    fun evChargingTransactionResumeComponent(
        transaction: EVChargingTransaction
    ): EVChargingTransactionComponentProtocol
}
