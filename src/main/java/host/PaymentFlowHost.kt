package host

/**
 * Runs the PIN step for a payment card whose user picked PIN security in the card details: it
 * answers what the step ended with, or null when the user left it without a PIN.
 */
interface PaymentFlowHost {
    suspend operator fun invoke(): Any?
}
