/*
 * Lays out the business card list as one vertically scrolling column: a top gap, one OkCardItem
 * per card, an add-card row, an optional benefits banner and a bottom gap. Tapping a card passes
 * that card to onNavigateToBenefits. The caller owns the scroll state and the inset padding.
 */
package app.config2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state3.ServicesOkCard
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
internal fun BusinessCardsContent(
    scrollState: ScrollState,
    cards: List<ServicesOkCard>,
    onAddCard: () -> Unit,
    isCardsEmpty: Boolean,
    onDismissBenefits: () -> Unit,
    onNavigateToBenefits: (ServicesOkCard) -> Unit,
    paddingValues: PaddingValues
) {
    // Only the top inset from paddingValues is used and the bottom padding is zero, so the
    // trailing 48 dp spacer provides the end room.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(OKTheme.appCviColors.Sky100)
        .verticalScroll(state = scrollState)
        .padding(
            start = 24.dp,
            end = 24.dp,
            top = paddingValues.calculateTopPadding(),
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        VSpacer(16.dp)

        cards.forEach { cardItem ->
            OkCardItem(cardItem.card, Modifier, cardItem.isManuallyAdded) {
                onNavigateToBenefits(cardItem)
            }
            VSpacer(8.dp)
        }

        AddCardItem(onAddCard)

        // The banner appears only when the list is empty and isCardsEmpty is false, so passing
        // true hides it even when there are no cards.
        if (cards.isEmpty() && !isCardsEmpty) {
            VSpacer(16.dp)
            BenefitsBanner(onDismissBenefits)
        }

        VSpacer(48.dp)
    }
}
