/*
 * Shows the overview screen for one sheet identifier. It gets a view model built with that
 * identifier, collects its UI state, and passes the state, event handler and card creator to
 * BrareRix. A snackbar host is stacked on top in a full-size box.
 */
package app.compose9

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose5.OkSnackbarHostLayout
import app.consumption.action.BrareRixViewModel2
import app.ui2.SwitchingLambda
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier

object BrareRixScreenWrapper {

    /**
     * The default view model is keyed by identifier's name, so each identifier gets its own
     * instance. With a null identifier the key is null and the default key is used.
     */
    @Composable
    fun brareRixScreen(
        identifier: BrareRixAppSheetIdentifier?,
        onBackPress: () -> Unit,
        modifier: Modifier = Modifier,
        viewModel: BrareRixViewModel2 =
            hiltViewModel<BrareRixViewModel2, BrareRixViewModel2.Factory>(
                key = identifier?.name,
                creationCallback = { factory -> factory.create(identifier) }
            ),
    ) {

        // Collection pauses while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // An element button's link is opened through the view model's deep link handling; an
            // in-app "goto?" link also closes the overview.
            val onElementButtonClick = remember(viewModel, onBackPress) {
                // Keyed on viewModel and onBackPress, so the handler is rebuilt only when one of
                // them changes.
                SwitchingLambda(25, viewModel, onBackPress)
            }
            BrareRix(
                state = uiState,
                events = viewModel::onEvent,
                featureModuleCardCreator = viewModel.featureModuleCardCreator,
                onBackPressed = onBackPress,
                onAppSheetElementButtonClick = { url -> onElementButtonClick(url) }
            )
            // Declared after BrareRix so the snackbar host draws above the screen content.
            OkSnackbarHostLayout()
        }
    }
}
