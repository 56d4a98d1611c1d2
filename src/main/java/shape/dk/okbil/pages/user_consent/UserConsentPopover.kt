/*
 * Shows a consent notice as a bottom-sheet dialog fragment where the user can accept or put the
 * decision off. The fragment hosts the Compose content, feeds the view model's loading flag into a
 * stateless sheet, sends accept to the view model and dismisses directly on later. A
 * lifecycle-bound effect waits for one dismiss event from the view model, shows a toast if that
 * event is an error, and then closes the dialog. The content composables take only a flag and
 * callbacks, so the preview can render them without a view model.
 */
package shape.dk.okbil.pages.user_consent

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import bottomsheet.BottomSheetWithHandleContent
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.greenButtonWithText
import app.ui.components.OKGrayButton
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

@AndroidEntryPoint
class UserConsentPopover : Hilt_UserConsentPopover() {

    /**
     * Scoped to this fragment through viewModels(), so the same instance outlives configuration
     * changes while the dialog stays in the fragment manager.
     */
    private val viewModel: UserConsentViewModel by viewModels()

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val context = LocalContext.current
        // Resolved here during composition because stringResource is composable and cannot be
        // called inside the coroutine below.
        val failedToUpdateMessage = stringResource(R.string.failed_to_update_consent)
        val events = viewModel.dismissEvent
        val lifecycleOwner = LocalLifecycleOwner.current
        // Waits for a single dismiss event while the popover is at least started.
        LaunchedEffect(events, lifecycleOwner) {
            // The block is cancelled when the lifecycle drops below STARTED and restarted when it
            // returns, so the wait on take() pauses while the dialog is not visible.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val event = events.take()
                // Only an error event shows the toast; any other event closes the dialog without a
                // message.
                if (event is DismissEvent.Error) {
                    Toast.makeText(
                        context,
                        failedToUpdateMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Dismisses even if the fragment's state has already been saved, instead of
                // throwing; that dismissal is then not kept in the saved state.
                dismissAllowingStateLoss()
            }
        }

        Card(
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = OKTheme.colors.uiColors.cardBackground,
            ),
        ) {
            // Collection stops below STARTED; while this is true, both buttons are disabled and
            // accept shows its loading state.
            val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
            UserConsentNoticeContent(
                isLoading = isLoading,
                onAccept = viewModel::onAccept,
                onLater = { dismissAllowingStateLoss() },
            )
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // This popover has no header.
    }

    companion object {
        private const val DIALOG_NAME = "UserConsentPopover"

        /**
         * Each call creates a new instance and adds it under DIALOG_NAME, so the dialog can be
         * looked up by that tag.
         */
        fun show(activity: AppCompatActivity) {
            val uiPopover = UserConsentPopover()
            uiPopover.show(activity.supportFragmentManager, DIALOG_NAME)
        }
    }
}

/**
 * Both callbacks default to no-ops so the preview can call this with only isLoading.
 */
@Composable
fun UserConsentNoticeContent(
    isLoading: Boolean,
    onLater: () -> Unit = {},
    onAccept: () -> Unit = {},
) {
    // Closing the sheet through its handle runs onLater, so it behaves the same as the later
    // button; the content lambda ignores its parameter.
    BottomSheetWithHandleContent(
        onClose = onLater,
        content = { _ -> userConsentSheetContent(isLoading, onLater, onAccept) }
    )
}

/**
 * The consent notice's sheet content: the camera-parking graphic, the privacy title and subtitle
 * with its read-more link, and the later and accept buttons, both off while [isLoading].
 */
@Composable
fun userConsentSheetContent(
    isLoading: Boolean,
    onLater: () -> Unit,
    onAccept: () -> Unit,
) {
    // The fixed bottom padding is added on top of navigationBarsPadding, so the buttons stay clear
    // of the system navigation bar.
    Column(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 80.dp,
                end = 24.dp,
                bottom = 44.dp,
            )
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.automatic_camera_parking_graphic),
            contentDescription = "Update consent icon",
        )
        VSpacer(44.dp)
        Text(
            text = stringResource(dk.ok.android.obrono.R.string.camera_parking_choose_vehicle_privacy_title),
            style = OkThemeAccess.typography.titleStyle,
            color = OkThemeAccess.colors.Navy100,
            textAlign = TextAlign.Center,
        )
        // The subtitle is plain text; the read-more part is one link span whose URL comes from a
        // resource and opens through the default URI handler when tapped.
        val annotated = buildAnnotatedString {
            append(stringResource(dk.ok.android.obrono.R.string.camera_parking_choose_vehicle_privacy_subtitle))

            withLink(
                LinkAnnotation.Url(
                    url = stringResource(R.string.consentdialog_url),
                ),
            ) {
                // Only the font style is taken from linkStyle; the colour is the brand purple,
                // which overrides the body colour set on the BasicText.
                withStyle(
                    SpanStyle(
                        fontStyle = OkThemeAccess.typography.linkStyle.fontStyle,
                        color = OkThemeAccess.brandColors.primary.hintPurple,
                    ),
                ) {
                    // The separating space sits inside the link span, so it is styled and tappable
                    // along with the read-more text.
                    append(' ')
                    append(stringResource(dk.ok.android.obrono.R.string.read_more))
                }
            }
        }
        VSpacer(8.dp)

        // The body style and centred alignment apply to the whole annotated string, and the link
        // span overrides them where it sets its own values.
        BasicText(
            text = annotated,
            style = OkThemeAccess.typography.bodyStyle.copy(
                color = OkThemeAccess.colors.Indigo100,
                textAlign = TextAlign.Center,
            ),
        )
        VSpacer(60.dp)
        // Each button has weight 1f, so they split the width left after the 13dp gap equally.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.Top,
        ) {
            OKGrayButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(dk.ok.android.obrono.R.string.later),
                onClick = onLater,
                enabled = !isLoading,
            )

            // isLoading is passed as well as enabled, so accept shows its own loading state while
            // it is disabled.
            greenButtonWithText(
                text = stringResource(dk.ok.android.obrono.R.string.accept),
                modifier = Modifier
                    .weight(1f),
                onClick = onAccept,
                enabled = !isLoading,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Renders the idle state with the default no-op callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun UserConsentNotice_Preview() {
    UserConsentNoticeContent(
        isLoading = false
    )
}
