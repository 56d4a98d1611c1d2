/*
 * Shows the micro-onboarding flow in a non-draggable, full-height bottom sheet with its own
 * navigation graph. The fragment reads the flow type from its arguments and keeps the finish
 * callback in a retained value. The content composable gets a view model for that type and
 * collects its UI state. It reports each resumed step back to the view model and starts the
 * camera-parking launcher when the view model emits an open event. A stateless overload wires the
 * container header (step indicators, title, back arrow) to the nav host and takes the title from
 * the current destination's hierarchy.
 */
package shape.dk.okbil.pages.microonboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.components.ComposeBottomSheetDialogFragment
import delegates.RetainedValueDelegate
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import kotlinx.coroutines.launch
import retained.RetainedValueViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.lifecycle.viewmodel.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.gms.internal.mlkit_vision_barcode.j2_2
import dagger.hilt.android.lifecycle.withCreationCallback
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint
import shape.dk.okbil.pages.microonboarding.navigation.MicroOnboardingFlowDestination
import shape.dk.okbil.pages.microonboarding.navigation.MicroOnboardingFlowNavHost
import shape.dk.okbil.pages.microonboarding.navigation.microOnboardingDestination
import shape.dk.okbil.pages.microonboarding.navigation.microOnboardingTitleRes
import app.onboarding2.StringResTitle
import app.onboarding2.Title
import app.compose.widgets.MicroOnboardingContainer
import kotlin.reflect.KClass

/**
 * The micro-onboarding flow shown as a bottom sheet.
 *
 * The optional [onFinish] callback is invoked after the sheet is dismissed when the flow finishes.
 */
class MicroOnboardingFlowBottomSheet : ComposeBottomSheetDialogFragment() {

    // The callback is held by a view-model-backed delegate bound to this sheet's lifecycle.
    var onFinish: (() -> Unit)? by run<RetainedValueDelegate<(() -> Unit)?>> {
        // viewModels returns a lazy holder, so the retained-value view model is fetched only on
        // the first get or set of onFinish.
        val retainedValue = viewModels<RetainedValueViewModel>()
        val sheetLifecycle = lifecycle
        val delegate = RetainedValueDelegate<(() -> Unit)?>()
        delegate.lifecycleProvider = { sheetLifecycle }
        delegate.getter = { retainedValue.value.get() }
        delegate.setter = { retainedValue.value.set(it) }
        // Binding runs as a coroutine in the sheet's lifecycle scope, and that scope is cancelled
        // when the sheet is destroyed.
        lifecycleScope.launch { delegate.bindTo(this@MicroOnboardingFlowBottomSheet) }
        delegate
    }

    /**
     * Requires the arguments written by show. If KEY_TYPE is missing, the !! throws a
     * NullPointerException on first access, which happens when the content is composed.
     */
    private val type: MicroOnboardingFlowType by lazy {
        @Suppress("DEPRECATION") // the typed Bundle accessor is API 33+
        arguments?.getParcelable<MicroOnboardingFlowType>(KEY_TYPE)!!
    }

    override val isDraggable: Boolean = false

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // This sheet has no header.
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // The nav host's onFinish is this onBack, so finishing the flow dismisses the sheet and
        // then runs the caller's callback. onClose, used when backing out of the first step, only
        // dismisses, so onFinish is not called in that case. The top corners are clipped to a 12
        // dp radius before the passed-in modifier is applied.
        MicroOnboardingFlowBottomSheetContent(
            type = type,
            onBack = {
                dismissAllowingStateLoss()
                onFinish?.invoke()
            },
            onClose = {
                dismissAllowingStateLoss()
            },
            modifier = Modifier.clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).then(modifier),
        )
    }

    override fun onStart() {
        super.onStart()
        // A sheet that starts without a held callback dismisses itself instead of running a flow
        // whose finish would reach no caller. show always sets a callback, which defaults to an
        // empty lambda.
        if (onFinish == null) dismissAllowingStateLoss()
    }

    override val matchParentHeight: Boolean = true

    companion object {
        private const val KEY_TYPE = "micro_onboarding_type"

        fun show(
            activity: AppCompatActivity,
            type: MicroOnboardingFlowType,
            onFinish: () -> Unit = {},
        ) {
            // The arguments and the callback are set before show, so the lazy type read and the
            // retained callback are in place when the sheet starts. The fragment is added under
            // the tag micro_onboarding.
            MicroOnboardingFlowBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_TYPE, type)
                    }
                    this.onFinish = onFinish
                }
                .show(activity.supportFragmentManager, "micro_onboarding")
        }
    }
}

/**
 * Builds the navigation controller, the view model state and the camera-parking launcher, and
 * passes them to the stateless overload. It also runs the two side effects that report back to the
 * view model.
 */
@Composable
internal fun MicroOnboardingFlowBottomSheetContent(
    type: MicroOnboardingFlowType,
    viewModel: MicroOnboardingFlowViewModel = rememberBottomSheetModel(type),
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val navController = rememberNavController()
    val entry by navController.currentBackStackEntryAsState()
    // Fetched once for this content, because remember has no key here.
    val cameraParkingLauncher = remember {
        ParkingEntryPoint.entry.cameraParkingMicroOnboardingLauncher()
    }
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    MicroOnboardingFlowBottomSheetContent(
        type = type,
        navController = navController,
        startDestination = viewModel.startDestination,
        state = state,
        navigationEvents = viewModel.navigationEvents,
        showGiftCards = viewModel.showGiftCards,
        onAction = { viewModel.onAction(it) },
        onBack = onBack,
        onClose = onClose,
        modifier = modifier,
    )

    // Reruns on every back stack change. The entry is null before the graph is set, and then no
    // step is reported.
    LaunchedEffect(entry) {
        entry?.microOnboardingDestination()?.let { viewModel.onStepResume(it) }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(viewModel.openCameraParkingEvent, lifecycleOwner) {
        // Collection runs only while the lifecycle is at least STARTED and restarts on return, so
        // the camera launcher is never started in the background. With collectLatest, a new
        // event cancels handling of the previous one. The event names no vehicle, so the launcher
        // lets the user pick one.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.openCameraParkingEvent.collectLatest {
                // The launcher's close is sent back as OnCameraParkingClosed, so the view model
                // hears of it through the same onAction path as screen events.
                cameraParkingLauncher.start(
                    onClosed = { viewModel.onAction(MicroOnboardingFlowAction.OnCameraParkingClosed) },
                )
            }
        }
    }
}

@Composable
private fun rememberBottomSheetModel(type: MicroOnboardingFlowType): MicroOnboardingFlowViewModel {
    // Throws IllegalStateException with this message when composed outside any view model store
    // owner.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val factory = createHiltViewModelFactory(owner)
    // Keyed on type so the creation callback always passes the current type to the assisted
    // factory.
    val createViewModel = remember(type) {
        { factory: MicroOnboardingFlowViewModel.Factory ->
            factory.create(type)
        }
    }
    // The owner's default extras are kept when it offers them, otherwise an empty set is used.
    // withCreationCallback then attaches createViewModel, which Hilt's factory uses to build the
    // view model through MicroOnboardingFlowViewModel.Factory.
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }.withCreationCallback(createViewModel)

    // The key is type.name, so within one owner each flow type gets its own view model. A second
    // sheet of the same type reuses the existing one.
    return viewModel(
        viewModelStoreOwner = owner,
        key = type.name,
        factory = factory,
        extras = extras,
    )
}

/**
 * Holds only the header title and the scroll flag as local state; everything else comes in through
 * parameters.
 */
@Composable
private fun MicroOnboardingFlowBottomSheetContent(
    type: MicroOnboardingFlowType,
    navController: NavHostController,
    startDestination: MicroOnboardingFlowDestination,
    state: MicroOnboardingFlowUiState?,
    navigationEvents: Flow<MicroOnboardingFlowDestination>,
    showGiftCards: Boolean,
    onAction: (MicroOnboardingFlowAction) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until the back stack collector below resolves a title; while it is null, the header
    // shows an empty string.
    var headerTitle: Title? by remember {
        mutableStateOf<Title?>(null)
    }

    // Set by the nav host's onScroll and passed to the container as isReady. It is reset to false
    // on every destination change.
    var isScrolled by remember { mutableStateOf(false) }

    // With no UI state yet, the container gets no step indicators.
    val stepsState = state?.stepsState
    val title = headerTitle?.let { j2_2.a(it) } ?: ""

    // The back arrow is shown only while this sheet's back stack has an earlier entry, and
    // pressing it goes through handleBackPress.
    MicroOnboardingContainer(
        indicatorState = stepsState,
        title = title,
        isReady = isScrolled,
        isBack = navController.canGoBack().value,
        onBackAction = {
            handleBackPress(navController, onClose)
        },
        modifier = modifier,
    ) { containerScope ->
        MicroOnboardingFlowNavHost(
            type = type,
            navController = navController,
            startDestination = startDestination,
            navigationEvents = navigationEvents,
            paymentEnabled = showGiftCards,
            containerSize = containerScope,
            onAction = onAction,
            onScroll = { isScrolled = it },
            onFinish = onBack,
            modifier = Modifier
                .fillMaxSize()
                .background(OKTheme.colors.background.primary),
        )
    }

    // Resolves the header title from the current destination and resets the scroll state.
    val backstackFlow = navController.currentBackStackEntryFlow
    // For each back stack entry, walks from its destination up through the parent graphs and takes
    // the first title resource found. Example: a step without its own title inside a graph that
    // has one gets the graph's title. If no destination in the hierarchy has a title, headerTitle
    // becomes null.
    LaunchedEffect(backstackFlow) {
        backstackFlow.collect { entry ->
            val resolvedTitle = entry.destination.hierarchy
                .firstNotNullOfOrNull { destination ->
                    destination.microOnboardingTitleRes()
                }
            headerTitle = resolvedTitle?.let {
                StringResTitle(it)
            }
            isScrolled = false
        }
    }
}

/**
 * The sheet's back action: goes back inside the sheet's navigation, or closes the sheet at its
 * first step.
 */
fun handleBackPress(navController: NavHostController, onClose: () -> Unit) {
    // Example: on the second step the previous entry is the first step, so the stack pops. On the
    // first step there is no previous entry, so onClose dismisses the sheet without calling
    // onFinish.
    if (navController.previousBackStackEntry != null) {
        navController.popBackStack()
    } else {
        onClose()
    }
}

/**
 * Emits whether an earlier entry exists each time the back stack changes. The initial value is
 * read from the controller at first composition, so the arrow is correct before the flow emits.
 */
@Composable
private fun NavHostController.canGoBack(): State<Boolean> {
    val navHostController = this
    return remember {
        navHostController.currentBackStackEntryFlow
            .map { navHostController.previousBackStackEntry != null }
    }.collectAsStateWithLifecycle(navHostController.previousBackStackEntry != null)
}

/**
 * Uses the same hierarchy walk as the title lookup. The first destination, from the entry's own up
 * through its parent graphs, that maps to a flow destination class wins; the result is null if
 * none does.
 */
private fun NavBackStackEntry.microOnboardingDestination(): KClass<out MicroOnboardingFlowDestination>? {
    return destination.hierarchy.firstNotNullOfOrNull { navDestination ->
        navDestination.microOnboardingDestination()
    }
}
