/*
 * Connects a fingerprint dialog to promise-based authentication. authenticate returns a pending
 * Promise at once, then shows the dialog through the main executor and settles the promise from
 * the dialog's boolean callback.
 */
package shape.dk.okbil.pages.messages

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.BiometricError
import torsaria.flowcomponents.biometric.BiometricUIProviderComponentInterface

class BiometricUIProviderComponent : Component(), BiometricUIProviderComponentInterface {

    override fun authenticate(): Promise<Unit, Throwable, Any?> {
        val output = Promise<Unit, Throwable, Any?>()
        async {
            // The dialog has to be shown on the main thread
            ComponentKit.getMainExecutor().execute(Runnable {
                FingerPrintMessageDialog { result ->
                    if (result) {
                        output.returnValue(Unit)
                    } else {
                        // Every false result maps to this one error, so callers can't tell why
                        // authentication failed.
                        output.returnError(BiometricError.notAvailable)
                    }
                }.showDialog()
            })
        }
        return output
    }
}
