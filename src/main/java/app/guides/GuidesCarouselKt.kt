/*
 * Shows guide cards either as one stretched card or as a horizontally scrolling, snapping row, and
 * passes the tapped guide back through the click callback.
 */
package app.guides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.guide.GuideItem
import app.guide.card.GuideCard
import app.ui.components.rememberSlowSnapFlingBehavior

import dk.ok.android.obrono.R

@Composable
fun GuidesCarousel(
    guides: List<GuideItem>,
    onGuideItemClick: (GuideItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Exactly one guide gets a single full-width card with its own 20 dp side padding. An empty
    // list takes the else branch and yields a row with no items.
    if (guides.size == 1) {
        val guide = guides.first()
        GuideCard(
            guideItem = guide,
            categoryText = stringResource(R.string.faq_guides_category_title),
            onClick = { onGuideItemClick(guide) },
            modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp)
        )
    } else {
        // One remembered list state is shared by the row and its fling behavior, so both act on
        // the same scroll position.
        val lazyListState = rememberLazyListState()
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Absolute.spacedBy(12.dp),
            flingBehavior = rememberSlowSnapFlingBehavior(lazyListState = lazyListState)
        ) {
            // Every card shows the same category label and passes its own guide to the callback.
            itemsIndexed(items = guides) { index, guide ->
                GuideCard(
                    guideItem = guide,
                    categoryText = stringResource(R.string.faq_guides_category_title),
                    onClick = { onGuideItemClick(guide) },
                )
            }
        }
    }
}
