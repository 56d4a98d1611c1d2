package api

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** The body of a flow that asks [api] once, with [params], and emits its answer. */
class ApiRequestBlock(
    private val api: suspend (Any?) -> Any?,
    private val params: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(api(params))
    }
}
