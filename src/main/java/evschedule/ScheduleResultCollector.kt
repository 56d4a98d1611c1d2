package evschedule

import android.content.Context
import app.charging.schedule.RennoFenScheduleViewModel
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import dk.brarono.common.ui.components.ButtonState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Follows the request that saves a scheduled charge: while it loads the save button shows its
 * loading state; a success runs [onSuccess] and an error [onError], and both give the button back.
 * [context] is the screen's context the save was started from; [kind] 0 is the schedule save.
 */
class ScheduleResultCollector(
    val handler: RennoFenScheduleViewModel,
    val context: Context,
    val onSuccess: () -> Unit,
    val onError: () -> Unit,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is LoadingState2 -> handler.stateFlow.update { it.copy(saveButtonState = ButtonState.loading) }
            is ChargerLoaded<*> -> {
                handler.stateFlow.update { it.copy(saveButtonState = ButtonState.enabled) }
                onSuccess()
            }
            is ErrorState -> {
                handler.stateFlow.update { it.copy(saveButtonState = ButtonState.enabled) }
                onError()
            }
        }
    }
}
