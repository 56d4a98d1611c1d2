/*
 * Help popup fragment whose header shows a localised title with a close action that dismisses the
 * fragment. Its body passes station state, both view models and two ids to
 * RennoFenHelpLayout.helpLayout. The ids are read from the fragment arguments each time the
 * content composes.
 */
package app.rennofen.help

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.station.StationDetailsViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.ui.components.PopupHeader
import dk.ok.android.obrono.R

internal class RennoFenHelpDialog : BaseHiltFragment() {

    override val matchParentHeight = true

    companion object

    /**
     * Scoped to the activity, so this state is shared with the activity's other fragments and
     * outlives the dialog; built by the activity's Hilt view-model factory (its keys name it).
     */
    private val helpViewModel by viewModels<StationDetailsViewModel>({ requireActivity() },
        factoryProducer = { HiltViewModelFactory.createInternal(requireActivity(), requireActivity().defaultViewModelProviderFactory) })

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // If the fragment has no arguments, or a key is missing, stationId or chargerId is null
        // and is passed on to the layout as null.
        val argsBundle = arguments
        val stationId = argsBundle?.getString("stationId")
        val chargerId = argsBundle?.getString("chargerId")

        // The current value is read during composition and handed to the layout by value.
        val helpState = helpViewModel.stationState.value
        val rennoFenViewModel = hiltViewModel<HelpViewModel>()

        RennoFenHelpLayout.helpLayout(
            modifier,
            helpViewModel,
            helpState,
            rennoFenViewModel,
            stationId,
            chargerId
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // The close action calls dismiss on this fragment.
        PopupHeader.popoverHeader(
            onClose = { this.dismiss() },
            title = stringResource(id = R.string.EV_HOME_ME_SETTINGS_HELP_OPTIONS_TITLE)
        )
    }
}
