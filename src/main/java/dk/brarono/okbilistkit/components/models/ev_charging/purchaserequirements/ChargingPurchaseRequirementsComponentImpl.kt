/*
 * Looks up a payment method by id through the registered payment method component and turns it
 * into purchase requirements. A PIN is required for PaymentCard and LegacyPaymentCard, and
 * odometer and vehicle are never requested. Methods whose card settings demand vehicle or odometer
 * data get an error instead. validateInput then checks a transaction input against requirements
 * that purchaseRequirements produced earlier.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements

import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod

import torsaria.flowcomponents.ev2.transaction.ChargingTransactionInput

class ChargingPurchaseRequirementsComponentImpl(
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface
) : ChargingPurchaseRequirementsComponent {

    /**
     * This when has no else branch, so a new PaymentMethod subtype will not compile until it gets
     * a branch here.
     */
    private fun isPinRequired(paymentMethod: PaymentMethod): Boolean =
        when (paymentMethod) {
            is OkCard, is MobilePayCard -> false
            is PaymentCard, is LegacyPaymentCard -> true
        }

    /**
     * Only OkCard can need these inputs. A business card needs either flag set, and a digital OK
     * card needs only the car identification flag, so a digital card with just kilometer count
     * required yields false.
     */
    private fun requiresVehicleOrOdometer(paymentMethod: PaymentMethod): Boolean =
        when (paymentMethod) {
            is OkCard -> {
                when (paymentMethod.cardType) {
                    OkCard.OKCardType.business -> {
                        paymentMethod.isCarIdentificationRequired ||
                                paymentMethod.isKilometerCountRequired
                    }
                    OkCard.OKCardType.digitalOKCard -> {
                        paymentMethod.isCarIdentificationRequired
                    }
                    else -> false
                }
            }
            else -> false
        }

    override suspend fun purchaseRequirements(paymentMethodId: String): Result2<PurchaseRequirements, PinRequirementError> {

        val result = paymentMethodComponent.paymentMethodWithId(paymentMethodId).waitForResult()
        // A null value, for any cause, returns PinRequirementError.
        val paymentMethod = result.valueOrNull as PaymentMethod?
            ?: return Result2.Error(PinRequirementError())

        // Cards that need vehicle or odometer data are refused with the same error type as a
        // missing method, so callers cannot tell the two cases apart.
        when (requiresVehicleOrOdometer(paymentMethod)) {
            true -> return Result2.Error(PinRequirementError())
            false -> Unit
        }

        // Odometer and vehicle are always false here, because cards needing them were already
        // refused above.
        return Result2.Success(
            PurchaseRequirements(
                shouldAcquirePin = isPinRequired(paymentMethod),
                shouldAcquireOdometer = false,
                shouldAcquireVehicle = false,
            )
        )
    }

    override fun validateInput(
        input: ChargingTransactionInput,
        requirements: PurchaseRequirements
    ): Boolean {

        val pin = input.paymentMethodPin
        // An empty PIN fails only when a PIN is required. The checks run in order, and the first
        // unmet requirement returns false.
        if (requirements.shouldAcquirePin && pin.isEmpty()) {
            return false
        }

        val odometer = input.odometer
        if (requirements.shouldAcquireOdometer && odometer == null) {
            return false
        }

        val vehicle = input.vehicle
        if (requirements.shouldAcquireVehicle && vehicle == null) {
            return false
        }

        return true
    }
}
