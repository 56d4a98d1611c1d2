/*
 * Lays out a card of stacked items under a header, where the list of items serves as the back
 * stack. The stateful DaldaTraScreen reads items, the full-screen flag and header state from the
 * view model and passes them to the stateless overload. That overload draws the card with
 * navigation and header, then draws the icon over it. DaldaTraNavigation turns each item into a
 * NavEntry, shows one pane at a time and sends completed back gestures to onBack. During a
 * predictive back gesture, the header of the item below the top one replaces the current header.
 */
@file:JvmName("DaldaTra")

package app.popover

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.scene.SceneInfo
import androidx.navigation3.scene.SinglePaneSceneStrategy
import androidx.navigation3.scene.rememberSceneState
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.bindingadapters.observeDaldaTraState
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import listui.ProductSelectionContent
import observables.observeAsState

val CardPadding = 16.dp

@Composable
fun DaldaTraScreen(
    viewModel: DaldaTraViewModel,
) {
    val state = viewModel.observeDaldaTraState()
    val isFullScreen = viewModel.isFullScreen.observeAsState().value
    val items = viewModel.items.collectAsStateWithLifecycle()
    // Re-picked whenever the item list changes, and taken from the first item in the list; it is
    // null when the list is empty.
    val headerStateFlow = remember(items.value) {
        items.value.firstOrNull()?.daldaTraHeaderStateFlow
    }
    val headerIcon = headerStateFlow?.collectAsStateWithLifecycle()?.value
    // Set through onPredictiveBackHeader while a predictive back gesture runs, and it takes
    // precedence over the first item's header.
    var forcedHeaderIcon by remember { mutableStateOf<DaldaTraHeaderState?>(null) }
    val headerState = forcedHeaderIcon ?: headerIcon
    // Remembered so the same flow outlives recomposition; it is handed to ButtonRowContent and
    // mirrored into topCornerRadius, a State that starts at 0.dp and is read by every item's
    // content.
    val cornerRadius = remember { MutableStateFlow(0.dp) }
    val topCornerRadius = produceState(initialValue = 0.dp) {
        cornerRadius.collectLatest { value = it }
    }
    // With wrapHeight the item content only fills the width, so its height follows its content;
    // otherwise it fills the whole screen.
    val modifier = if (state.wrapHeight) Modifier.fillMaxWidth() else Modifier.fillMaxSize()

    DaldaTraScreen(
        state = state,
        items = items.value,
        cardItemContent = { cardItem ->
            cardItem.content(viewModel, modifier, topCornerRadius)
        },
        headerIcon = {
            ProductSelectionContent(
                state = headerState,
            )
        },
        headerContent = {
            ButtonRowContent(headerState, isFullScreen, cornerRadius)
        },
        onPredictiveBackHeader = {
            forcedHeaderIcon = it
        },
        onBack = viewModel::onBackPressed
    )

}


/**
 * Stateless layout: the caller supplies every slot, so it can be driven without a view model.
 */
@Composable
fun DaldaTraScreen(
    state: DaldaTraState,
    items: List<DaldaTraItem>,
    cardItemContent: @Composable (DaldaTraItem) -> Unit,
    headerIcon: @Composable BoxScope.() -> Unit,
    headerContent: @Composable () -> Unit,
    onPredictiveBackHeader: (DaldaTraHeaderState?) -> Unit,
    onBack: () -> Unit
) {
    // The window background is painted only when a colour resource is given; otherwise an empty
    // Modifier is chained.
    Box(
        modifier = Modifier.fillMaxWidth()
            .then(state.windowBackgroundColorRes?.let { color -> Modifier.background(colorResource(color)) } ?: Modifier)
    ) {
        // For example, with wrapHeight true the card sits wrappedTopMargin below the top, and only
        // its top corners are rounded.
        Card(
            modifier = Modifier.padding(
                top = state.run { if (wrapHeight) wrappedTopMargin else topMargin }
            ),
            shape = RoundedCornerShape(
                topStart = state.cornerRadius,
                topEnd = state.cornerRadius
            ),
            backgroundColor = colorResource(state.cardBackgroundColorRes),
            elevation = 0.dp,
        ) {
            // The items are drawn first and the header over their top: each item is padded by the
            // header's measured height (the card content lambda draws the navigation, then the
            // header).
            DaldaTraNavigation(
                state = state,
                items = items,
                cardItemContent = cardItemContent,
                onBack = onBack,
                onPredictiveBackHeader = onPredictiveBackHeader
            )
            headerContent()
        }
        // Drawn after the card in the same Box, so the icon sits over the card and can use
        // BoxScope alignment.
        headerIcon.invoke(this)
    }
}


@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun DaldaTraNavigation(
    state: DaldaTraState,
    items: List<DaldaTraItem>,
    cardItemContent: @Composable (DaldaTraItem) -> Unit,
    onBack: () -> Unit,
    onPredictiveBackHeader: (DaldaTraHeaderState?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each entry keeps its own saveable state and its own ViewModelStore.
    val decorators = listOf(
        rememberSaveableStateHolderNavEntryDecorator<DaldaTraItem>(),
        rememberViewModelStoreNavEntryDecorator<DaldaTraItem>(),
    )
    val entryProvider: (DaldaTraItem) -> NavEntry<DaldaTraItem> = { item ->
        NavEntry(item) { cardItemContent(it) }
    }
    val entries = rememberDecoratedNavEntries(
        backStack = items,
        entryDecorators = decorators,
        entryProvider = entryProvider
    )
    // The single-pane strategy shows only the top entry as the current scene.
    val navigationSceneState = rememberSceneState(
        entries,
        listOf(SinglePaneSceneStrategy()),
        emptyList(),
        onBack = onBack
    )
    val currentScene = navigationSceneState.currentScene
    val navigationEventState = rememberNavigationEventState(
        currentInfo = SceneInfo(currentScene),
        backInfo = navigationSceneState.previousScenes.map { sceneInfo -> SceneInfo(sceneInfo) }
    )

    // Back is enabled only when the current scene has entries behind it. For example, with 3
    // entries and 2 previous entries, onBack runs once.
    NavigationBackHandler(
        state = navigationEventState,
        isBackEnabled = currentScene.previousEntries.isNotEmpty(),
        onBackCompleted = {
            // Pop every entry that the current scene shows on top of its previous entries
            repeat(entries.size - currentScene.previousEntries.size) { onBack() }
        }
    )

    NavDisplay(
        sceneState = navigationSceneState,
        navigationEventState = navigationEventState,
        modifier = modifier,
        transitionSpec = {
            if (state.smoothScroll) {
                // Going forward, the new item slides in from the right while the old one leaves to
                // the left; the pop spec below mirrors this.
                slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
            } else {
                EnterTransition.None togetherWith ExitTransition.None
            }
        },
        popTransitionSpec = {
            if (state.smoothScroll) {
                slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
            } else {
                EnterTransition.None togetherWith ExitTransition.None
            }
        },
        predictivePopTransitionSpec = {
            slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
        },
    )
    // This is null unless a back gesture is in progress.
    val progress = (navigationEventState.transitionState as? NavigationEventTransitionState.InProgress)?.latestEvent?.progress
    // Header of the entry that a predictive back gesture would reveal
    val predictiveBackHeader by remember(items, progress) {
        derivedStateOf {
            // For example, with 3 items this reads index 1; with a single item the index is -1, so
            // getOrNull gives null.
            if (progress != null) items.getOrNull(items.lastIndex - 1)?.daldaTraHeaderStateFlow?.value else null
        }
    }
    // Runs whenever the value changes; when the gesture ends it sends null, which clears the
    // forced header.
    LaunchedEffect(predictiveBackHeader) {
        onPredictiveBackHeader(predictiveBackHeader)
    }

}
