package host

import app.bindings.AppContext
import dk.brarono.goodfellow.setup.PincodeSetup
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The card details' PIN step, run with the app's pincode setup (entry, then confirmation) over the
 * current activity: answers the confirmed PIN, or null when the user cancels, the setup fails or no
 * activity is current.
 */
class PincodeSetupFlowHost : PaymentFlowHost {

    override suspend fun invoke(): Any? = withContext(Dispatchers.Main) {
        val activity = AppContext.currentActivity.get() ?: return@withContext null
        suspendCancellableCoroutine<Any?> { continuation ->
            PincodeSetup.builder(activity)
                .onSuccess { pincode -> if (continuation.isActive) continuation.resume(pincode) }
                .onCancel { if (continuation.isActive) continuation.resume(null) }
                .onFailure { if (continuation.isActive) continuation.resume(null) }
                .build()
                .present()
        }
    }
}
