package dk.brarono.okbilistkit.components

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethodType
import app.logging2.Logger2 as Logger
import torsaria.flowcomponents.PinStorageComponentInterface

class PaymentCardPinMigrationComponent(

    val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    val pinCacheComponent: PinStorageComponentInterface,
    val paymentMethodsWithStoredPinEnabledComponent: PaymentMethodsWithStoredPinEnabledComponentInterface

) : Component() {

    companion object {
        const val didCompleteMigrationPresKey = "PaymentCardPinMigrationComponent.didCompleteMigration"
    }

    /**
     * Persisted so the migration runs at most once across launches; the setter writes each change
     * through to Prefs.
     */
    private var didCompleteMigration = Prefs.getBoolean(didCompleteMigrationPresKey, false)
        private set(value) {
            field = value
            Prefs.putBoolean(didCompleteMigrationPresKey, value)
        }

    fun performMigration() {
        async {
            if (didCompleteMigration) return@async

            Logger.verbose("Starting Payment Card pin migration")

            // First, get the payment card payment methods
            val allPaymentMethods = paymentMethodComponent.allPaymentMethods()
                .waitForResult()
                .valueOrNull ?: return@async

            // A failed fetch above returns without setting the flag, so the next call retries.
            val paymentCards = allPaymentMethods
                .filter { it.type == PaymentMethodType.paymentCard }
                .takeIf { it.isNotEmpty() } ?: run {
                    // No payment cards means nothing to migrate, so the migration counts as done.
                    didCompleteMigration = true
                    return@async
                }

            // Only grab cards, where we have the old setting enabled
            val registeredCardsWithOldSetting = paymentCards
                .filter {
                    // A failed or null lookup counts as the old setting being off.
                    paymentMethodsWithStoredPinEnabledComponent
                        .isStorePinEnabled(it.id)
                        .waitForResult()
                        .valueOrNull == true
                }.takeIf { it.isNotEmpty() } ?: run {
                    didCompleteMigration = true
                    return@async
                }

            // A card without a stored pin is skipped, since there is no pin to re-save for it.
            for (it in registeredCardsWithOldSetting) {
                // lets see if we have a stored pin
                val previouslySavedPin = pinCacheComponent.getStoredPin(
                    it.id
                ).waitForResult()
                    .valueOrNull
                    ?: continue

                paymentMethodsWithStoredPinEnabledComponent.setAllowsBiometricAuthentication(it.id).waitForResult()

                Logger.debug("Migrated payment card store pin setting to biometrics - " + it.number)

                Logger.debug("Re-saving payment card pin - " + it.number)
                // now we re-save it with the pin for identifier, which means its saved under the id of the payment method
                pinCacheComponent.storePin(
                    previouslySavedPin,
                    it.id
                )
            }

            // Reached after every card that had a stored pin was re-saved.
            didCompleteMigration = true
        }
    }
}
