/*
 * Shows a vertically paged camera parking guide with a segmented progress bar beside it. The
 * screen measures its own height, makes each page 80% of that tall, and pads the bottom so that
 * the last page can still reach the top. A single progress value, built from the pager's current
 * page and scroll offset, drives both the bar and each page's per-segment animation. The top-level
 * helpers repeat parts of that logic outside the composable: the scrolled-past check, the scroll
 * to page 1 and the progress formula.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.greenButtonWithText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Vertically paged camera parking guide with a segmented progress indicator.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CameraParkingGuideScreen(onDismiss: () -> Unit) {
    // Needed so the intro page's next action can start the suspending animateScrollToPage from a
    // click.
    val scope = rememberCoroutineScope()
    // The page count comes from pageContents, so adding an entry there adds a page.
    val pagerState = rememberPagerState { pageContents.size }
    // Each page is this share of the measured screen height; the progress math below uses the same
    // factor.
    val pageHeightFraction = 0.8f

    // Stays 0 until onSizeChanged first reports the Box height in pixels, so progress is 0 on the
    // first frame.
    var pageHeight by remember { mutableFloatStateOf(0f) }
    // This is each page's extent along the vertical scroll axis, not a horizontal width.
    val pageWidthDp = with(LocalDensity.current) { (pageHeight * pageHeightFraction).toDp() }
    val pageHeightDp = with(LocalDensity.current) { pageHeight.toDp() }

    // Keyed on pageHeight so the derived value is rebuilt once a real size arrives.
    val progress by remember(pageHeight, pagerState) {
        derivedStateOf {
            val langCoeff = pageContents.size - 1
            // Scroll span in pixels across all pages after the first, e.g. 4 × 1000 × 0.8 = 3200
            // for a 1000 px screen.
            val height = langCoeff * pageHeight * pageHeightFraction
            // Guards against dividing by zero before measurement.
            if (height > 0) {
                val pageOffset =
                    pagerState.currentPageOffsetFraction * pageHeight * pageHeightFraction
                val heightSoFar = pagerState.currentPage * pageHeight * pageHeightFraction
                // Reduces to (currentPage + offsetFraction + 1) / pageCount, so the first page
                // already counts as reached; page 0 at rest gives 1/5 = 0.2 and page 2 halfway on
                // gives 3.5/5 = 0.7.
                val progress =
                    (heightSoFar + pageOffset + pageHeight * pageHeightFraction) /
                        (height + pageHeight * pageHeightFraction)
                // Caps the value at 1.
                if (progress > 1) 1f else progress
            } else 0f
        }
    }

    // The size callback sits before background so it sees the full-screen size, which it writes
    // into pageHeight.
    Box(
        Modifier.fillMaxSize().onSizeChanged { pageHeight = it.height.toFloat() }
            .background(OKTheme.colors.background.primary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bottom padding equals the screen height minus one page, so the last page can scroll
        // all the way to the top.
        VerticalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding =
                PaddingValues(bottom = (pageHeightDp - pageWidthDp).coerceAtLeast(0.dp)),
            pageSize = PageSize.Fixed(pageWidthDp),
        ) { page ->
            val content = pageContents[page]
            // True once the page's top edge has moved above the viewport; a page that is not laid
            // out counts as inside.
            val isOutsideViewport by remember(pagerState, page) {
                derivedStateOf {
                    val offset = pagerState.offsetOf(page)
                    offset != null && offset < 0
                }
            }

            // Page 0 is the intro: it has no animation and gets its own next and dismiss actions.
            if (page == 0) {
                CameraParkingGuideIntroPage(
                    title = stringResource(content.titleRes),
                    subtitle = stringResource(content.subtitleRes),
                    onDismiss = onDismiss,
                    onNext = {
                        scope.launch { pagerState.animateScrollToPage(1) }
                    },
                    remainedOfScroll = { progress.toPerPageProgress() },
                    animateOut = isOutsideViewport,
                    animateNextButton = pagerState.currentPage == 0,
                )
            } else {
                // Uses settledPage, so a page only counts as selected once scrolling has stopped
                // on it.
                val isSelected = pagerState.settledPage == page
                CameraParkingGuidePage(
                    title = stringResource(content.titleRes),
                    subtitle = stringResource(content.subtitleRes),
                    lottieAnimationRes = content.lottieAnimationRes,
                    isSettled = isSelected,
                    isExiting = isOutsideViewport,
                    progress = { progress.toPerPageProgress() },
                ) {
                    // Closing CTA on the last step
                    if (page == pageContents.lastIndex) {
                        // Only the last page gets the closing button, shifted 110 dp down; the
                        // other pages reserve 52 dp with a spacer.
                        greenButtonWithText(
                            stringResource(R.string.camera_parking_intro_guide_cta),
                            modifier = Modifier.offset(y = 110.dp).padding(horizontal = 12.dp),
                            onClick = { onDismiss() },
                        )
                    } else {
                        Spacer(Modifier.height(52.dp))
                    }
                }
            }
        }

        // Vertical "thermometer" showing progress through the guide
        VerticalSegmentedProgress(
            progress = { progress },
            segments = pageContents.size,
            modifier =
                Modifier.align(Alignment.TopEnd).padding(top = 60.dp, end = 8.dp).height(240.dp),
            progressColor = colorResource(R.color.onboarding_progress_color),
            backgroundColor = colorResource(R.color.onboarding_progress_background),
        )
    }
}

/**
 * Five entries; only the first one, the intro, has no Lottie animation.
 */
val pageContents =
    listOf(
        CameraParkingGuideScreenContent(
            titleRes = R.string.camera_parking_intro_guide_title,
            subtitleRes = R.string.camera_parking_intro_guide_subtitle,
            lottieAnimationRes = null,
        ),
        CameraParkingGuideScreenContent(
            titleRes = R.string.camera_parking_guide_title_1,
            subtitleRes = R.string.camera_parking_guide_subtitle_1,
            lottieAnimationRes = R.raw.lpr_guide_1,
        ),
        CameraParkingGuideScreenContent(
            titleRes = R.string.camera_parking_guide_title_2,
            subtitleRes = R.string.camera_parking_guide_subtitle_2,
            lottieAnimationRes = R.raw.lpr_guide_2,
        ),
        CameraParkingGuideScreenContent(
            titleRes = R.string.camera_parking_guide_title_3,
            subtitleRes = R.string.camera_parking_guide_subtitle_3,
            lottieAnimationRes = R.raw.lpr_guide_3,
        ),
        CameraParkingGuideScreenContent(
            titleRes = R.string.camera_parking_guide_title_4,
            subtitleRes = R.string.camera_parking_guide_subtitle_4,
            lottieAnimationRes = R.raw.lpr_guide_4,
        ),
    )

/** Offset of the given page among the currently visible pages, or null if it is not visible. */
@ExperimentalFoundationApi
private fun PagerState.offsetOf(page: Int): Int? =
    layoutInfo.visiblePagesInfo.firstOrNull { it.index == page }?.offset

/** Whether [page] has moved above the top edge; a page that is not laid out counts as inside. */
@OptIn(ExperimentalFoundationApi::class)
fun isPageScrolledPast(pagerState: PagerState, page: Int): Boolean {
    val offset = pagerState.offsetOf(page)
    // Same test as isOutsideViewport inside the composable.
    return offset != null && offset < 0
}

/** The intro page's next action: scrolls on to page 1 in [scope]. */
fun animateToNextPage(pagerState: PagerState, scope: CoroutineScope): Job =
    scope.launch { pagerState.animateScrollToPage(1) }

/**
 * Overall progress through the guide for pages [pageSize] px tall, counting the current page as
 * reached and capped at 1; 0 before the pages are measured.
 */
fun overallProgress(pageSize: Float, pagerState: PagerState): Float {
    // pageSize is the page height in pixels after the 0.8 factor has been applied.
    val height = (pageContents.size - 1) * pageSize
    // Also returns 0 for a NaN size, because the negated comparison fails for NaN.
    if (!(height > 0)) return 0f
    // Same formula as the composable's, e.g. pageSize 800, page 2, offset 0.5: (1600 + 400 + 800)
    // / (3200 + 800) = 0.7.
    val progress =
        (pagerState.currentPage * pageSize + pagerState.currentPageOffsetFraction * pageSize + pageSize) /
            (height + pageSize)
    return if (progress > 1) 1f else progress
}

/** Progress within the current page segment; 1 when there is no overall progress yet. */
private fun Float.toPerPageProgress(): Float {
    val pageCount = pageContents.size.toFloat()
    // Zero means the pages have not been measured yet, so pages show their animation as complete.
    return if (this == 0f) {
        1f
    } else {
        // Floors to the start of the current fifth; the denominator reduces to 0.2, one segment's
        // width for five pages. For example, 0.3 gives a base of 0.2 and a result of 0.1 / 0.2 =
        // 0.5.
        val basePageProgress = (this * pageCount).toInt() / pageCount
        (this - basePageProgress) / (basePageProgress + 0.2f - basePageProgress)
    }
}

/**
 * Renders the guide with a dismiss action that does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun CameraParkingWelcomeScreenPreview() {
    CameraParkingGuideScreen {}
}

/** The guide's dismiss: runs [action]. */
fun invokeOnDismiss(action: () -> Unit): Any = action()
