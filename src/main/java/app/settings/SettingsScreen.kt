/*
 * Renders the settings screen by reading the view model's UI state and one-off events and passing
 * the state fields down to SettingsContent. SettingsContent builds the item groups from the build
 * flavor, the signed-in user and the demo flag, then lays them out in one scrolling column. In
 * consumer builds, UserSection fades between the logged-out and logged-in rows. Events are
 * collected only while the lifecycle is at least STARTED: a Logout event scrolls the list back to
 * the top, and both Logout and Login post a snackbar through the view model.
 */
package app.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.action.NavRoute
import app.settings.ui.showAppDetails
import app.settings.ui.SettingsSection
import app.settings.ui.OKAlertDialog
import widgets.pickers.ActionRunner
import app.theme.OKThemeLocals
import app.ui.common.VSpacer
import app.ui.components.TopBarScaffold

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.User
import dk.brarono.sharedapplication.BuildFlavor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun SettingsContent(
    onNavigate: (NavRoute) -> Unit,
    onAccountClick: () -> Unit,
    flavor: BuildFlavor,
    user: User?,
    modifier: Modifier,
    deviceId: String?,
    scrollState: ScrollState,
    showDemoItem: Boolean
) {
    // The demo row exists only when showDemoItem is true; listOfNotNull below drops it otherwise.
    val demoModeItem = if (showDemoItem) DemoModeSettingsItem.instance else null
    // The log-out row needs both a signed-in user and a consumer flavor, so a consumer build with
    // user null shows only Terms and, if enabled, the demo row.
    val logoutItem = if (user != null && flavor.isConsumer) {
        LogoutSettingsItem.instance
    } else null
    // List order is display order, and null entries are filtered out so the section never renders
    // an empty slot.
    val otherGroup = listOfNotNull(
        TermsAndSafetySettingsItem.instance,
        demoModeItem,
        logoutItem,
    )

    // Consumer builds get six rows, adding EV charging, Android Auto and favorite locations, while
    // every other flavor gets only payment, messages and wash.
    val preferencesGroup = if (flavor.isConsumer) {
        val evSettingsGroup = EvChargingSettingsItem.instance
        val androidAutoGroup = AndroidAutoSettingsItem.instance
        listOf(
            PaymentMethodsSettingsItem.instance,
            MessagePreferencesSettingsItem.instance,
            evSettingsGroup,
            androidAutoGroup,
            WashPreferencesSettingsItem.instance,
            FavoriteLocationsSettingsItem.instance,
        )
    } else {
        listOf(
            PaymentMethodsSettingsItem.instance,
            MessagePreferencesSettingsItem.instance,
            WashPreferencesSettingsItem.instance,
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column scrolls with the caller's scrollState, so SettingsScreen can reset it after
        // logout and read canScrollBackward for the top bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Non-consumer flavors have no user section and start directly with the 40dp gap.
            if (flavor.isConsumer) {
                VSpacer(20.dp)
                UserSection(
                    user = user,
                    onAccountClick = onAccountClick,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
            }
            VSpacer(40.dp)

            // Both sections hand the clicked item to the same onNavigate, which receives it as a
            // NavRoute.
            SettingsSection(stringResource(R.string.settings_title_preferences), preferencesGroup, onItemClick = onNavigate)
            SettingsSection(stringResource(R.string.settings_title_other), otherGroup, onItemClick = onNavigate)
            // deviceId is passed through as given and may be null.
            showAppDetails(deviceId, Modifier.fillMaxWidth())
            VSpacer(40.dp)
        }
    }
}

@Composable
fun SettingsScreen(
    onNavigate: (NavRoute) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // Scroll state is hoisted here because both the event handler and the top bar's transparency
    // need it.
    val scrollState = rememberScrollState()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes from the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Both snackbar texts are resolved during composition because stringResource is composable and
    // cannot be called inside the coroutine below.
    val loggedOutText = stringResource(R.string.settings_logged_out_snack_bar)
    val loggedInText = stringResource(R.string.settings_logged_in_snack_bar)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the collector restarts if the owner changes;
    // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and relaunches it
    // on return.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            launch {
                // collectLatest cancels handling of an event when a newer one arrives, for example
                // a scrollTo still animating.
                viewModel.events.collectLatest {
                    when (it) {
                        SettingsUiEvent.Logout -> {
                            // scrollTo suspends until the jump completes, so the snackbar is
                            // requested only after the list is back at the top.
                            scrollState.scrollTo(0)
                            viewModel.setSnackbarState(
                                message = loggedOutText,
                                actionText = null
                            )
                        }

                        SettingsUiEvent.Login -> {
                            viewModel.setSnackbarState(
                                message = loggedInText,
                                actionText = null
                            )
                        }
                    }
                }
            }
        }
    }
    // This is null when no dispatcher owner is in the composition, in which case the back button
    // does nothing.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // A vertical fade from Sky100 to Surface, painted behind the content inside the scaffold
    // padding.
    val titleBackgroundGradient = Brush.verticalGradient(
        listOf(
            OKThemeLocals.appCviColors.current.Sky100,
            OKThemeLocals.appCviColors.current.Surface
        )
    )
    // The bar is transparent only while the list is at its top, because canScrollBackward is false
    // there.
    TopBarScaffold(
        modifier = modifier,
        title = stringResource(id = R.string.SETTINGS_TITLE),
        transparentBar = !scrollState.canScrollBackward,
        onBack = { onBackPressedDispatcher?.onBackPressed() },
        content = { paddingValues ->
            SettingsContent(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(brush = titleBackgroundGradient),
                user = state.user,
                showDemoItem = state.showDemoItem,
                // The log-out row asks how to leave the profile (log out or delete it); the
                // other rows are the navigator's.
                onNavigate = { route -> if (route is LogoutSettingsItem) viewModel.showExitAppPopover() else onNavigate(route) },
                onAccountClick = remember { UserFlowAction(viewModel, 0) },
                flavor = viewModel.appVariant,
                deviceId = state.deviceId,
                scrollState = scrollState
            )
        }
    )
    // The confirmation the view model asks for (log out, delete the profile, or what a deletion
    // left): its action runs the choice, its cancel button clears it; a spinner while it runs.
    state.alertDialogState?.let { option ->
        OKAlertDialog(
            title = stringResource(option.titleText),
            message = stringResource(option.messageText),
            confirmText = option.actionButtonText?.let { stringResource(it) },
            cancelButtonText = stringResource(option.cancelButtonText),
            cancelable = state.isLoggingOut || state.isDeletingAccount,
            onConfirm = { ActionRunner(8, option, viewModel).invoke() },
            onDismiss = remember(viewModel) { { UserFlowAction(viewModel, 1).invoke() } },
        )
    }
}

/**
 * AnimatedContent keys on the user, so going from null to a user or back cross-fades between the
 * two rows, while a change between two non-null users animates only if they compare unequal.
 */
@Composable
fun UserSection(user: User?, onAccountClick: () -> Unit, modifier: Modifier) {
    AnimatedContent(
        targetState = user,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        content = { user ->
            if (user == null) {
                // Both rows share the same onAccountClick, so any branching between logged-out and
                // logged-in handling lives in that callback.
                LoggedOutUserRow(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onAccountClick
                )
            } else {
                LoggedInUserRow(
                    modifier = Modifier.fillMaxWidth(),
                    user = user,
                    onClick = onAccountClick
                )
            }
        }
    )
}
