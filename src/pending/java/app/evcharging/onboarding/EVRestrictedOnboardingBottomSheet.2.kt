package app.evcharging.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.compose.widgets.MicroOnboardingContainer
import app.compose.widgets.NavigationStepIndicatorsState
import app.onboarding2.Title
import com.google.android.gms.internal.mlkit_vision_barcode.j2_2
import dk.brarono.evcharging.onboarding.navigation.OnboardingDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The view model is keyed by title, so each distinct title gets its own instance.
 */
@Composable
fun EVRestrictedOnboardingBottomSheetContent(
    title: String,
    onBack: () -> Unit,
    onFinish: () -> Unit,
    modifier: Modifier,
    viewModel: OnboardingViewModel =
        hiltViewModel<OnboardingViewModel, OnboardingViewModel.Factory>(key = title) { factory ->
            factory.create(title)
        },
) {
    val controller = rememberNavController()
    val backStackEntry by controller.currentBackStackEntryAsState()
    val sheetState by viewModel.uiState.collectAsStateWithLifecycle()

    EVRestrictedOnboardingBottomSheetContent(
        controller = controller,
        startDestination = viewModel.navigatorLazy.value,
        stepState = sheetState,
        events = viewModel.events,
        onAction = { viewModel.onAction(it) },
        onBack = onBack,
        onFinish = { viewModel.finishOnboarding(onFinish) },
        modifier = modifier,
    )

    // Re-runs whenever the current entry changes, so every route is announced; the entry is null
    // before the graph is set.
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
    modifier: Modifier,
) {
    // Held here so the graph's screens and the title collector write to the same state.
    val loadingState = remember { mutableStateOf(false) }
    val titleState = remember { mutableStateOf<Title?>(null) }
    // Null when the current destination has no title.
    val title = titleState.value?.let { j2_2.a(it) }

    MicroOnboardingContainer(
        indicatorState = stepState,
        title = title,
        loading = loadingState.value,
        isBack = controller.canGoBack().value,
        onBackAction = { if (!controller.popBackStack()) onBack() },
        modifier = modifier,
    ) {
        OnboardingGraph(
            controller = controller,
            startDestination = startDestination,
            events = events,
            onAction = onAction,
            onBack = onBack,
            onFinish = onFinish,
            titleState = titleState,
            loadingState = loadingState,
        )
    }

    // Updates the sheet title for every destination the controller moves to
    val backStackEntryFlow = controller.currentBackStackEntryFlow
    // Keyed on the flow, so collection lasts as long as this composable and is not restarted on
    // recomposition.
    LaunchedEffect(backStackEntryFlow) {
        backStackEntryFlow.collect(DestinationTitleCollector(titleState, loadingState))
    }
}

@Composable
private fun NavHostController.canGoBack(): State<Boolean> {
    // Remembered so the mapped flow is not rebuilt on each recomposition. The initial value reads
    // the back stack directly, so the first frame is already correct.
    val canGoBackFlow = remember { currentBackStackEntryFlow.map { previousBackStackEntry != null } }
    return canGoBackFlow.collectAsStateWithLifecycle(initialValue = previousBackStackEntry != null)
}
