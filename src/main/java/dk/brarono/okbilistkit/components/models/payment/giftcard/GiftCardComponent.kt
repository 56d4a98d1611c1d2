/*
 * Registers a gift card from its activation code by passing it to the OK card component as a
 * registration of type Giftcard. The resulting OkCard, or an OKCardError, comes back through a
 * Promise.
 */
package dk.brarono.okbilistkit.components.models.payment.giftcard

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationV2
import dk.brarono.okdevicekit.entities.OkCard

@StabilityInferred(parameters = 0)
class GiftCardComponent(private val okCardComponent: OKCardComponentInterface) :
    Component(),
    GiftCardComponentInterface {
    override fun handleActivationCode(activationCode: String): Promise<OkCard, OKCardError, Any?> = promiseAsync {
        // waitForResult inside promiseAsync waits on the registration's own promise, and that
        // outcome becomes the result of the promise returned here.
        okCardComponent.registerOKCard(
            OKCardRegistrationV2(
                activationCode,
                OKCardRegistrationV2.Type.Giftcard()
            )
        ).waitForResult()
    }
}
