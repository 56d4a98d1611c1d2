/*
 * Shows the charger restart screen in a bottom sheet that takes the full parent height.
 * RestartLayouts draws the body from the view model's current station state, and ComposeHeader
 * draws a popup header with a close button. The close button and the restart button's action both
 * get dismiss as their callback.
 */
package app.station

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

import dk.ok.android.obrono.R

import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.PopupHeader

class RestartDialog : ComposeBottomSheetDialogFragment() {

    companion object {}

    /**
     * Full height gives the layout's weighted spacer room to push the restart button towards the
     * bottom.
     */
    override val matchParentHeight: Boolean
        get() = true

    /**
     * Built by the activity's Hilt view-model factory (its keys name StationDetailsViewModel), with
     * this dialog's arguments (stationId, chargerId) as its saved state.
     */
    private val mainViewModel by viewModels<StationDetailsViewModel>(
        factoryProducer = { HiltViewModelFactory.createInternal(requireActivity(), defaultViewModelProviderFactory) }
    )

    @Composable
    override fun ComposeContent(modifier: Modifier) {

        val layoutPadding = modifier
            .fillMaxSize()
            .padding(horizontal = 30.dp)

        val page = mainViewModel.stationState.value

        // The header slot is left empty because ComposeHeader draws the title bar. The alternate
        // message is shown only when restart is restricted and the charger is offline.
        RestartLayouts.RestartLayout(actions = mainViewModel,
            page = page,
            fillSpace = true,
            dismissAction = ::dismiss,
            withMeLink = page.restrictsRestart && page.isOffline,
            header = {},
            modifier = layoutPadding
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopupHeader.popoverHeader(
            onClose = ::dismiss,
            title = stringResource(R.string.EV_HOME_ME_SETTINGS_RESTART_TITLE).uppercase(),
        )
    }
}
