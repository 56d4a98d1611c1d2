/*
 * Suspends until the sheet is shown when visibility is true, hidden otherwise.
 */
package app.ui.warning

import androidx.compose.material3.SheetState

suspend fun SheetVisibilityLambda(visibility: Boolean, sheetState: SheetState) {
    when (visibility){
        true -> sheetState.show()
        false -> sheetState.hide()
    }
}
