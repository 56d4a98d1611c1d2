/*
 * Supplies two draggable anchors for the sheet: Expanded at offset 0 and Collapsed at maxHeight
 * minus peekOffset, so a larger offset means a more closed sheet.
 */
package app.compose.ui2

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue

class SheetAnchorsConfig(
    private val maxHeight: Int,
    private val peekOffset: Float
) : Function1<DraggableAnchorsConfig<CalroLixValue>, Unit> {

    override fun invoke(draggableAnchorsConfig: DraggableAnchorsConfig<CalroLixValue>) {
        with(draggableAnchorsConfig) {
            // With maxHeight 800 and peekOffset 120, Collapsed sits at offset 680.
            CalroLixValue.Collapsed at maxHeight - peekOffset
            CalroLixValue.Expanded at 0.0f
        }
    }
}
