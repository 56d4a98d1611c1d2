package popover

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem

/**
 * The card stack of a popover: the top (last) item is shown, a new top item slides in when the
 * popover scrolls smoothly (otherwise it fades), back presses go to [onBackPressed], the shown
 * item's header state is reported to [updateHeaderState], and each new top item to
 * [onDestinationChanged]. An empty stack shows nothing.
 */
@Composable
fun CardPopoverNavigation(
    daldaTraState: CardPopoverState,
    items: List<DaldaTraItem>,
    renderCardItem: @Composable (DaldaTraItem) -> Unit,
    onBackPressed: () -> Unit,
    updateHeaderState: (DaldaTraHeaderState) -> Unit,
    onDestinationChanged: ((DaldaTraItem) -> Unit)?,
) {
    val topItem = items.lastOrNull() ?: return

    BackHandler(enabled = true) {
        onBackPressed()
    }

    val headerState = topItem.daldaTraHeaderStateFlow.collectAsState().value
    LaunchedEffect(topItem, headerState) {
        updateHeaderState(headerState)
    }
    LaunchedEffect(topItem) {
        onDestinationChanged?.invoke(topItem)
    }

    AnimatedContent(
        targetState = topItem,
        transitionSpec = {
            if (daldaTraState.smoothScroll) {
                slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
            } else {
                fadeIn() togetherWith fadeOut()
            }
        },
        label = "cardPopoverNavigation",
    ) { item ->
        renderCardItem(item)
    }
}
