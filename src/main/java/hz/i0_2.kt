package hz

import coroutinescope.CoroutineLauncher
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The coroutine builders that the app's shrunk code calls under this short name: [s] starts a
 * job in a scope (CoroutineLauncher.launch), [d] makes a supervisor job for a component's own scope, [x]
 * switches context, [u] runs a suspending block on the calling thread until it is done.
 */
object i0_2 {

    /** [coroutinescope.CoroutineLauncher.launch] under the short name these callers use. */
    @JvmStatic
    fun s(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job {
        @Suppress("UNCHECKED_CAST")
        return CoroutineLauncher.launch(scope, context, start, block as Function2<CoroutineScope, Continuation<Any?>, Any?>, mask)
    }

    @JvmStatic
    fun d(): CompletableJob = SupervisorJob()

    suspend fun <T> x(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    @JvmStatic
    fun <T> u(block: suspend CoroutineScope.() -> T): T = runBlocking(EmptyCoroutineContext, block)
}
