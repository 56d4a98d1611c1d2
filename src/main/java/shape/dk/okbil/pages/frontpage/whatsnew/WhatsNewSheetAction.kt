package shape.dk.okbil.pages.frontpage.whatsnew

import sheets.WhatsNewSheetState

/**
 * Whether the what's-new sheet stays composed: while it is asked to be visible, or while the
 * material sheet is still animating out (as WhatsNewBottomSheet decides).
 */
fun whatsNewAction(sheet: WhatsNewSheetState): Boolean =
    sheet.state.isVisible || sheet.sheetState.isVisible
