package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.BaseActivity2
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.PopupHeader
import dk.brarono.okbilistkit.R

/**
 * The header close icon dismisses the sheet and goes on with flow; the content button opens the
 * app's store page, then goes on with flow and dismisses.
 */
class UpdateAppToPerformActionDialog(val activity: BaseActivity2, val flow: () -> Any?) : ComposeBottomSheetDialogFragment() {

    val dialogName: String = "UpdateAppToPerformActionDialog"

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopupHeader.popoverHeader(
            onClose = {
                RateAppAction(this, 0).invoke()
            }, icon = R.drawable.ic_minicard_close)
    }

    /**
     * Dragging is turned off, so the header and the button are the ways to close it.
     */
    override val isDraggable: Boolean
        get() = false

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        UpdateAppContent(modifier, onClick = {
            RateAppAction(this, 1).invoke()
        })
    }

}
