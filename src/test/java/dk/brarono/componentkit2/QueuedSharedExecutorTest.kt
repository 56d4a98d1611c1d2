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
        val uncaught = CountDownLatch(1)
        // The task's exception ends on the pool thread; it is kept from the process's own handler
        // (a crash reporter, once an app has started in this JVM, exits on it).
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> uncaught.countDown() }
        try {
            executor.execute { throw IllegalStateException("task failed") }
            executor.execute { ran.countDown() }
            assertTrue(ran.await(2, TimeUnit.SECONDS))
            uncaught.await(2, TimeUnit.SECONDS)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
