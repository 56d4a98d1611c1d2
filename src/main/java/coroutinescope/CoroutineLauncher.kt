package coroutinescope

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.concurrent.Executor

/**
 * Coroutine builders under the names the app calls them by. The five-argument launch takes the
 * coroutine body as a compiled suspend lambda (invoked with the scope and a continuation) and a
 * mask whose bit 1 leaves the context at its default and bit 2 the start mode at its default.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
    ) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(this, continuation) }
    }

    @JvmStatic
    fun launchJob(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
        mask: Int
    ): Job = launch(scope, context, start, block, mask)

    fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    /**
     * A new job with no parent, to be cancelled by its owner.
     */
    @JvmStatic
    fun newJob(): CompletableJob = Job()

    /**
     * The supervisor job that app-wide scopes are built on (CoroutineScopeHolder adds the main
     * dispatcher to it): a failing child does not cancel the others.
     */
    @JvmStatic
    fun createDispatcher(): CompletableJob = SupervisorJob()

    /**
     * Runs block to completion on the calling thread, which must not be the main thread.
     */
    fun <T> runBlockingNoMainThread(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        runBlocking(context) {
            suspendCoroutineUninterceptedOrReturn<T> { continuation -> block.invoke(this, continuation) }
        }

    /**
     * Runs block in [context] (a dispatcher, for one) and returns its result once it is done.
     */
    suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    /**
     * A dispatcher that runs its coroutines on [executor].
     */
    @JvmStatic
    fun asDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
