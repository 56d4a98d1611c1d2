package dialogs

import app.popover.DaldaTraHeaderState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A card item's header state: the popover reads it to draw the header above the item and fills
 * in the values the item leaves unset.
 */
interface DaldaTraHeaderStateOwner {
    val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
}
