package accessgroups

import accessgroupsui.AccessGroupUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Shown after an access group was deleted: the message stays for three seconds, then the screen's
 * state goes back to showing none.
 */
class AccessGroupTask(
    private val viewModel: AccessGroupViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            delay(3000L)
            viewModel.uiState.value = AccessGroupUiState(null)
        }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }
}
