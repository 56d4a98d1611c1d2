/*
 * A bottom-sheet fragment shows a MobilePay parking notice and reports back when the user closes
 * it. show() builds the fragment with the caller's callback and adds it through the activity's
 * fragment manager. ComposeContent renders ScreenContent and wires its button to
 * noticeDialogCallback, which dismisses the sheet. The onDismiss override then runs the caller's
 * callback before the base class finishes the dismissal. ScreenContent is a plain composable with
 * a no-op default click, so the preview can render it without a fragment.
 */
package shape.dk.okbil.pages.find.parking.popover.mobilepay_note

import android.content.DialogInterface

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import dk.brarono.sharedapplication.ui.activities.BaseActivity

import app.ui.components.ComposeBottomSheetDialogFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithContent
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

class ParkingMobilePayNoticeDialog(
    private val onDialogDismissed: () -> Unit,
) : ComposeBottomSheetDialogFragment() {
    /**
     * With a transparent start colour, what shows is the surface background that ScreenContent
     * draws inside its clip.
     */
    override val initialBackgroundColor: Color = Color.Transparent

    // This dialog shows no header.
    @Composable
    override fun ComposeHeader(modifier: Modifier) {
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // The lambda captures this fragment, so the button dismisses this instance.
        ScreenContent(modifier) { noticeDialogCallback(this) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs first, then the base handling. It runs on every dismissal
        // that reaches this override, not only on the button's.
        onDialogDismissed()
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The notice's button: closes the sheet and reports the dismissal.
         */
        fun noticeDialogCallback(dialog: ParkingMobilePayNoticeDialog) {
            // The state-loss variant lets the button work after the activity's state has been
            // saved, where plain dismiss() would throw IllegalStateException.
            dialog.dismissAllowingStateLoss()
        }

        fun show(
            activity: BaseActivity?,
            onDismiss: () -> Unit,
        ) {
            // With a null activity nothing is shown, so onDismiss is never called.
            activity?.run {
                // The fragment is added under the tag "ParkingMobilePayNotice" in the activity's
                // supportFragmentManager.
                ParkingMobilePayNoticeDialog(onDialogDismissed = onDismiss)
                    .show(supportFragmentManager, "ParkingMobilePayNotice")
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun Preview_ScreenContent() {
    // This mimics the sheet's placement by pinning the content to the bottom of a full-screen
    // background. ScreenContent's onClick keeps its no-op default here.
    Box(
        Modifier
        .fillMaxSize()
        .background(OKTheme.colors.palette.screenBackground),

        contentAlignment = Alignment.BottomCenter
    ) {
        ScreenContent()
    }
}

/**
 * The content is laid out top to bottom: icon card, title, subtitle, a card of five guide steps,
 * then the button.
 */
@Composable
fun ScreenContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            // Only the top corners are rounded, the sheet sits at the bottom of the screen
            .clip(OKTheme.shapes.Round12.copy(bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize))
            .fillMaxWidth()
            .wrapContentHeight()
            .background(OKTheme.colors.palette.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Spacers of 36, 24, 16, 36, 20 and 36dp set the vertical rhythm, with 36dp above the icon
        // and below the button.
        VSpacer(36.dp)

        Card(
            modifier = Modifier.size(80.dp),
            shape = OKTheme.shapes.Large,
            backgroundColor = OKTheme.colors.palette.iconBackground,
        ) {
            mobilePayIcon()
        }

        VSpacer(24.dp)

        Text(
            text = stringResource(R.string.parking_mobilepay_dialog_title),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = OKTheme.colors.palette.textPrimary,
            textAlign = TextAlign.Center,
            style = OKTheme.typography.title
        )

        VSpacer(16.dp)

        Text(
            text = stringResource(R.string.parking_mobilepay_dialog_subtitle),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = OKTheme.colors.palette.textSecondary,
            textAlign = TextAlign.Center,
            style = OKTheme.typography.subtitle
        )

        VSpacer(36.dp)

        // Modifier order matters here. The first padding insets the card 24dp from each side, the
        // background then fills what is left, and the padding after it becomes 20dp of inner
        // space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(OKTheme.colors.palette.cardBackground, OKTheme.shapes.Round12)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // All five guide lines share one body style, and spacedBy(10.dp) puts 10dp between
            // each pair.
            val textStyle = OKTheme.typography.body
            Text(text = stringResource(R.string.parking_mobilepay_dialog_guide_step1), style = textStyle)
            Text(text = stringResource(R.string.parking_mobilepay_dialog_guide_step2), style = textStyle)
            Text(text = stringResource(R.string.parking_mobilepay_dialog_guide_step3), style = textStyle)
            Text(text = stringResource(R.string.parking_mobilepay_dialog_guide_step4), style = textStyle)
            Text(text = stringResource(R.string.parking_mobilepay_dialog_guide_step5), style = textStyle)
        }

        VSpacer(20.dp)

        // onClick is passed through unchanged. In the dialog it is noticeDialogCallback, so
        // pressing the button dismisses the sheet.
        greenButtonWithContent(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            content = { understoodLabel() }
        )

        VSpacer(36.dp)
    }
}
