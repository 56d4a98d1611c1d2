/*
 * Shows the assistance section as a Navigation 3 NavDisplay driven by AssistanceViewModel's
 * destinations list. That list is the back stack, its last route is the one drawn, and a back
 * gesture asks the view model to pop. The entryProvider turns each route into a NavEntry, and two
 * of the three routes are drawn through AssistanceContentLambda bound to the same view model.
 */
package assistance

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.assistance2.AssistanceContentLambda
import app.assistance2.AssistanceFaqScreen
import app.assistance2.AssistanceRoute
import app.assistance2.AssistanceViewModel

/**
 * The assistance tab's navigation host: the assistance page, the FAQ list and a guide's details,
 * on the back stack that AssistanceViewModel keeps. Without a view model given, it takes the one
 * of the nearest ViewModelStoreOwner.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SettingsPage(assistanceViewModel: AssistanceViewModel? = null) {
    val viewModel = assistanceViewModel ?: hiltViewModel<AssistanceViewModel>()
    // Collected with the lifecycle, so the back stack is observed only while the screen is at
    // least started, and each new list recomposes NavDisplay.
    val destinations by viewModel.destinations.collectAsStateWithLifecycle()
    // The per-entry decorators keep each entry's saveable state and give each entry its own
    // ViewModelStore, so view models created inside an entry are cleared when it leaves the stack.
    // Going forward slides the new entry in while the outgoing one stays put, and a pop or
    // predictive back slides the top entry out to the right.
    NavDisplay(
        backStack = destinations,
        onBack = { viewModel.popDestination() },
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator(),
        ),
        transitionSpec = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) togetherWith ExitTransition.None
        },
        popTransitionSpec = {
            EnterTransition.None togetherWith slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        },
        predictivePopTransitionSpec = {
            EnterTransition.None togetherWith slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
        },
        entryProvider = { route ->
            when (route) {
                // Main and GuideDetails share one content class and are told apart by its second
                // argument, 0 or 1.
                AssistanceRoute.Main -> NavEntry(route, content = AssistanceContentLambda(viewModel, 0))
                AssistanceRoute.Faq -> NavEntry(route) { AssistanceFaqScreen() }
                AssistanceRoute.GuideDetails -> NavEntry(route, content = AssistanceContentLambda(viewModel, 1))
            }
        },
    )
}
