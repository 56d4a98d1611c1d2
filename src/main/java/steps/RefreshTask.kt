package steps

import components.DelayedComponent
import dk.brarono.componentkit3.Component
import kotlin.coroutines.Continuation

/**
 * The refresh a delayed component runs on its own queue. It is built as its compiled lambda was,
 * with the component, no completion yet and its arity.
 */
class RefreshTask(
    private val component: Component,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        (component as DelayedComponent).refresh()
    }
}
