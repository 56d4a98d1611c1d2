/*
 * Supplies the PIN that a card registration asks for.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.componentkit3.Promise

interface AddPaymentCardPinProviderInterface {
    /**
     * Delivers the PIN through a promise when it is ready.
     */
    fun pincode(): Promise<Any?, Throwable, Any?>
}
