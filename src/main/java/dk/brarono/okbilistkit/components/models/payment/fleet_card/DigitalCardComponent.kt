/*
 * Registers a digital OK card from an activation code and, on success, pulls the vehicles shared
 * on that card before reporting it. The promise is returned at once and completed from the async
 * block with the registration error, an unknown error or the card.
 */
package dk.brarono.okbilistkit.components.models.payment.fleet_card

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationV2
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okdevicekit.entities.OkCard

class DigitalCardComponent(
    internal val okCardComponent: OKCardComponentInterface,
    internal val sharedVehicleListComponentCreator: SharedVehicleListComponent.Factory,
) : Component(), DigitalOKCardComponentInterface {

    override fun handleActivationCode(activationCode: String): Promise<OkCard, OKCardError, Any?> {
        val promise = Promise<OkCard, OKCardError, Any?>()

        // Registration is awaited inside this block, so callers must observe the promise instead
        // of expecting a finished result when the method returns.
        async {
            val okCardRegistrationV2 = OKCardRegistrationV2(
                activationCode,
                OKCardRegistrationV2.Type.DigitalOKCard(),
            )

            val result = okCardComponent.registerOKCard(okCardRegistrationV2)
                .waitForResult()

            val error = result.errorOrNull
            if (error != null) {
                promise.returnError(error)
                return@async
            }

            // A result with neither an error nor a value is reported as an unknown error instead
            // of leaving the promise pending.
            val okCard = result.valueOrNull
            if (okCard == null) {
                promise.returnError(OKCardError.unknown())
                return@async
            }

            // The vehicle list is created from the new card's id and token, and pullVehicles is
            // called before the card is handed back.
            val sharedVehicleListComponent = sharedVehicleListComponentCreator.create(okCard.id, okCard.token)
            sharedVehicleListComponent.pullVehicles()
            promise.returnValue(okCard)
        }

        return promise
    }
}
