/*
 * Holds the values for one dialog request and, when invoked, posts a runnable built by s from all
 * six of them to the ComponentKit main executor, returning without waiting for it to run.
 */
package app.coroutines2

import androidx.camera.video.s
import app.payment.PaymentCardProvider
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

class DialogShowLambda(
    private val context: PaymentCardProvider,
    private val maxCount: String,
    private val important: String,
    private val view: String,
    private val visible: Boolean,
    private val promise: Promise<Any?, Throwable, Any?>
) {
    suspend operator fun invoke() {
        ComponentKit.getMainExecutor().execute(
            s(context, maxCount, important, view, visible, promise)
        )
    }
}
