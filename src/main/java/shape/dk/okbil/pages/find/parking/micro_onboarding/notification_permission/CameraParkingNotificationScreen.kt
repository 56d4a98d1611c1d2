/*
 * Renders the camera-parking notification permission step by filling the screen with the shared
 * onboarding push-permission content. The view model's state supplies the granted flag, and the
 * later, allow and next buttons call its handlers directly.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionScreenContent

@Composable
fun CameraParkingNotificationScreen(
    viewModel: CameraParkingNotificationViewModel,
    modifier: Modifier = Modifier,

) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Collection pauses below the started lifecycle state, and each new state recomposes the
        // content.
        val state by viewModel.state.collectAsStateWithLifecycle()

        OnboardingPushPermissionScreenContent(
            isEnabled = state.isPermissionGranted,
            onLaterClick = viewModel::onLaterPressed,
            onAllowClick =  viewModel::onAllowPressed,
            onNextClick = viewModel::onNextPressed,

            )

    }
}
