/*
 * Two composables show the same push-permission onboarding content: one is wired to a view model,
 * the other to a delegate interface plus caller callbacks. Both collect state with lifecycle
 * awareness and pass the granted flag and button handlers to
 * OnboardingPushPermissionScreenContent. The delegate variant also reports queued permission
 * results to its caller.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.SuspendingQueue

@Composable
fun OnboardingPushPermissionScreen(
    viewModel: OnboardingPushPermissionVM,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    OnboardingPushPermissionScreenContent(
        isEnabled = state.isPermissionGranted,
        onLaterClick = viewModel::onLaterPressed,
        onAllowClick = viewModel::onAllowPressed,
        onNextClick = viewModel::onNextPressed,
        onBackClick = viewModel::onBackClicked,
        modifier = modifier,
    )
}

@Composable
internal fun OnboardingPushPermissionScreen(
    delegate: OnboardingPushPermissionDelegateInterface,
    onPermissionGranted: (Boolean) -> Unit,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val state by delegate.state.collectAsStateWithLifecycle()
    // Back goes to the caller's callback here, not to the delegate.
    OnboardingPushPermissionScreenContent(
        isEnabled = state.isPermissionGranted,
        onLaterClick = delegate::onLaterPressed,
        onAllowClick = delegate::onAllowPressed,
        onNextClick = delegate::onNextPressed,
        onBackClick = onBackClicked,
        modifier = modifier,
    )

    // Waits for the permission result while the screen is at least started.
    val permissionSpecifiedEvent = delegate.permissionSpecifiedEvent
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on the queue and lifecycle owner restarts the effect if either changes.
    LaunchedEffect(permissionSpecifiedEvent, lifecycleOwner) {
        // The block is cancelled when the lifecycle drops below STARTED and rerun on return, so a
        // pending take does not survive a stop.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // take suspends until a result is queued, so one result is handled per run of the
            // block.
            val pushPermissionGiven: Boolean = (permissionSpecifiedEvent as SuspendingQueue<Boolean>).take()
            onPermissionGranted(pushPermissionGiven)
        }
    }
}
