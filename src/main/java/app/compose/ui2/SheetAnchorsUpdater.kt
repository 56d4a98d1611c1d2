/*
 * Runs on each placement of the sheet content and rebuilds its draggable anchors from where the
 * content landed. If the content's bottom reaches past maxHeight minus peekOffset, it raises the
 * shared sheetHidden flag and uses the fixed Collapsed/Expanded anchors. Otherwise it builds
 * anchors from the content's bottom and midpoint. sheetHidden is only set to true here, never back
 * to false.
 */
package app.compose.ui2

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue

class SheetAnchorsUpdater(
    private val maxHeight: Int,
    private val peekOffset: Float,
    private val sheetHidden: MutableState<Boolean>,
    private val anchoredState: AnchoredDraggableState<CalroLixValue>
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coords: LayoutCoordinates) {
        val top = coords.positionInParent().y
        val bottom = coords.size.height + top
        val mid = (top + bottom) / 2
        // Example: maxHeight 800, peekOffset 120, top 500 and height 300 give bottom 800 > 680, so
        // the sheet counts as hidden.
        val isHidden = bottom > maxHeight - peekOffset
        val anchors: DraggableAnchors<CalroLixValue> = if (isHidden) {
            sheetHidden.value = true
            DraggableAnchors(SheetAnchorsConfig(maxHeight, peekOffset))
        } else {
            DraggableAnchors(w(bottom, mid, 3))
        }
        // Anchors are replaced only when they differ, so repeated placement with the same geometry
        // leaves the drag state untouched. A hidden sheet is forced to Collapsed; otherwise the
        // current target is kept.
        if (anchoredState.anchors != anchors) {
            anchoredState.updateAnchors(
                newAnchors = anchors,
                newTarget = if (isHidden) CalroLixValue.Collapsed else anchoredState.targetValue
            )
        }
    }
}
