/*
 * Checks the two ways StateHolder hands out its value. A requestValue promise waits for the first
 * dispatch, and later requests are answered at once. A lookupPromise observer is kept under a key
 * and replays the current value and each change until that key is evicted.
 */
package app.common

import dk.brarono.componentkit3.Result
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The state holder the device, EV and station components keep their latest value in. */
@RunWith(RobolectricTestRunner::class)
class StateHolderTest {

    /**
     * The runner calls each task inline, so a dispatch lands before the next line runs.
     */
    private fun holder() = StateHolder<String> { task -> task() }

    @Test
    fun requestValueWaitsForTheFirstValueThenAnswersAtOnce() = runBlocking {
        val holder = holder()
        val waiting = holder.requestValue()
        holder.dispatch("device 1")
        // The promise made before any dispatch is answered by the later dispatch.
        assertEquals(Result.success<Any?, Throwable>("device 1"), waiting.waitForResult(1.0))
        assertEquals(Result.success<Any?, Throwable>("device 1"), holder.requestValue().waitForResult(1.0))
    }

    @Test
    fun observersHearTheCurrentValueAndEachChangeUntilEvicted() {
        val holder = holder()
        holder.dispatch("a")
        val observer = holder.lookupPromise("key")
        fun lastHeard() = (observer.notificationFlow as SharedFlow<String>).replayCache.last()
        assertEquals("a", lastHeard())
        holder.dispatch("b")
        assertEquals("b", lastHeard())
        holder.evict("key")
        // Once evicted, the observer misses "c" and still holds "b".
        holder.dispatch("c")
        assertEquals("b", lastHeard())
    }
}
