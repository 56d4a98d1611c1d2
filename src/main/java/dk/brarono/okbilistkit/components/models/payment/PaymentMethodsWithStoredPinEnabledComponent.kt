/*
 * Keeps per-payment-method PIN storage preferences as string flags in Prefs and resolves them into
 * one of three PinSavePinInformationType states through pinStoreSetting, which every query method
 * calls. The plain store flag is checked first, and the biometric flag is consulted only when the
 * device reports fingerprint authentication. Reading the setting can also write Prefs. The two
 * setters each enable one flag and disable the other. The PIN value itself is stored and cleared
 * through pinStorageComponent.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationType
import torsaria.UIComponents.PinSavePinInformationType
import torsaria.UIComponents.RequirementType
import torsaria.flowcomponents.PinStorageComponentInterface

class PaymentMethodsWithStoredPinEnabledComponent(
    private val pinStorageComponent: PinStorageComponentInterface,
    private val biometricAuthenticationComponent: BiometricAuthenticationComponentInterface
) : Component(), PaymentMethodsWithStoredPinEnabledComponentInterface {

    // MARK: - pin store setting

    /** Returns the current state of the pin store setting for a given payment method.
     *
     * The rules for resolving the state of the setting are:
     *  - if a pin should be saved, return `.shouldSavePin`
     *  - if a pin may be saved behind biometric authentication return `.shouldSavePinBehindBioAuth`
     *  - otherwise return `.shouldNotSavePin`
     *
     *  - Parameter paymentMethodID: Payment method id for which to read the store pin setting for
     */
    private suspend fun pinStoreSetting(paymentMethodID: String): PinSavePinInformationType {
        // The plain-save flag takes precedence: when it reads exists, the biometric component is
        // never queried.
        val savedState = Prefs.getString(shouldStorePinKeyWith(paymentMethodID))
        if (savedState != null && savedState == SavedState.exists.name) {
            return PinSavePinInformationType.shouldSavePin
        } else {
            val biometricAuthenticationType: Result<*, *> =
                biometricAuthenticationComponent.biometricAuthenticationType().waitForResult()
            // Only fingerPrint counts here; any other result, including one whose valueOrNull is
            // null, falls through to the else branch.
            if (biometricAuthenticationType.valueOrNull == BiometricAuthenticationType.fingerPrint) {
                val allowBiometricAuthenticationSavedState =
                    Prefs.getString(allowsBiometricAuthenticationKeyWith(paymentMethodID))
                // With no biometric flag saved yet, the flag defaults to allowed and is persisted.
                // For example, a new method ID on a fingerprint device resolves to
                // shouldSavePinBehindBioAuth and leaves allows-bio-auth-ID set to exists.
                return if (allowBiometricAuthenticationSavedState != null) {
                    if (allowBiometricAuthenticationSavedState == SavedState.exists.name) {
                        PinSavePinInformationType.shouldSavePinBehindBioAuth
                    } else {
                        PinSavePinInformationType.shouldNotSavePin
                    }
                } else {
                    Prefs.putString(allowsBiometricAuthenticationKeyWith(paymentMethodID), SavedState.exists.name)
                    PinSavePinInformationType.shouldSavePinBehindBioAuth
                }
            } else {
                // Each read on a device without fingerprint overwrites the biometric flag with
                // doesntExist, so an earlier opt-in is lost even if fingerprint later becomes
                // available.
                Prefs.putString(allowsBiometricAuthenticationKeyWith(paymentMethodID), SavedState.doesntExist.name)
                return PinSavePinInformationType.shouldNotSavePin
            }
        }
    }

    // MARK: - setting storage key

    private fun shouldStorePinKeyWith(id: String): String {
        // Keys are the prefix plus the raw ID, so an empty ID yields the bare prefix shared by
        // every such call.
        return "should-store-pin-" + id
    }

    private fun allowsBiometricAuthenticationKeyWith(id: String): String {
        return "allows-bio-auth-" + id
    }

    /**
     * This class only ever writes false under this key.
     */
    private fun didStorePinKeyWith(id: String): String {
        return "did-store-pin-" + id
    }

    // MARK: - disable

    private fun disableSavePin(paymentMethodID: String) {
        Prefs.putString(shouldStorePinKeyWith(paymentMethodID), SavedState.doesntExist.name)
    }

    private fun disableBiometricAuthSavePin(paymentMethodID: String) {
        Prefs.putString(allowsBiometricAuthenticationKeyWith(paymentMethodID), SavedState.doesntExist.name)
    }

    // MARK: - enable

    private fun enableSavePin(paymentMethodID: String) {
        Prefs.putString(shouldStorePinKeyWith(paymentMethodID), SavedState.exists.name)
    }

    private fun enableBiometricAuthSavePin(paymentMethodID: String) {
        Prefs.putString(allowsBiometricAuthenticationKeyWith(paymentMethodID), SavedState.exists.name)
    }

    /**
     * Values are persisted by their names, so renaming a constant stops matching strings already
     * saved in Prefs.
     */
    enum class SavedState {
        exists,
        doesntExist;
    }

    override fun isBiometricAuthenticationEnabled(paymentAuthorizationID: String): Promise<Boolean, Throwable, Any?> {
        return promiseAsync {
            // This is true only for the biometric state; a method set to plain saving reports
            // false.
            val type = pinStoreSetting(paymentAuthorizationID)
            success(type == PinSavePinInformationType.shouldSavePinBehindBioAuth)
        }
    }

    override fun disableBiometricAuthentication(
        paymentMethodID: String,
        clearsSavedPin: Boolean
    ): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            disableBiometricAuthSavePin(paymentMethodID)
            // The saved PIN is removed only when clearsSavedPin is true; otherwise it stays in
            // pinStorageComponent while biometric access is turned off.
            Prefs.putBoolean(didStorePinKeyWith(paymentMethodID), false)
            if (clearsSavedPin) {
                pinStorageComponent.clearPin(paymentMethodID)
            }
            promise.returnValue(Unit)
        }
        return promise
    }

    override fun setAllowsBiometricAuthentication(paymentMethodID: String): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            enableBiometricAuthSavePin(paymentMethodID)
            // The plain flag must be cleared, because pinStoreSetting checks it first and would
            // otherwise keep returning shouldSavePin.
            disableSavePin(paymentMethodID)
            promise.returnValue(Unit)
        }
        return promise
    }

    override fun disableStoredPin(paymentMethodID: String): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            disableSavePin(paymentMethodID)
            Prefs.putBoolean(didStorePinKeyWith(paymentMethodID), false)
            // The saved PIN is always cleared here, unlike in disableBiometricAuthentication,
            // where clearing depends on its flag.
            pinStorageComponent.clearPin(paymentMethodID)
            promise.returnValue(Unit)
        }
        return promise
    }

    override fun isStorePinEnabled(paymentAuthorizationID: String): Promise<Boolean, Throwable, Any?> {
        return promiseAsync {
            val type = pinStoreSetting(paymentAuthorizationID)
            success(type == PinSavePinInformationType.shouldSavePin)
        }
    }

    override fun setShouldStorePin(paymentMethodID: String): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            enableSavePin(paymentMethodID)
            // The returned promise is not awaited, so this promise can resolve before the
            // biometric flag is written. Passing false keeps any saved PIN.
            disableBiometricAuthentication(paymentMethodID, false)
            promise.returnValue(Unit)
        }
        return promise
    }

    override fun saveStorePin(paymentMethodID: String, pinCode: String): Promise<Unit, Throwable, Any?> {
        return promiseAsync {
            // storePin takes the PIN first and the method ID second.
            pinStorageComponent.storePin(pinCode, paymentMethodID)
            success(Unit)
        }
    }

    override fun shouldStorePin(paymentAuthorizationID: String): Promise<PinSavePinInformationType, Throwable, Any?> {
        return promiseAsync {
            val type = pinStoreSetting(paymentAuthorizationID)
            success(type)
        }
    }

    override fun requiredAuthenticationToAccessStoredPin(paymentAuthorizationID: String): Promise<RequirementType, Throwable, Any?> {
        return promiseAsync {
            val type = pinStoreSetting(paymentAuthorizationID)
            // Maps the storage mode to the check needed before the saved PIN may be read:
            // biometric for bio-backed storage, none for plain storage.
            when (type) {
                PinSavePinInformationType.shouldSavePinBehindBioAuth -> {
                    success(RequirementType.biometric)
                }
                PinSavePinInformationType.shouldSavePin -> {
                    success(RequirementType.none)
                }
                // With no stored PIN there is no access requirement, so the promise fails instead
                // of returning a RequirementType.
                PinSavePinInformationType.shouldNotSavePin -> {
                    error(IllegalStateException("There is no required authentication, all though the caller expected so."))
                }
            }
        }
    }
}
