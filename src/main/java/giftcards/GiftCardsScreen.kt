/*
 * Renders the gift card screen. GiftCardsScreen collects the view model's UI state in a
 * lifecycle-aware way. It passes the card list, the scaffold's padding and a remembered scroll
 * state into GiftCardsContent. That one scroll state drives both the scrolling column and the top
 * bar's transparency. GiftCardsContent picks a scrolling list or a centred empty view based only
 * on whether the list has items.
 */
package giftcards

import dk.brarono.okdevicekit.entities.OkCard
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.callbacks2.GiftCardEmptyScreen
import app.callbacks2.GiftCardList
import app.theme.OKThemeLocals
import app.ui.common.VSpacer
import app.ui.components.TopBarScaffold
import dk.ok.android.obrono.R

@Composable
fun GiftCardsContent(
    list: List<OkCard>,
    onCardClick: (OkCard) -> Unit,
    values: PaddingValues,
    state: ScrollState,
    modifier: Modifier = Modifier
) {
    // The gradient runs from Sky100 at the top to Surface at the bottom. It reads theme locals, so
    // it is built during composition, and both branches paint it so the screen looks alike with or
    // without cards.
    val vertical = Brush.verticalGradient(listOf(OKThemeLocals.LocalAppCviColors.current.Sky100, OKThemeLocals.LocalAppCviColors.current.Surface))
    // An empty list shows the empty view, and this includes the moment before the view model's
    // first emission, since its initial state holds an empty list.
    if (list.isNotEmpty()) {
        // Background comes before padding, so the gradient also fills the area under the top bar.
        // Scrolling comes after padding, so content scrolls inside the padded region.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .background(vertical)
                .padding(top = values.calculateTopPadding())
                .verticalScroll(state)
        ) {
            // These fixed gaps sit above and below the cards, and the bottom one leaves room after
            // the last card when scrolled to the end.
            VSpacer(21.dp)
            GiftCardList(
                modifier = Modifier.padding(horizontal = 15.dp),
                giftCards = list,
                onClick = onCardClick
            )
            VSpacer(50.dp)
        }
    } else {
        // This Box never uses the scroll state, so canScrollBackward stays false and the top bar
        // remains transparent while the empty view shows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(vertical)
                .padding(top = values.calculateTopPadding()),
            contentAlignment = Alignment.Center
        ) {
            GiftCardEmptyScreen()
        }
    }
}

@Composable
fun GiftCardsScreen(onBackPress: () -> Unit, modifier: Modifier = Modifier, viewModel: GiftCardsViewModel = hiltViewModel()) {
    // Delegated with by, so each new UI state recomposes this function and the content it passes
    // the list to.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // transparentBar is true only while nothing can be scrolled back, meaning the column is at its
    // top. Scrolling down by any amount makes the bar opaque.
    TopBarScaffold(
        transparentBar = scrollState.canScrollBackward.not(),
        onBack = onBackPress,
        modifier = modifier,
        title = stringResource(R.string.giftcard_title_ok)
    ) { values ->
        GiftCardsContent(
            list = state.userGiftCards,
            onCardClick = { },
            values = values,
            state = scrollState
        )
    }
}
