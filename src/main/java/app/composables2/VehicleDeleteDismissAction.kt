/*
 * Invoking this callable returns at once after launching a coroutine in the given scope that runs
 * SheetHideAction with the sheet state and onDismiss.
 */
package app.composables2

import androidx.compose.material3.SheetState
import app.composables.SheetHideAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VehicleDeleteDismissAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
): () -> Unit {
    override fun invoke() {
        // Because the work is launched rather than run inline, it may not run if scope is
        // cancelled first.
        scope.launch {
            SheetHideAction(sheetState, onDismiss).invoke()
        }
    }
}
