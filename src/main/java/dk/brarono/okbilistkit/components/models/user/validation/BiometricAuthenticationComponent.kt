package dk.brarono.okbilistkit.components.models.user.validation

import android.hardware.fingerprint.FingerprintManager
import app.bindings.AppContext
import dk.brarono.okbilistkit.utilities.RootManager
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

class BiometricAuthenticationComponent : Component(), BiometricAuthenticationComponentInterface {
    //region Biometric Authentication
    override fun biometricAuthenticationType(): Promise<BiometricAuthenticationType, Throwable, Any?> {
        val promise = Promise<BiometricAuthenticationType, Throwable, Any?>()
        async {
            // The check runs on the main executor, so the promise settles from there rather than
            // inside the async block.
            ComponentKit.getMainExecutor().execute { resolveAuthenticationType(promise) }
        }
        return promise
    }

    companion object {
        @JvmStatic
        fun resolveAuthenticationType(promise: Promise<BiometricAuthenticationType, Throwable, Any?>) {
            // A rooted device always reports none, even when fingerprint hardware is present.
            if (RootManager.hasRooted()) {
                promise.returnValue(BiometricAuthenticationType.none)
                return
            }

            val fingerprintManager = AppContext.getContext().getSystemService(FingerprintManager::class.java)
            // Fingerprint needs detected hardware and at least one enrolled print; a null manager
            // counts as none.
            if (fingerprintManager?.isHardwareDetected == true && fingerprintManager.hasEnrolledFingerprints()) {
                promise.returnValue(BiometricAuthenticationType.fingerPrint)
            } else {
                promise.returnValue(BiometricAuthenticationType.none)
            }
        }
    }
    //endregion
}
