package androidx.compose.foundation.layout

import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue

/**
 * The anchors of the user sheet whose content ends above its peek line: collapsed at the
 * content's bottom edge, partly expanded at its middle and expanded at the top. The tree builds
 * it only with kind 3 (`SheetAnchorsUpdater`), the case written here.
 */
class w(
    private val bottom: Float,
    private val mid: Float,
    private val kind: Int,
) : (DraggableAnchorsConfig<CalroLixValue>) -> Unit {

    override fun invoke(config: DraggableAnchorsConfig<CalroLixValue>) {
        with(config) {
            CalroLixValue.Collapsed at bottom
            CalroLixValue.PartiallyExpanded at mid
            CalroLixValue.Expanded at 0.0f
        }
    }
}
