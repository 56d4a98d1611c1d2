package dk.brarono.componentkit2

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test

class QueuedSharedExecutorTest {
    @Test
    fun aTaskThatThrowsDoesNotStopLaterTasks() {
        val executor = QueuedSharedExecutor("test")
        val ran = CountDownLatch(1)
        executor.execute { throw IllegalStateException("task failed") }
        executor.execute { ran.countDown() }
        assertTrue(ran.await(2, TimeUnit.SECONDS))
    }
}
