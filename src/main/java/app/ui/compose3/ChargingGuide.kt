package app.ui.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.action.EventDispatcher
import app.theme.OKThemeLocals
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.VerticalSegmentedProgress

/**
 * A vertical pager with one page per entry of pages, plus a segmented progress bar pinned to the
 * top end.
 */
object ChargingGuide {
    /**
     * List order is display order. The pager page count and the number of progress segments both
     * come from this list's size.
     */
    val pages: List<ChargingGuideScreenContent> = listOf(
        ChargingGuideScreenContent(R.string.gc_page_welcome_title_1, R.string.gc_page_welcome_tsubitle_1, null),
        ChargingGuideScreenContent(R.string.gc_page_welcome_title_2, R.string.gc_page_welcome_subtitle_2, R.raw.guest_charging_chargers),
        ChargingGuideScreenContent(R.string.gc_page_welcome_title_4, R.string.gc_page_welcome_subtitle_4, R.raw.guest_charging_start_slider),
        ChargingGuideScreenContent(R.string.gc_page_welcome_title_3, R.string.gc_page_welcome_subtitle_3, R.raw.guest_charging_plugin)
    )

    @Composable
    fun ChargingGuideScreen(onDismiss: () -> Unit) {
        // This scope is tied to the composition and is cancelled when the screen leaves it, so
        // scrolls launched from page actions stop with it.
        val scope = rememberCoroutineScope()
        // The page count relies on pages never changing size at runtime.
        val pagerState = rememberPagerState { pages.size }

        // Holds the measured box height in pixels. It starts at 0, so the first composition lays
        // out zero-height pages until onSizeChanged reports a size.
        var boxHeight by remember { mutableFloatStateOf(0f) }
        val scrollPauseFraction = 0.2f
        // Each page takes 80% of the box height and the remaining 20% becomes bottom padding. For
        // example, a 1000 px box gives 800 px pages and 200 px of padding.
        val maxScrollFraction = 1.0f - scrollPauseFraction
        val pageHeight = boxHeight * maxScrollFraction
        val boxHeightDp = with(LocalDensity.current) { boxHeight.toDp() }
        val pageHeightDp = with(LocalDensity.current) { pageHeight.toDp() }

        // Keyed on pageHeight as well as the pager state, because the block reads it as a plain
        // captured float.
        val progressState = remember(pagerState, pageHeight) {
            derivedStateOf {
                // Progress through the guide pages, counting the current page as reached, capped
                // at 1. 0 when there is only one page or before the box is measured.
                val total = (pages.size - 1) * pageHeight
                if (!(total > 0f)) {
                    0f
                } else {
                    val scrolled = pagerState.currentPageOffsetFraction * pageHeight + pagerState.currentPage * pageHeight
                    // One page is added to both numerator and denominator, so the first page
                    // already counts as reached: 4 pages on page 0 give 0.25, and the last page
                    // at rest gives exactly 1.
                    minOf((scrolled + pageHeight) / (total + pageHeight), 1.0f)
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                // Writing the height recomposes with real page size, padding and progress.
                .onSizeChanged { boxHeight = it.height.toFloat() }
                .background(OKThemeLocals.LocalAppCviColors.current.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Bottom padding is the box height minus the page height, floored at 0 dp.
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = (boxHeightDp - pageHeightDp).coerceAtLeast(0.dp)),
                pageSize = PageSize.Fixed(pageHeightDp),
            ) { page ->
                GuidePagerContent(page, pagerState, onDismiss, scope, progressState)
            }
            // The bar sits at the top end, 60 dp below the top and 8 dp from the end, and is a
            // fixed 240 dp tall; one segment per guide page.
            VerticalSegmentedProgress(
                progress = { progressState.value },
                segments = pages.size,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 60.dp, end = 8.dp)
                    .height(240.dp),
                backgroundColor = colorResource(R.color.onboarding_progress_background),
                progressColor = OKThemeLocals.LocalOkCviColors.current.indicatorProgress,
            )
        }

        // Keyed on Unit, so the screen view is sent once when the guide enters composition.
        LaunchedEffect(Unit) {
            EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.ChargingGuide)
        }
    }

    /**
     * Returns 1 when the offset is exactly 0. For example, with 4 pages and offset 0.3: (4 ×
     * 0.3).toInt() = 1, so startPage = 1/4 = 0.25, and the result is (0.3 − 0.25) / 0.2 = 0.25.
     */
    fun pageFraction(pageOffset: Float): Float {
        val pageCount = ChargingGuide.pages.size.toFloat()
        val p = if (pageOffset == 0f) null else pageOffset
        if (p != null) {
            val pv = p
            val startPage = (pageCount * pv).toInt() / pageCount
            return (pv - startPage) / (0.2f + startPage - startPage)
        }
        return 1.0f
    }
}
