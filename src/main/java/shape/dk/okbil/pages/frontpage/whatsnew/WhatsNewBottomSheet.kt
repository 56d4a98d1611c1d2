/*
 * Shows a "what's new" modal bottom sheet whose pages are swiped horizontally, one page per
 * banner. The public WhatsNewBottomSheet turns the caller's state.isVisible into show and hide
 * calls on a SheetState. It wraps WhatsNewContent in a ModalBottomSheet. WhatsNewContent pairs a
 * pager with a close button, a shimmering top pill, a page indicator and a button that either
 * moves to the next page or finishes. Every way out (close button, last-page button, sheet dismiss
 * request) only calls onDismiss, so the caller has to clear isVisible itself.
 */
package shape.dk.okbil.pages.frontpage.whatsnew

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.clickableOnce
import ui2.rememberShimmerBrush
import app.ui.components.roundedTopCorners
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R as OkbilR
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

@Composable
fun WhatsNewBottomSheet(state: WhatsNewBottomSheetState, onDismiss: () -> Unit) {
    val visibleParam = state.isVisible
    // skipPartiallyExpanded makes show() open the sheet straight to fully expanded, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on the visibility flag, so each change restarts the effect and cancels a show or hide
    // animation still running. Hiding here never calls onDismiss.
    LaunchedEffect(visibleParam) {
        if (visibleParam) sheetState.show() else sheetState.hide()
    }

    // Stay composed while the sheet is still animating out.
    if (visibleParam || sheetState.isVisible) {
        // Calls the private overload, picked by its parameter types. The banners are copied into
        // an immutable list on each recomposition.
        WhatsNewBottomSheet(state.banners.toImmutableList(), sheetState, onDismiss)
    }
}

@Composable
private fun WhatsNewBottomSheet(
    banners: ImmutableList<WhatsNewBanner>,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The transparent container lets the rounded, inset background drawn by WhatsNewContent be the
    // sheet's visible shape. statusBarsPadding keeps the sheet clear of the status bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color.Transparent,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState
    ) {
        WhatsNewContent(banners, onDismiss)
    }
}

@Composable
private fun WhatsNewContent(banners: ImmutableList<WhatsNewBanner>, onFinish: () -> Unit = {}) {
    // Needed because the button's onClick is not a suspend function, but animateScrollToPage is.
    val scope = rememberCoroutineScope()
    // Modifier order matters: the padding comes before the rounding and the background, so the
    // painted card sits 14dp in from each side with rounded top corners.
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .roundedTopCorners(46)
            .background(OKTheme.appCviColors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
        ) {
            // The close button sits at the end of the header row and calls the same onFinish as
            // the last-page button.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(30.dp)
                    .clip(OKTheme.shapes.Round12)
                    .clickableOnce(
                        indication = ripple(),
                        onClick = onFinish
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(painterResource(id = OkbilR.drawable.icon_bottomsheet_close), "")
            }
            // The BoxScope is passed along so TopPill can centre itself in this header Box, while
            // the close button stays at the end.
            TopPill(this)
        }

        // The page count is read from banners. An empty list gives zero pages, so banners[page] is
        // only ever read for indices that exist.
        val pagerState = rememberPagerState { banners.size }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            WhatsNewPageItem(banners[page])
        }

        VSpacer(8.dp)
        // The dots only appear when there is more than one banner. For example, 3 banners show
        // three dots.
        if (banners.size > 1) PageIndicator(banners.size, pagerState.currentPage, Modifier.padding(top = 16.dp))

        // Re-evaluated only when the page changes. With 3 banners, pages 0 and 1 get "next" and
        // page 2 gets "okay". With no banners, 0 < -1 is false, so the label is "okay" and the
        // button finishes.
        val labelRes = remember(pagerState.currentPage) {
            if (pagerState.currentPage < banners.size - 1) OkbilR.string.next else R.string.okay_okay
        }
        VSpacer(12.dp)
        TextButton(
            onClick = {
                if (pagerState.currentPage < banners.size - 1) {
                    // Scrolls one page forward with animation. The same bound check as the label
                    // keeps the target inside the pager.
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                } else {
                    onFinish()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
                .padding(bottom = 20.dp)
        ) {
            Text(
                text = stringResource(labelRes),
                style = OKTheme.cviTypography.button,
                color = OKTheme.okCviColors.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
private fun WhatsNewPageItem(banner: WhatsNewBanner, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the illustration to the full width and keeps its aspect ratio, inside a
        // fixed height of 270dp.
        Image(
            painter = painterResource(id = banner.illustrationResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(270.dp),
            contentScale = ContentScale.FillWidth
        )

        VSpacer(0.dp)
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(id = banner.titleResId),
            style = OKTheme.cviTypography.title,
            color = OKTheme.appCviColors.primaryDark
        )
        VSpacer(3.dp)
        // The balanced line-break strategy evens out line lengths, so the centred description
        // doesn't end with a short last line.
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(id = banner.descriptionResId),
            color = OKTheme.appCviColors.grayDark,
            textAlign = TextAlign.Center,
            style = OKTheme.cviTypography.body.copy(
                lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced)
            )
        )
    }
}

@Composable
private fun TopPill(scope: BoxScope, modifier: Modifier = Modifier) {
    // The shimmer fades from transparent to a pale tint and back to transparent. It is invoked
    // below to get the brush that is laid over the pill.
    val shimmerBrush = rememberShimmerBrush(
        listOf(Color(0x00FFFFFF), Color(0xFFFEEEEE), Color(0x00FFFFFF))
    )

    // The same tint drops to 60% alpha in the middle, giving the pill a soft centre under the
    // shimmer.
    val gradientBg = Brush.horizontalGradient(
        listOf(
            Color(0xFFF2E0E0),
            Color(0xFFF2E0E0).copy(alpha = 0.6f),
            Color(0xFFF2E0E0)
        )
    )

    // The clip comes first, so both backgrounds are cut to the rounded shape. The gradient is
    // drawn first and the shimmer on top of it.
    val pillMod = modifier
        .clip(OKTheme.shapes.Round20)
        .then(Modifier.background(brush = gradientBg))
        .then(Modifier.background(brush = shimmerBrush())) // Overlay shimmer.

    // run gives access to BoxScope.align, so the pill is centred in the header while the close
    // button shares the same Box.
    scope.run {
        Row(
            modifier = pillMod
                .align(Alignment.Center)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_whats_new_sparkles),
                contentDescription = null,
                tint = OKTheme.okCviColors.accent
            )
            5.dp.HSpacer()
            Text(
                text = stringResource(R.string.whats_new_pill_text),
                color = OKTheme.okCviColors.accent,
                style = OKTheme.cviTypography.label
            )
        }
    }
}

/**
 * Draws one 8dp dot per page. The current page's dot is grayDark and the others are amber100. If
 * currentPage is outside 0 until count, no dot is highlighted.
 */
@Composable
fun PageIndicator(
    count: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot animates its colour on its own. The iteration number in the label keeps the
        // animation labels distinct for tooling.
        repeat(count) { iteration ->
            val color by animateColorAsState(
                targetValue = if (iteration == currentPage) {
                    OKTheme.appCviColors.grayDark
                } else {
                    OKTheme.appCviColors.amber100
                },
                label = "${iteration}PageIndicatorColorAnimation"
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}

/**
 * Renders the content directly, without the modal sheet, using every WhatsNewBanner entry as a
 * page.
 */
@Preview(showBackground = false)
@Composable
private fun NewFeaturesBottomSheetPreview() {
    WhatsNewContent(WhatsNewBanner.entries.toImmutableList(), onFinish = {})
}
