package dk.brarono.componentkit3.executors

import java.util.concurrent.Executor

/**
 * An executor that can tell whether the calling thread is the one it runs its tasks on.
 */
interface RecognizableExecutor : Executor {
    fun isCurrentExecutor(): Boolean
}
