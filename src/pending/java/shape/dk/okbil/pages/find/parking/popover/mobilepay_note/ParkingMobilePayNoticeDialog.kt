package shape.dk.okbil.pages.find.parking.popover.mobilepay_note

import android.content.DialogInterface

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import dk.brarono.sharedapplication.ui.activities.BaseActivity

import app.ui.components.ComposeBottomSheetDialogFragment

class ParkingMobilePayNoticeDialog(
    private val onDialogDismissed: () -> Unit,
) : ComposeBottomSheetDialogFragment() {
    override val initialBackgroundColor: Color = Color.Transparent

    // This dialog shows no header.
    @Composable
    override fun ComposeHeader(modifier: Modifier) {
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        ScreenContent(modifier) {
            dismissAllowingStateLoss()
            onDialogDismissed()
        }
    }

    /**
     * Runs for every dismissal, including back press and swiping the sheet away, so the callback
     * also fires when the button is not used.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDialogDismissed()
        super.onDismiss(dialog)
    }

    companion object {
        fun show(
            activity: BaseActivity?,
            onDismiss: () -> Unit,
        ) {
            // With a null activity, nothing is shown and onDismiss is never called.
            activity?.run {
                ParkingMobilePayNoticeDialog(onDialogDismissed = onDismiss)
                    .show(supportFragmentManager, "ParkingMobilePayNotice")
            }
        }
    }
}
