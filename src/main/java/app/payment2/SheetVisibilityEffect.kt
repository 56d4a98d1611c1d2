package app.payment2

import androidx.compose.material3.SheetState

/**
 * Shows or hides the bottom sheet according to [showSheet].
 */
internal suspend fun SheetVisibilityEffect(
    showSheet: Boolean,
    sheetState: SheetState,
) {
    // Both calls suspend until the sheet animation ends, so run this in a coroutine.
    if (showSheet) {
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
