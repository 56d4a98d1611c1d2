/*
 * Suspend function object that, when invoked, hands a DispatchRunnable built from its owner, text,
 * flag, promise and kind 4 to ComponentKit's main executor.
 */
package app.password2

import androidx.camera.core.impl.utils.futures.DispatchRunnable
import app.dispatch3.TeldeTraFlowProvider
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

class PromiseCompletionLambda (
    private val owner: TeldeTraFlowProvider,
    private val text: String,
    private val flag: Boolean,
    private val promise: Promise<Any, Throwable, Any?>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        ComponentKit.getMainExecutor().execute(DispatchRunnable(owner, text, flag, promise, 4))
    }
}
