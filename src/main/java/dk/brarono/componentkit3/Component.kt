/*
 * A base class that gives each component a name, a dispatcher that wraps work in a lock, and a
 * supervisor coroutine scope. It adds helpers that build Result values and Promise objects named
 * after the component. promiseAsync runs its block through async and settles the returned promise
 * later, with either the block's result or the caught error.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex

open class Component @JvmOverloads constructor(name: String? = null) {
    /**
     * A null name falls back to the runtime class's simple name, so each subclass gets its own
     * default.
     */
    val name: String = name ?: javaClass.simpleName
    private val _dispatcher = MutexDispatcher(this.name, Dispatchers.IO, Mutex())

    val dispatcher: CoroutineDispatcher = _dispatcher
    /**
     * With SupervisorJob, a failing child cancels neither the scope nor its other children.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    @Deprecated("")
    fun <T> async(
        block: suspend () -> T
    ): Deferred<T> = coroutineScope.async(Dispatchers.Unconfined) {
        _dispatcher.dispatchWithLock {
            block()
        }
    }

    fun <S, E : Throwable> error(error: E): Result<S, E> = Result.error(error)


    @Deprecated("")
    fun <S, E : Throwable, N> promiseAsync(block: suspend () -> Result<S, E>): Promise<S, E, N> {
        val promise = Promise<S, E, N>(name)
        async {
            @Suppress("UNCHECKED_CAST")
            val result = try {
                block()
            } catch (e: Throwable) {
                // E is erased at runtime, so this cast does not check the type, and any throwable
                // is passed on as the error.
                error<S, E>(e as E)
            }
            promise.returnResult(result)
        }
        return promise
    }


    fun <S, E : Throwable> success(value: S): Result<S, E> = Result.success(value)

    /**
     * A new, unsettled promise named after this component; the caller settles it.
     */
    fun <S, E : Throwable, N> deferred(): Promise<S, E, N> = Promise(name)
}
