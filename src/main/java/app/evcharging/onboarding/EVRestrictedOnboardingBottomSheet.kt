/*
 * Shows an EV charging onboarding flow in a full-height, non-draggable bottom sheet. The fragment
 * reads an invitation id from its arguments and hands it to BottomSheet, which gets an
 * OnboardingViewModel, builds step indicators from its state and reports every back stack change
 * to it. The content composable wraps a navigation host in MicroOnboardingContainer and forwards
 * the view model's destination events to the host. Title and loading flag live in local state that
 * both the host callbacks and a back stack collector write.
 */
package app.evcharging.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.compose.widgets.MicroOnboardingContainer
import app.compose.widgets.NavigationStepIndicatorsState
import app.onboarding2.StringTitle
import app.onboarding2.Title
import app.ui.components.ComposeBottomSheetDialogFragment
import com.google.android.gms.internal.mlkit_vision_barcode.j2_2
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.onboarding.navigation.EVOnboardingNavHost
import dk.brarono.evcharging.onboarding.navigation.OnboardingAction
import dk.brarono.evcharging.onboarding.navigation.OnboardingDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class EVRestrictedOnboardingBottomSheet : ComposeBottomSheetDialogFragment() {
    companion object


    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // Null when arguments are missing or lack this key; the null is then used as both the
        // title and the view model key.
        val invitationId = arguments?.getString("invitation_id")
        // Keyed on the fragment, so the same function reference is kept across recompositions
        // instead of a new one on each pass.
        val onDismiss = remember(this) { ::dismiss }
        val onAction = remember(this) { ::dismiss }
        // The 12dp top-corner clip comes before the caller's modifier in the chain.
        BottomSheet(
            invitationId,
            onDismiss,
            onAction,
            Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .then(modifier),
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // no header
    }

    override val matchParentHeight: Boolean = true
    override val isDraggable: Boolean = false
}

/**
 * The view model is keyed by title (the invitation id the sheet is opened with), so each distinct
 * title gets its own instance.
 */
@Composable
fun BottomSheet(
    title: String?,
    onBack: () -> Unit,
    onFinish: () -> Unit,
    modifier: Modifier,
    viewModel: OnboardingViewModel =
        hiltViewModel<OnboardingViewModel, OnboardingViewModel.Factory>(key = title) { factory ->
            factory.create(title)
        },
) {
    // One controller is shared by the content and the back stack observation below, so both see
    // the same stack.
    val controller = rememberNavController()
    val backStackEntry by controller.currentBackStackEntryAsState()
    val sheetState by viewModel.uiState.collectAsStateWithLifecycle()

    // Indicators use the first element of uiState when it is non-null and fall back to
    // viewModel.stepType. The finish and invitation-error paths go through the view model, which
    // is handed the sheet callbacks to call.
    EVRestrictedOnboardingBottomSheetContent(
        controller = controller,
        startDestination = viewModel.initialDestination.value,
        // The restricted-station onboarding has no car payment step: invitation, payment method
        // selection and finished.
        stepState = OnboardingStateMapper.destinationStepIndicators(sheetState?.first ?: viewModel.stepType.value, false),
        events = viewModel.events,
        onAction = { viewModel.onAction(it) },
        onBack = onBack,
        onFinish = { viewModel.finishOnboarding(onFinish) },
        onInvitationError = { viewModel.onInvitationError(onBack) },
        modifier = modifier,
    )

    // Restarts on each new current entry, which starts as null before the graph is set. Every
    // route, including the first, therefore reaches the view model.
    LaunchedEffect(backStackEntry) {
        viewModel.announceRoute(backStackEntry)
    }
}

@Composable
fun EVRestrictedOnboardingBottomSheetContent(
    controller: NavHostController,
    startDestination: OnboardingDestination,
    stepState: NavigationStepIndicatorsState,
    events: Flow<*>,
    onAction: (OnboardingAction) -> Unit,
    onBack: () -> Unit,
    onFinish: () -> Unit,
    onInvitationError: () -> Unit,
    modifier: Modifier,
) {
    // Written by the host's onScroll callback, shown as the container's isReady, and also handed
    // to DestinationTitleCollector.
    val loadingState = remember { mutableStateOf(false) }
    val titleState = remember { mutableStateOf<Title?>(null) }
    // Stays null until a Title is set; the container then receives an empty string.
    val title = titleState.value?.let { j2_2.a(it) }

    // Back first pops the local stack. It calls onBack only when there is no previous entry or the
    // pop fails.
    MicroOnboardingContainer(
        indicatorState = stepState,
        title = title ?: "",
        isReady = loadingState.value,
        isBack = controller.canGoBack().value,
        onBackAction = { if (controller.previousBackStackEntry == null || !controller.popBackStack()) onBack() },
        modifier = modifier,
    ) { containerSize ->
        // The graph is placed once the container has measured its heights.
        if (containerSize != null) {
            // Remembered per flow, so the graph's event collection is not restarted on recomposition.
            val navigationEvents = remember(events) { events.filterIsInstance<OnboardingDestination>() }
            // The measured container size is passed to the host as its uiState.
            EVOnboardingNavHost(
                navController = controller,
                startDestination = startDestination,
                navigationEvents = navigationEvents,
                uiState = containerSize,
                onAction = onAction,
                onUpdateTitle = { titleState.value = StringTitle(it) },
                onScroll = { loadingState.value = it },
                onFinished = onFinish,
                onInvitationError = onInvitationError,
                modifier = Modifier
                    .fillMaxSize()
                    .background(OKTheme.colors.palette.background),
            )
        }
    }

    // Updates the sheet title for every destination the controller moves to
    val backStackEntryFlow = controller.currentBackStackEntryFlow
    // Keyed on the flow object, so collection runs for as long as this composable stays in
    // composition and is not restarted by recomposition.
    LaunchedEffect(backStackEntryFlow) {
        backStackEntryFlow.collect(DestinationTitleCollector(titleState, loadingState))
    }
}

@Composable
private fun NavHostController.canGoBack(): State<Boolean> {
    // Each back stack emission is mapped to whether a previous entry exists. The initial value is
    // read directly so the first frame is already correct.
    val canGoBackFlow = remember { currentBackStackEntryFlow.map { previousBackStackEntry != null } }
    return canGoBackFlow.collectAsStateWithLifecycle(initialValue = previousBackStackEntry != null)
}
