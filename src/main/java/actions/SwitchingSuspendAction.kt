package actions

import app.charging.schedule.ChargingSessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The schedule view model's coroutine bodies, one per [kind], in the (scope, continuation) form
 * CoroutineLauncher starts. Kind 6 is ChargingSessionViewModel.onDismiss: the page's delete and
 * dismiss confirmations are closed, then [dismissAction] closes the sheet. Neither step suspends.
 */
class SwitchingSuspendAction(
    private val viewModel: ChargingSessionViewModel,
    private val dismissAction: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        when (kind) {
            6 -> {
                viewModel.stateHolder.stateFlow.update {
                    it.copy(deleteConfirmPopupShow = false, dismissConfirmationType = null)
                }
                dismissAction()
            }
        }
        return Unit
    }
}
