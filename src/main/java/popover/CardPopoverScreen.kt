package popover

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dialogs.DaldaTraViewModel
import observables.observeAsState

/**
 * The card of a popover: the top item of the view model's stack on a card with rounded top
 * corners, placed below the top margin (the wrapped margin when the card wraps its content).
 * Back pops the stack through the view model while the card is visible.
 */
@Composable
fun CardPopoverScreen(viewModel: DaldaTraViewModel) {
    val items by viewModel.items.collectAsState()
    val isCardVisible by viewModel.isCardVisible.observeAsState()
    val wrapHeight by viewModel.wrapHeight.observeAsState()
    val topMargin = viewModel.topMargin.observeAsState().intValue
    val wrappedTopMargin = viewModel.wrappedTopMargin.observeAsState().intValue
    val windowBackgroundColorRes = viewModel.windowBackgroundColorRes.observeAsState().intValue
    val cardBackgroundColorRes = viewModel.cardBackgroundColorRes.observeAsState().intValue
    val cornerRadius = viewModel.cornerRadiusInDp.get().dp
    val topItem = items.lastOrNull() ?: return

    BackHandler(enabled = isCardVisible) {
        viewModel.onBackPressed()
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(windowBackgroundColorRes))
    ) {
        val margin = (if (wrapHeight) wrappedTopMargin else topMargin).dp
        Box(
            modifier = Modifier
                .padding(top = margin)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                .background(colorResource(cardBackgroundColorRes))
        ) {
            // The items pad their content from the top by this inset (every CardItemContent puts it
            // above the item); the card draws nothing above the item, so the item starts at its top.
            viewModel.CardItemContent(
                topItem,
                0.dp,
                if (wrapHeight) Modifier.fillMaxWidth() else Modifier.fillMaxSize()
            )
        }
    }
}
