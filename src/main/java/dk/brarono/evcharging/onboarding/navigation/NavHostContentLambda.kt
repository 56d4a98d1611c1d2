package dk.brarono.evcharging.onboarding.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.ui.previews.EVOnboardingInvitationScreen
import app.compose.widgets.ContainerSize

/**
 * Content of the guest charging invitation destination inside the onboarding nav host.
 */
internal fun navHostContentLambda(
    uiState: ContainerSize,
    onBack: (String) -> Unit,
    onNavigate: (Boolean) -> Unit,
    onRetry: (OnboardingAction) -> Unit,
    onFinished: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val retryLambda = remember(onRetry) { { onRetry(OnboardingAction.Retry) } }
    EVOnboardingInvitationScreen(
        containerSize = uiState,
        onUpdateTitle = { onBack(it.orEmpty()) },
        onScroll = onNavigate,
        onNextClick = retryLambda,
        onInvitationError = onFinished
    )
}
