/*
 * Fakes receipt lookups. Each instance holds the request number its creator gave it, and it
 * answers from that number and the transaction ID. Only the instance numbered 2 returns completed
 * receipts: fuel for ID 0 and a wash for ID 1. Every other case resolves as unavailable. The
 * number is fixed at construction, so repeated calls on one instance give the same answer.
 * Different results come only from new instances made by the creator.
 */
package dk.brarono.okbilistkit.fake_api.station

import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData
import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData.ProductType
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.TransactionRequestComponentInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * Emulates small purchase receipts for testing.
 *
 * Has [FakeTransactionRequestComponentCreator] as a factory so that it can create unique data,
 * based on the number of requests that have been sent through it.
 */
class FakeTransactionRequestComponent(
    private val requestCount: Int
) : Component(), TransactionRequestComponentInterface {

    /**
     * Only transactionID and paymentMethodID affect the result. The product, tokens, method type
     * and product name are ignored, so a receipt's product depends on the ID and not on what was
     * requested.
     */
    override fun transaction(
        transactionID: Int,
        product: StationProduct,
        paymentToken: String,
        paymentMethodID: String,
        paymentMethodType: PaymentMethodType,
        purchaseToken: String,
        productName: String?
    ): Promise<PaymentTransaction, Throwable, Any?> {
        val promise = Promise<PaymentTransaction, Throwable, Any?>()
        async {
            makeThatRequest(transactionID, paymentMethodID, promise)
        }
        return promise
    }

    /**
     * Only the second request returns completed transactions (for transaction IDs 0 and 1);
     * everything else returns an unavailable transaction instead.
     */
    private fun makeThatRequest(transactionID: Int, paymentMethodID: String, promise: Promise<PaymentTransaction, Throwable, Any?>) {
        // With the creator counting from 1, the first instance returns unavailable, the second
        // returns receipts, and the third and later ones return unavailable again.
        if (requestCount == 2) {
            Logger2.autoStartLogger.verbose(
                "[FakeTransactionRequestComponent] [transaction] [available] requests made = $requestCount"
            )

            when (transactionID) {
                // Fuel receipt: amount 271,30 DKK and quantity 28,53 as comma-decimal display
                // strings, with empty card balance and ID fields and noBalanceRemaining false.
                // paymentMethodID is passed along with the data.
                0 -> {
                    promise.returnValue(
                        PaymentTransaction.completed(
                            ProductPaymentTransactionData(
                                amount = "271,30",
                                quantity = "28,53",
                                product = ProductType.fuel,
                                productName = null,
                                dateString = "14. Mar 13.28",
                                currencyCode = "DKK",
                                cardRemainingNumber = "",
                                cardRemainingAmount = "",
                                noBalanceRemaining = false,
                                transactionId = "",
                                coopBonusAmount = ""
                            ), paymentMethodID
                        )
                    )
                }
                // Wash receipt for 99,00 DKK, with an empty quantity and the same date string as
                // the fuel receipt.
                1 -> {
                    promise.returnValue(
                        PaymentTransaction.completed(
                            ProductPaymentTransactionData(
                                amount = "99,00",
                                quantity = "",
                                product = ProductType.wash,
                                productName = null,
                                dateString = "14. Mar 13.28",
                                currencyCode = "DKK",
                                cardRemainingNumber = "",
                                cardRemainingAmount = "",
                                noBalanceRemaining = false,
                                transactionId = "",
                                coopBonusAmount = ""
                            ), paymentMethodID
                        )
                    )
                }
                else -> {
                    // Any ID other than 0 or 1, including a negative one, is unavailable even on
                    // the second request.
                    promise.returnValue(PaymentTransaction.unavailable)
                }
            }
        } else {
            Logger2.autoStartLogger.verbose(
                "[FakeTransactionRequestComponent] [transaction] [unavailable] requests made = $requestCount"
            )
            // Reached for every request number except 2, e.g. the first component the creator
            // makes.
            promise.returnValue(PaymentTransaction.unavailable)
        }
    }
}
