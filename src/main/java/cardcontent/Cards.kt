/*
 * Renders each popover card item from its header state flow, which is collected as Compose state
 * so that a card redraws whenever the item emits a new header. Most cards hand off to CardText,
 * which draws the title and, when asked, the subtitle in one colour, with the card's background or
 * click behaviour added to the modifier passed in. DetailsCard draws its own column, and
 * ProgressCard puts a progress bar under CardText's text.
 */
package cardcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import bannercard.BannerCardItem
import carditems.ActionCardItem
import carditems.DetailsCardItem
import carditems.ExpandableCardItem
import carditems.ListCardItem
import carditems.MessageCardItem
import carditems.ProgressCardItem
import carditems.PromotionCardItem
import carditems.SummaryCardItem
import dialogs.DaldaTraItem
import dk.brarono.common.designsystem.theme.OKTheme

/*
 * The standard popover cards. Each shows its item's header state: the title, and the subtitle
 * where the card has room for it.
 */

@Composable
fun DetailsCard(item: DetailsCardItem, modifier: Modifier) {
    val state by item.daldaTraHeaderStateFlow.collectAsState()
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        state.title?.let { Text(it, style = OKTheme.cviTypography.title) }
        state.subtitle?.let { Text(it, style = OKTheme.cviTypography.body) }
        // DetailsCard is the only card that shows subSubtitle; CardText never reads it.
        state.subSubtitle?.let { Text(it, style = OKTheme.cviTypography.caption) }
    }
}

@Composable
fun SummaryCard(item: SummaryCardItem, modifier: Modifier) {
    CardText(item, modifier, showSubtitle = false)
}

/** The subtitle shows only while [expanded] (the popover is full screen). */
@Composable
fun ExpandableCard(item: ExpandableCardItem, modifier: Modifier, expanded: Boolean) {
    CardText(item, modifier, showSubtitle = expanded)
}

@Composable
fun ListCard(item: ListCardItem, modifier: Modifier) {
    CardText(item, modifier, showSubtitle = true)
}

@Composable
fun BannerCard(item: BannerCardItem, modifier: Modifier) {
    // The background is set before CardText adds its padding, so the primary colour fills the
    // whole card, padding included, under white text.
    CardText(item, modifier.background(OKTheme.okCviColors.primary), showSubtitle = false, color = OKTheme.appCviColors.White)
}

/** A tap runs the item's header tap action, where it has one. */
@Composable
fun ActionCard(item: ActionCardItem, modifier: Modifier) {
    val state by item.daldaTraHeaderStateFlow.collectAsState()
    // When onTapped is null the card is not clickable at all, so it gives no ripple and ignores
    // taps.
    CardText(item, modifier.clickable(enabled = state.onTapped != null) { state.onTapped?.invoke() }, showSubtitle = true)
}

@Composable
fun MessageCard(item: MessageCardItem, modifier: Modifier) {
    CardText(item, modifier, showSubtitle = true)
}

@Composable
fun PromotionCard(item: PromotionCardItem, modifier: Modifier) {
    CardText(item, modifier.background(OKTheme.appCviColors.Sand100), showSubtitle = true)
}

@Composable
fun ProgressCard(item: ProgressCardItem, modifier: Modifier) {
    Column(modifier.fillMaxWidth()) {
        // A bare Modifier goes to CardText so that the caller's modifier applies to the column
        // that holds both the text and the bar.
        CardText(item, Modifier, showSubtitle = true)
        // With no progress value the indicator is indeterminate and keeps animating.
        LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
    }
}

@Composable
internal fun CardText(item: DaldaTraItem, modifier: Modifier, showSubtitle: Boolean, color: Color = OKTheme.appCviColors.Navy100) {
    val state by item.daldaTraHeaderStateFlow.collectAsState()
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        state.title?.let { Text(it, style = OKTheme.cviTypography.title, color = color) }
        if (showSubtitle) {
            state.subtitle?.let { Text(it, style = OKTheme.cviTypography.body, color = color) }
        }
    }
}
