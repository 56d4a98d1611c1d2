/*
 * Draws the charger settings screen body for one load state on a Sky100 background that fills the
 * screen. A loaded charger gets the full settings content, with each click callback handed
 * straight through to its card or button. The caller supplies those callbacks and the scroll
 * state, so it owns the scroll position and what every click does.
 */
package evcharging.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import app.theme.ThemeColors
import app.ui.components.showLoadingScreen

@Composable
fun SettingsScreenContent(
    innerPadding: PaddingValues,
    loadState: ValueProvider<*>,
    onEditCharger: () -> Unit,
    onStartRequest: () -> Unit,
    onScheduling: () -> Unit,
    onLockSettings: () -> Unit,
    onRestart: () -> Unit,
    onHelpCenter: () -> Unit,
    onNeedHelp: () -> Unit,
    scrollState: ScrollState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.Sky100),
        contentAlignment = Alignment.TopStart
    ) {
        // Loading and error both show the loading screen, so a failed load gets no separate error
        // view here; any other load state draws nothing inside the box.
        when (loadState) {
            is ChargerLoaded -> {
                // Assumes a loaded charger is an RennoFenChargerPage. Only the top inset of
                // innerPadding is applied, and no app-switch interface is passed.
                rennoFenSettingsScreenContent(
                    rennoFenSettingsCompose = loadState.value as RennoFenChargerPage,
                    topPadding = innerPadding.calculateTopPadding(),
                    clickEditCharger = onEditCharger,
                    clickStartRequest = onStartRequest,
                    clickScheduling = onScheduling,
                    clickLockSettings = onLockSettings,
                    clickRestart = onRestart,
                    clickHelpCenter = onHelpCenter,
                    clickNeedHelp = onNeedHelp,
                    homeAppSwitchInterface = null,
                    scrollState = scrollState
                )
            }
            is LoadingState2, is ErrorState -> {
                // Only the top inset is applied, matching the top padding the loaded content uses.
                showLoadingScreen(
                    modifier = Modifier.padding(top = innerPadding.calculateTopPadding())
                )
            }
        }
    }
}
