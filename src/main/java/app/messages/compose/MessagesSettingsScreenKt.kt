/*
 * Builds the messages settings screen in Compose. A stateful entry point collects the view model's
 * UI state and passes each field, plus view-model method references, to a stateless content
 * function. That function wraps a body, built from the load state, bottom-sheet flags and
 * permission toggles, in a titled scaffold. Separate composables draw the two permission toggles
 * and an error view with a retry button. State flows down as plain values, and user actions flow
 * back up as callbacks that end at the view model.
 */
package app.messages.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppColors
import app.theme.ThemeColors
import app.ui.MessagesToggleRow
import app.ui.common.VSpacer
import app.ui.components.TopBarScaffold
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.profile.messages.MessagesSettingsLoadState

/**
 * Holds no state of its own. Both checked values come from the caller, and each switch only
 * reports the requested value through its callback. A row therefore changes only after the caller
 * passes a new flag back in. Only the inbox row gets a read-consent link, which is wired to
 * onSeeMoreClick.
 */
@Composable
fun MessagesSettingsContent(
        messagesPermissionGranted: Boolean,
        notificationsPermissionGranted: Boolean,
        modifier: Modifier,
        onMessagesPermissionChange: (Boolean) -> Unit,
        onNotificationsPermissionChange: (Boolean) -> Unit,
        onSeeMoreClick: () -> Unit
) {
    // The caller's modifier is applied first, and the 24dp padding is added inside whatever size
    // it sets.
    Column(
            modifier = modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Text(
                text = stringResource(R.string.MESSAGE_SETTINGS_PERMISSION_SECTION_TITLE),
                color = OKTheme.colors.semantic.Teal,
                style = OKTheme.cviTypography.title
        )
        VSpacer(16.dp)
        // Text resources here come from two different R classes: the read-consent label uses a
        // separate package's R, so a renamed key must be changed in the matching one.
        MessagesToggleRow(
                description = stringResource(R.string.MESSAGE_SETTINGS_INBOX_PERMISSION_DESCRIPTION),
                checked = messagesPermissionGranted,
                onCheckedChange = onMessagesPermissionChange,
                modifier = Modifier.fillMaxWidth(),
                learnMoreButtonText = stringResource(dk.ok.android.obrono.R.string.read_consent),
                onLearnMoreClicked = onSeeMoreClick
        )
        VSpacer(16.dp)
        MessagesToggleRow(
                description = stringResource(R.string.MESSAGE_SETTINGS_NOTIFICATION_PERMISSION_DESCRIPTION),
                checked = notificationsPermissionGranted,
                onCheckedChange = onNotificationsPermissionChange,
                modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Fills the whole available space and centres its content both ways. onRetry is its only action.
 * The try-again string serves both as the image's content description and, uppercased with
 * Kotlin's locale-invariant uppercase(), as the button label.
 */
@Composable
fun MessagesSettingsErrorView(onRetry: () -> Unit) {
    Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
                painter = painterResource(R.drawable.icon_recepipt_empty),
                contentDescription = stringResource(R.string.try_again))

        VSpacer(30.dp)
        Text(text = stringResource(R.string.an_error_occured), color = ThemeColors.Purple100, style = OKTheme.cviTypography.body)

        VSpacer(30.dp)
        Button(
                onClick = onRetry,
                colors =
                        ButtonDefaults.buttonColors(
                                backgroundColor = AppColors.buttonBackground,
                                contentColor = AppColors.buttonContent),
                shape = RoundedCornerShape(9.dp),
                contentPadding = PaddingValues(horizontal = 60.dp, vertical = 10.dp),
                content = { Text(text = stringResource(R.string.try_again).uppercase()) })
    }
}

/**
 * When no view model is passed, hiltViewModel supplies one for the current owner.
 * collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED, and
 * each new value triggers recomposition. Passing method references means the content function
 * depends only on plain values and lambdas.
 */
@Composable
fun MessagesSettingsScreen(
        viewModel: MessagesSettingsViewModel = hiltViewModel(),
        onBackPress: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The callback names do not match the view-model names on the last three lines:
    // onBottomSheetOpen goes to onBottomSheetAllowPressed and onSeeMoreClick goes to
    // onReadConsentClicked, so trace by the reference rather than the parameter name.
    MessagesSettingsScreenContent(
            loadingState = uiState.loadState,
            messagesPermissionGranted = uiState.messagesPermissionGranted,
            notificationsPermissionGranted = uiState.notificationsPermissionGranted,
            showMessagesBottomSheet = uiState.showMessagesBottomSheet,
            messagesBottomSheetMode = uiState.messagesBottomSheetMode,
            onBackPress = onBackPress,
            onMessagesPermissionChange = viewModel::onMessagesSwitchToggle,
            onNotificationsPermissionChange = viewModel::onNotificationsSwitchToggle,
            onBottomSheetDismiss = viewModel::onDismissBottomSheet,
            onBottomSheetOpen = viewModel::onBottomSheetAllowPressed,
            onRetry = viewModel::onRetryPressed,
            onSeeMoreClick = viewModel::onReadConsentClicked)
}

/**
 * Every parameter after the two permission flags has a default: no sheet, a null sheet mode and
 * no-op callbacks. A caller therefore only has to supply the load state and both flags.
 */
@Composable
fun MessagesSettingsScreenContent(
        loadingState: MessagesSettingsLoadState,
        messagesPermissionGranted: Boolean,
        notificationsPermissionGranted: Boolean,
        modifier: Modifier = Modifier,
        showMessagesBottomSheet: Boolean = false,
        messagesBottomSheetMode: MessagesBottomSheetMode? = null,
        onBackPress: () -> Unit = {},
        onMessagesPermissionChange: (isChecked: Boolean) -> Unit = {},
        onNotificationsPermissionChange: (isChecked: Boolean) -> Unit = {},
        onBottomSheetDismiss: () -> Unit = {},
        onBottomSheetOpen: () -> Unit = {},
        onRetry: () -> Unit = {},
        onSeeMoreClick: () -> Unit = {},
) {

    // The caller's modifier goes to the scaffold rather than to the body.
    // MessagesSettingsScreenContentLambda is first called with the state and callbacks, and the
    // function it returns is then invoked with it, the padding value the scaffold passes to
    // content.
    TopBarScaffold(false,
            onBack = onBackPress,
            modifier = modifier,
            title = stringResource(dk.ok.android.obrono.R.string.message_settings),
            // The body draws itself when invoked with the scaffold's inner padding.
            content = {
                MessagesSettingsScreenContentLambda(
                        loadState = loadingState,
                        showMessagesBottomSheet = showMessagesBottomSheet,
                        messagesBottomSheetMode = messagesBottomSheetMode,
                        onBottomSheetDismiss = onBottomSheetDismiss,
                        onBottomSheetOpen = onBottomSheetOpen,
                        messagesPermissionGranted = messagesPermissionGranted,
                        notificationsPermissionGranted = notificationsPermissionGranted,
                        onMessagesPermissionChange = onMessagesPermissionChange,
                        onNotificationsPermissionChange = onNotificationsPermissionChange,
                        onSeeMoreClick = onSeeMoreClick,
                        onRetry = onRetry)(it)
            })

}
