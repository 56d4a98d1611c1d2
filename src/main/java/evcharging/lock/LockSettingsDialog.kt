/*
 * Shows the charger lock settings as a Compose dialog fragment whose body and header come from two
 * Compose overrides. The body reads the view model's current uiState and passes it to
 * lockSettingsLayout, with the view model as the action handler and dismiss for closing. The
 * header's close button also calls dismiss.
 */
package evcharging.lock

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.ui.components.PopupHeader
import dk.ok.android.obrono.R

class LockSettingsDialog : HiltFragment() {

    private val viewModel: LockSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val state = viewModel.uiState.value
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            lockSettingsLayout(
                page = state,
                actions = viewModel,
                dismissAction = ::dismiss,
            )
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopupHeader(
            onCloseClick = ::dismiss,
            showDivider = false,
            iconRes = dk.brarono.okbilistkit.R.drawable.ic_minicard_close,
            title = stringResource(id = R.string.EV_HOME_ME_SETTINGS_LOCK_TITLE).uppercase(),
        )
    }

    companion object {
        /**
         * Fragment tag that the launcher uses when it shows this dialog.
         */
        const val TAG = "RennoFenLockSettingsDialog"
    }
}
