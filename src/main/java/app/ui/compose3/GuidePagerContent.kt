package app.ui.compose3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One page of the charging guide's pager. (The camera parking guide's pages, the other content
 * this lambda held, are written in CameraParkingGuideScreen.)
 */
@Composable
fun GuidePagerContent(
    page: Int,
    pagerState: PagerState,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    progressState: State<Float>,
) {
    // The page index goes straight into ChargingGuide.pages, so the pager's page count must never
    // exceed that list's size.
    val content = ChargingGuide.pages[page]
    // Through derivedStateOf, readers recompose only when the comparison flips, not on every read
    // of currentPage.
    val isPageActive by remember(page, pagerState) { derivedStateOf { pagerState.currentPage == page } }

    // Page 0 is the only entry without an animation, so it gets the intro layout with a scroll
    // action. Every other page gets the animated page layout.
    if (page == 0) {
        ChargingGuideIntroPage(
            title = stringResource(content.titleRes),
            subtitle = stringResource(content.subtitleRes),
            onDismiss = onDismiss,
            onNext = remember<() -> Unit>(scope, pagerState) {
                { scope.launch { pagerState.animateScrollToPage(1) } }
            },
            remainedOfScroll = { ChargingGuide.pageFraction(progressState.value) },
            isScrolled = isPageActive,
            // This reads currentPage directly rather than through the derived state, so this item
            // also recomposes on each page change.
            isNextEnabled = pagerState.currentPage == 0,
        )
    } else {
        // settledPage changes only after scrolling stops, so during a swipe the animation's
        // repeat can lag behind isVisible.
        ChargingGuidePage(
            title = stringResource(content.titleRes),
            subtitle = stringResource(content.subtitleRes),
            lottieAnimationRes = content.lottieAnimationRes,
            repeat = pagerState.settledPage == page,
            isVisible = isPageActive,
            textAlpha = { ChargingGuide.pageFraction(progressState.value) },
            content = GuideSlotContent(page, onDismiss),
        )
    }
}
