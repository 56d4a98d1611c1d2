package statuscontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cardcontent.CardText
import statuscard.StatusCardItem

/** The status (the item's header title) with its detail (the subtitle) below it. */
@Composable
fun StatusCard(item: StatusCardItem, modifier: Modifier) {
    CardText(item, modifier, showSubtitle = true)
}
