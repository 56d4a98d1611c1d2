package app.compose9

import androidx.compose.runtime.Composable
import app.consumption.action.BrareRixAction
import app.consumption.action.BrareRixState
import app.consumption.sheet.SheetContent

/**
 * One page of the sheets pager: the sheet loaded for [page], with its own actions (variant, retry)
 * going to [onPageChange] and its element buttons' actions to [onAction]. [page] indexes
 * state.sheetsState, which the pager's page count follows.
 */
@Composable
fun SheetsPagerItem(
    page: Int,
    state: BrareRixState,
    onPageChange: (BrareRixAction) -> Unit,
    onAction: (String) -> Unit,
) {
    SheetContent(
        sheetState = state.sheetsState[page],
        events = { event -> onPageChange(event as BrareRixAction) },
        onAppSheetElementButtonClick = { action -> onAction(action as String) },
    )
}
