/*
 * Renders the wash preferences screen: a top-bar scaffold holding one card with the undercarriage
 * rinse switch, plus an error dialog with retry. WashPreferencesScreen obtains the Hilt view
 * model, collects its StateFlow and hands plain state and callbacks to
 * WashPreferencesScreenContent, which never touches the view model. Switch changes, retry and
 * dismiss flow back as view model method references, and the screen redraws from each new
 * WashPreferencesUiState value.
 */
package dk.brarono.profile.wash_preferences

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.ui.components.TopBarScaffold

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
internal fun WashPreferencesScreen(
    viewModel: WashPreferencesViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates arriving in the background do not recompose the screen.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    WashPreferencesScreenContent(
        uiState = uiState,
        onCheckedChange = viewModel::setUndercarriageRinseEnabled,
        onRetry = viewModel::retryLastAction,
        onDismissError = viewModel::dismissErrorDialog,
    )
}

@Composable
internal fun WashPreferencesScreenContent(
    uiState: WashPreferencesUiState,
    onCheckedChange: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onDismissError: () -> Unit,
) {
    // Visibility follows showErrorDialog alone; the exception message wins over the string
    // resource, which is shown only when errorMessage is null.
    AnimatedVisibility(visible = uiState.showErrorDialog) {
        ErrorRetryDialog(
            title = stringResource(R.string.undercarriage_rinse_error_title),
            message = uiState.errorMessage ?: stringResource(R.string.undercarriage_rinse_error_message),
            onRetry = onRetry,
            onDismiss = onDismissError,
            isRetrying = uiState.isRetrying
        )
    }

    // Null when no dispatcher owner is provided, in which case the back action does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    TopBarScaffold(
        false,
        containerColor = OKTheme.appCviColors.Background,
        title = stringResource(R.string.settings_wash_title),
        onBack = { onBackPressedDispatcher?.onBackPressed() },
    ) {
        // isChangingUndercarriageRinseSetting is not passed on, so the card learns only about the
        // initial load through isLoading.
        UndercarriageRinseCard(
            enabled = uiState.isUndercarriageRinseEnabled,
            isLoading = uiState.isLoading,
            onCheckedChange = onCheckedChange,
        )
    }
}

@Composable
internal fun UndercarriageRinseCard(
    enabled: Boolean,
    isLoading: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = OKTheme.appCviColors.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // with runs Content with the freshly built content object as receiver, and a new object is
        // built on every recomposition of this card.
        with(UndercarriageRinseCardContent(
            loading = isLoading,
            checked = enabled,
            onCheckedChange = onCheckedChange,
        )) { Content() }
    }
}
