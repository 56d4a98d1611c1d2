package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher that requests and view models run their blocking work on, handed to them so that
 * one place decides it. Work is passed on to [delegate], the IO dispatcher unless one is given.
 */
class CoroutineDispatcherHolder(
    private val delegate: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    companion object {
        /** The shared IO dispatcher, for callers that build their own scope. */
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
    }
}
