package sheets

import androidx.compose.material3.SheetState
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetState

/**
 * The what's-new bottom sheet: the state it is asked to show and the material sheet's own state,
 * which stays visible while the sheet animates out.
 */
class WhatsNewSheetState(
    val state: WhatsNewBottomSheetState,
    val sheetState: SheetState
)
