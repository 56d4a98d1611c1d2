/*
 * Process-wide shared flow of snackbar visuals, plus a scope for emitting from non-suspending
 * code.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import hz.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object Snackbars {
    /**
     * With replay 0 and no buffer, an event is dropped if no collector is subscribed.
     */
    val events = MutableSharedFlow<OkSnackbarVisuals>(replay = 0)
    val eventFlow = events.asSharedFlow()
    val scope = CoroutineScope(i0_2.d())

    fun show(title: String, subtitle: String?, iconRes: Int, onClick: () -> Unit) {
        // launch lets show return at once while emit waits on collectors.
        scope.launch {
            events.emit(
                OkSnackbarVisuals(
                    message = title,
                    subtitle = subtitle,
                    iconRes = iconRes,
                    duration = SnackbarDuration.Long,
                    onClick = onClick
                )
            )
        }
    }
}
