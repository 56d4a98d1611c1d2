package torsaria.definitions

/**
 * Represents a payment transaction
 *
 * @param transactionData The transaction data being paid
 * @param paymentMethodID The ID of the payment option used
 */
sealed class PaymentTransaction {

    object unavailable : PaymentTransaction()

    /**
     * Being a data class, equality compares both the transaction data and the payment method ID.
     */
    data class completed(
        val transactionData: PaymentTransactionData,
        val paymentMethodID: String
    ) : PaymentTransaction()
}
