package carapp

import kotlinx.coroutines.flow.FlowCollector

/** Runs [onAction] for every action that comes ([kind] 6, the only one). */
class ActionCollector(private val onAction: () -> Unit, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        onAction()
    }
}
