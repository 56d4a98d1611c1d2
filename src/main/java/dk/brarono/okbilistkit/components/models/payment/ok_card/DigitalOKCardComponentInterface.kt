package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.OkCard

/**
 * Turns a digital OK card activation code into a registered OkCard.
 */
interface DigitalOKCardComponentInterface {
    fun handleActivationCode(activationCode: String): Promise<OkCard, OKCardError, Any?>
}
