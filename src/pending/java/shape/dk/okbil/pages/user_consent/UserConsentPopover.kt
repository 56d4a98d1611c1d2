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

@AndroidEntryPoint
class UserConsentPopover : ComposeBottomSheetDialogFragment() {

    private val viewModel: UserConsentViewModel by viewModels()

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val context = LocalContext.current
        // Resolved during composition, because stringResource cannot be called inside the effect.
        val failedToUpdateMessage = stringResource(R.string.failed_to_update_consent)
        val events = viewModel.dismissEvent
        val lifecycleOwner = LocalLifecycleOwner.current
        // Waits for a single dismiss event while the popover is at least started.
        LaunchedEffect(events, lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Receiving takes the event off the channel, so it is handled once. While the
                // popover is stopped the block is cancelled, and the event waits until it is
                // started again.
                val event = events.receive()
                // Only an error shows a toast. Every other event just closes the popover.
                if (event is DismissEvent.Error) {
                    Toast.makeText(
                        context,
                        failedToUpdateMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // dismissAllowingStateLoss is used because plain dismiss() throws
                // IllegalStateException once the fragment state has been saved.
                dismissAllowingStateLoss()
            }
        }

        Card(
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = OKTheme.colors.uiColors.cardBackground,
            ),
        ) {
            val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
            UserConsentNoticeContent(
                isLoading = isLoading,
                onAccept = viewModel::onAccept,
                onClose = { dismissAllowingStateLoss() },
            )
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // This popover has no header.
    }

    companion object {
        private const val DIALOG_NAME = "UserConsentPopover"

        fun show(activity: AppCompatActivity) {
            val uiPopover = UserConsentPopover()
            uiPopover.show(activity.supportFragmentManager, DIALOG_NAME)
        }
    }
}
