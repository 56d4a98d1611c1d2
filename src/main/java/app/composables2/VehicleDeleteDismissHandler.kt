/*
 * Callable that launches SheetHideAction for the given sheet state and dismiss callback in the
 * provided coroutine scope.
 */
package app.composables2

import androidx.compose.material3.SheetState
import app.composables.SheetHideAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VehicleDeleteDismissHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
): () -> Unit {
    override fun invoke() {
        // The call returns before the launched work finishes, and that work stops with scope's
        // cancellation.
        scope.launch {
            SheetHideAction(sheetState, onDismiss).invoke()
        }
    }
}
