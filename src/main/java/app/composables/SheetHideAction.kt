/*
 * Suspends until the sheet hides, then runs the callback.
 */
package app.composables

import androidx.compose.material3.SheetState

class SheetHideAction(
    private val sheetState: SheetState,
    private val onHide: () -> Unit
) {
    suspend operator fun invoke() {
        sheetState.hide()
        onHide.invoke()
    }
}
