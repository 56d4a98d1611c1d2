/*
 * Holds the process-wide main executor and creates background executors. Until setMainExecutor is
 * called, the main executor runs each runnable inline on the calling thread and reports that no
 * thread is its own.
 */
package dk.brarono.componentkit3

import dk.brarono.componentkit3.executors.BackgroundThreadExecutor
import dk.brarono.componentkit3.executors.RecognizableExecutor
import java.util.concurrent.Executor

/**
 * Gives access to utilities helping to configure the library.
 */
object ComponentKit {

    @JvmStatic
    fun createBackgroundExecutor(): Executor {
        return BackgroundThreadExecutor()
    }

    /**
     * setMainExecutor replaces this, and every later getMainExecutor call returns the new
     * executor.
     */
    private var mainExecutor: RecognizableExecutor = object : RecognizableExecutor {
        override fun execute(runnable: Runnable) {
            runnable.run()
        }

        override fun isCurrentExecutor(): Boolean {
            return false
        }
    }

    @JvmStatic
    fun getMainExecutor(): RecognizableExecutor {
        return mainExecutor
    }

    @JvmStatic
    fun setMainExecutor(executor: RecognizableExecutor) {
        setMainExecutorInternal(executor)
    }

    private fun setMainExecutorInternal(executor: RecognizableExecutor) {
        mainExecutor = executor
    }

    @JvmStatic
    fun createBackgroundExecutor(name: String?): Executor {
        return BackgroundThreadExecutor(name)
    }
}
