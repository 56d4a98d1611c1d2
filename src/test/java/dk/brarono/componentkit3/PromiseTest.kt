/*
 * Tests the Promise result rules. A value once returned survives a later cancel, and mapValue
 * transforms a success while passing an error or a cancellation on. Dispatchers.Unconfined runs
 * each transform on the thread that completes the source.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promise every component call returns: one result, kept; values mapped, errors passed on. */
@RunWith(RobolectricTestRunner::class)
class PromiseTest {

    @Test
    fun cancelAfterAResultKeepsTheResult() = runBlocking {
        val promise = Promise<Int, Throwable, Unit>("pump")
        promise.returnValue(7)
        promise.cancel()

        // The stored success of 7 comes back, not Cancelled.
        assertEquals(Result.success<Int, Throwable>(7), promise.waitForResult(1.0))
    }

    @Test
    fun mapValueTransformsSuccessAndPassesErrorsAndCancelOn() = runBlocking {
        val ok = Promise<Int, Throwable, Unit>("ok")
        // The transform is registered before the value arrives; returnValue(21) then yields 21 * 2
        // = "42 kr".
        val mapped = ok.mapValue({ "${it * 2} kr" }, Dispatchers.Unconfined)
        ok.returnValue(21)
        assertEquals(Result.success<String, Throwable>("42 kr"), mapped.waitForResult(1.0))

        val failing = Promise<Int, IllegalStateException, Unit>("failing")
        val failed = failing.mapValue({ it + 1 }, Dispatchers.Unconfined)
        val error = IllegalStateException("pump busy")
        failing.returnError(error)
        // The mapped promise ends with the very error instance the source returned.
        assertEquals(Result.error<Int, IllegalStateException>(error), failed.waitForResult(1.0))

        val cancelled = Promise<Int, Throwable, Unit>("cancelled")
        val mappedCancel = cancelled.mapValue({ it }, Dispatchers.Unconfined)
        cancelled.cancel()
        // A cancelled source makes the mapped promise end as Result.Cancelled rather than as an
        // error.
        assertEquals(Result.Cancelled, mappedCancel.waitForResult(1.0))
    }
}
