/*
 * Releases a stored PIN for a payment authorization only after the authentication that
 * authorization requires. storedPin works inside the component's async block: it reads the PIN
 * from pin storage, asks the information component which RequirementType applies, and then either
 * settles the promise at once or hands the same promise to biometricAuthentication. Failures
 * surface as StoredPinError cases.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.UIComponents.PaymentAuthorizationInformationComponentInterface
import torsaria.UIComponents.RequirementType
import torsaria.flowcomponents.biometric.BiometricProviderComponentInterface

class StoredPinProviderComponent(
    private val pinStorageComponent: PinStorageComponentInterface,
    private val paymentAuthorizationInformationComponent: PaymentAuthorizationInformationComponentInterface,
    private val biometricProviderComponent: BiometricProviderComponentInterface
): Component(), StoredPinProviderComponentInterface {

    /**
     * The returned promise is settled exactly once, from this method or from
     * biometricAuthentication.
     */
    override fun storedPin(paymentAuthorizationID: String): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            async {
                // Because valueOrNull is used, a failed storage lookup and an absent PIN both end
                // in the noStoredPinAvailable branch.
                pinStorageComponent.getStoredPin(paymentAuthorizationID).waitForResult().valueOrNull?.let { storedPinValue ->

                    paymentAuthorizationInformationComponent.requiredAuthenticationToAccessStoredPin(paymentAuthorizationID).waitForResult().valueOrNull?.let {
                        // If the requirement lookup yields null, this inner let yields null, so
                        // the elvis branch below also runs and reports noStoredPinAvailable even
                        // though a PIN exists.
                        when (it) {
                            RequirementType.none -> {
                                returnValue(storedPinValue)
                            }
                            RequirementType.biometric -> {
                                biometricAuthentication(
                                    response = this@apply,
                                    storedPinValue = storedPinValue
                                )
                            }
                        }
                    }

                } ?: run {
                    // Reached when the outer let produced null, that is, when no PIN value came
                    // back or the inner lookup gave null.
                    returnError(StoredPinError.noStoredPinAvailable)
                }
            }
        }
    }

    /**
     * Suspends until the biometric prompt finishes and settles the caller's promise itself; it
     * returns Unit.
     */
    private suspend fun biometricAuthentication(response: Promise<Any?, Throwable, Any?>, storedPinValue: String){

        // Any error from authenticate is mapped to hasStoredPinButAuthenticationFailed, and the
        // original error is not passed on.
        biometricProviderComponent.authenticate().waitForResult().errorOrNull?.let {
            response.returnError(StoredPinError.hasStoredPinButAuthenticationFailed)
            // The early return keeps the PIN from being returned after the promise has already
            // been failed.
            return
        }

        response.returnValue(storedPinValue)

    }
}
