package refresh

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that refreshes [viewModel], in the compiled form CoroutineLauncher.launch
 * takes (scope and continuation). [completion] and [arity] are what the compiled lambda was built
 * with; the body runs on the continuation it is invoked with.
 */
class RefreshJob(
    val viewModel: RefreshViewModel,
    val completion: Continuation<Any?>?,
    val arity: Int
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        suspend { viewModel.refresh() }.startCoroutineUninterceptedOrReturn(continuation)
}
