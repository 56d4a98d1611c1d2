/*
 * Declares how a card addition is requested, with or without a dialog priority.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.LegacyPaymentCard

interface AddPaymentCardCreatorComponentInterface {
    /**
     * By default this adds a Dankort and sets it as the preferred payment method.
     */
    fun addPaymentCard(priority: DialogPriority, cardType: LegacyPaymentCard.PaymentCardType = LegacyPaymentCard.PaymentCardType.Dankort, shouldSetAsPreferredPayment: Boolean = true): Promise<Any?, Throwable, Any?>
    /**
     * Uses the same defaults, but takes no dialog priority.
     */
    fun addPaymentCard(cardType: LegacyPaymentCard.PaymentCardType = LegacyPaymentCard.PaymentCardType.Dankort, shouldSetAsPreferredPayment: Boolean = true): Promise<Any?, Throwable, Any?>
}
