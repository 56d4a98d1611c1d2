/*
 * Writes balance data from a finished transaction back onto the stored payment method.
 * handleCompleted drops anything that is not a completed transaction carrying product transaction
 * data, looks up the method by its id through the registered payment method component, and acts
 * only on OK cards of the giftcard or giftcardWash type. For those, update sets the payment info
 * on the card and saves it through the same component.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.transaction.flow.PaymentMethodTransactionDataUpdateComponentInterface
import dk.brarono.okdevicekit.entities.OkCard

import app.logging2.Logger2 as Logger

import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData

/**
 * Listens for completed transactions, and updates the payment method when receiving product
 * transaction data. This to update balances.
 *
 * This does not pass anything on itself.
 */
class PaymentMethodTransactionDataUpdateComponent(
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
) : Component(), PaymentMethodTransactionDataUpdateComponentInterface {

    /**
     * Returns as soon as the async block is started, so callers get no result or error.
     */
    override fun handleCompleted(paymentTransaction: PaymentTransaction) {
        async {

            if (paymentTransaction !is PaymentTransaction.completed) {
                return@async
            }

            val transactionData = paymentTransaction.transactionData
            val paymentMethodId = paymentTransaction.paymentMethodID

            if (transactionData !is PaymentTransactionData.ProductPaymentTransactionData) {
                return@async
            }

            // A failed lookup becomes null through valueOrNull, so it takes the same not-found
            // path below.
            val paymentMethod = paymentMethodComponent.paymentMethodWithId(paymentMethodId)
                .waitForResult()
                .valueOrNull

            if (paymentMethod == null) {
                Logger.log("[PaymentMethodTransactionDataUpdateComponent]: Can't find payment method to update.")
                return@async
            }

            when (paymentMethod) {
                is OkCard -> {
                    // Other card types keep their stored values unchanged.
                    when (paymentMethod.cardType) {
                        OkCard.OKCardType.giftcard,
                        OkCard.OKCardType.giftcardWash,
                        -> {
                            update(paymentMethod, transactionData)
                        }

                        else -> Unit
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Update an OK gift card with information from a transaction.
     */
    private suspend fun update(
        giftcard: OkCard,
        paymentTransactionData: PaymentTransactionData.ProductPaymentTransactionData,
    ) {
        // The info must be set before the save below, or the stored card would keep its old
        // balance.
        giftcard.setPaymentInfo(
            noBalanceRemaining = paymentTransactionData.noBalanceRemaining,
            remainingNumber = paymentTransactionData.cardRemainingNumber,
            remainingAmount = paymentTransactionData.cardRemainingAmount,
        )

        // Waits for the save, but its result is not checked.
        paymentMethodComponent.update(giftcard).waitForResult()
    }


}
