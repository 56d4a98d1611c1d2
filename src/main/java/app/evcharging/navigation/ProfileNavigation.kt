package app.evcharging.navigation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import app.charging.schedule.SwitchingCallback

/**
 * The profile tab's navigation host. Without a view model given, it takes the one of the nearest
 * ViewModelStoreOwner. The back stack is collected only while the lifecycle is at least STARTED;
 * each entry gets its own saveable state and ViewModelStore.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ProfileNavigation(settingsViewModel: NavigationViewModel? = null) {
    val viewModel = settingsViewModel ?: hiltViewModel<NavigationViewModel>()
    val destinations by viewModel.destinations.collectAsStateWithLifecycle()
    val activity: Activity? = LocalActivity.current
    // The entry provider is rebuilt when the view model or the activity changes, so a recreated
    // activity never keeps the old one.
    val entryProvider = remember(viewModel, activity) { SwitchingCallback(2, viewModel, activity) }
    NavDisplay(
        backStack = destinations,
        onBack = remember(viewModel) { { viewModel.navigateBack() } },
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
        entryProvider = { key -> entryProvider(key) as NavEntry<ParcelableNavKey> },
    )
    // Keyed on Unit: the effect is not restarted by recomposition; it refreshes on each resume.
    LifecycleResumeEffect(Unit) {
        NavRouteCallback(viewModel, 3)(this) as androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
    }
}
