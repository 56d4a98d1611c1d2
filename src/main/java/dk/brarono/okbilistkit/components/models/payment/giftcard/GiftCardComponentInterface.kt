/*
 * Contract for turning a gift card activation code into a registered OkCard, delivered
 * asynchronously or failing with OKCardError.
 */
package dk.brarono.okbilistkit.components.models.payment.giftcard

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okdevicekit.entities.OkCard

interface GiftCardComponentInterface {
    fun handleActivationCode(activationCode: String): Promise<OkCard, OKCardError, Any?>
}
