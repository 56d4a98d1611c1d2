/*
 * Forwards each block to the wrapped dispatcher and marks the thread-local activeDispatcher with
 * this instance while the block runs, so code already inside it runs in place without another
 * dispatch.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

class MutexDispatcher(
    public val name: String,
    val dispatcher: CoroutineDispatcher,
    val mutex: Mutex
) : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, Runnable {
            runWithActiveDispatcher(this, block)
        })
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Identity check, so a different MutexDispatcher on the same thread still triggers a
        // dispatch.
        return activeDispatcher.get() !== this
    }

    companion object {
        private fun runWithActiveDispatcher(
            dispatcher: MutexDispatcher,
            runnable: Runnable
        ) {
            val last = activeDispatcher.get()
            activeDispatcher.set(dispatcher)
            try {
                runnable.run()
            } finally {
                activeDispatcher.set(last)
            }
        }
    }
}
