/*
 * Builds the first onboarding screen: an endlessly swipeable, auto-advancing carousel of
 * animations with titles, a guest card over it, a login/sign-up button and a tappable policy
 * notice. The view-model overload collects the loading flag and forwards clicks to the VM, while
 * the internal overload does the layout. CarouselPager owns the pager state and a per-item list of
 * playing flags that it rewrites each time a page settles. pagerContent reads those flags and
 * scrolls the shared pager on when its animation ends, and PagerCustomIndicator reads the same
 * state to draw the dots.
 */
package shape.dk.okbil.pages.onboarding.redesign.page1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.jf_2
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import app.lottie.n
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingTitleText
import com.airbnb.lottie.compose.LottieCompositionSpec

// Card content with the "continue as guest" label
internal val continueAsGuestCardContent: @Composable ColumnScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        text = stringResource(R.string.onboarding_continue_as_guest),
        style = OKTheme.cviTypography.link
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview_OnboardingCarouselScreen() {
    OnboardingCarouselScreen({}, {}, {})
}

/**
 * Each entry pairs a raw animation resource (first) with its title string (second); the pager's
 * page count, the playing flags, the indicator's dot count and every page % size lookup come from
 * this entry count.
 */
internal val pageItems = xd_2.a(
    R.raw.onboarding_carousel_1 to R.string.onboarding_carousel_title_1,
    R.raw.onboarding_carousel_2 to R.string.onboarding_carousel_title_2,
    R.raw.onboarding_carousel_3 to R.string.onboarding_carousel_title_3,
    R.raw.onboarding_carousel_4 to R.string.onboarding_carousel_title_4,
    R.raw.onboarding_carousel_5 to R.string.onboarding_carousel_title_5,
)

/**
 * isLoading is collected only while the lifecycle is at least started, and each callback defers to
 * the VM, so the overload below needs no VM.
 */
@Composable
fun OnboardingCarouselScreen(viewModel: OnboardingCarouselVM, modifier: Modifier = Modifier) {
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    OnboardingCarouselScreen(
        onContinueAsGuest = { viewModel.onContinueAsGuestClicked() },
        onLoginOrSignUp = { viewModel.onLoginOrSignUpClicked() },
        onPersonalPolicyLinkClick = { viewModel.onPersonalPolicyLinkClicked() },
        isLoading = isLoading,
        modifier = modifier,
    )
}

@Composable
internal fun OnboardingCarouselScreen(
    onContinueAsGuest: () -> Unit,
    onLoginOrSignUp: () -> Unit,
    onPersonalPolicyLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {
    Column(
        modifier = modifier.fillMaxSize().navigationBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Takes all height left over after the button and policy text, so the carousel shrinks
        // instead of pushing them off screen; the guest card is declared after the pager, so it is
        // drawn on top of it.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            CarouselPager(
                modifier = Modifier.fillMaxSize()
            )

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                // A spacer sized only by the status bar inset pushes the card below it, since the
                // pager behind runs edge to edge.
                Spacer(modifier = Modifier.statusBarsPadding())
                Card(
                    onClick = onContinueAsGuest,
                    modifier = Modifier.padding(8.dp),
                    shape = OkThemeAccess.shapes.Round20,
                    colors = CardDefaults.cardColors(
                        containerColor = OkThemeAccess.colors.uiColors.cardBackground
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 2.dp
                    ),
                    content = continueAsGuestCardContent,
                )
            }

        }
        VSpacer(height = 16.dp)
        // While loading, the button is disabled as well as showing progress, so repeated taps
        // cannot call onLoginOrSignUp again until isLoading is false.
        greenButtonWithText(
            text = stringResource(R.string.onboarding_login_or_register),
            onClick = onLoginOrSignUp,
            modifier = Modifier.padding(horizontal = 24.dp),
            enabled = !isLoading,
            isLoading = isLoading
        )
        VSpacer(22.dp)
        // Only the middle string gets the accent link style; parts 1 and 3 keep the bodyText style
        // set on the Text below.
        val text = buildAnnotatedString {
            append(stringResource(R.string.onboarding_policy_1))
            withStyle(
                style = OkThemeAccess.cviTypography.linkText
                    .toSpanStyle()
                    .copy(
                        color = OkThemeAccess.colors.ctaColors.Accent,
                    )
            ) {
                append(stringResource(R.string.onboarding_policy_2))
            }
            append(stringResource(id = R.string.onboarding_policy_3))
        }
        // The click handler covers the whole paragraph, not only the accented span; indication =
        // null removes the ripple, and remember inside composed keeps one interaction source
        // across recompositions.
        Text(
            text = text,
            modifier = Modifier
                .composed {
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        onPersonalPolicyLinkClick()
                    }
                }
                .padding(horizontal = 24.dp)
                .navigationBarsPadding(),
            style = OkThemeAccess.cviTypography.bodyText.copy(
                color = OkThemeAccess.colors.uiColors.secondaryText,
                textAlign = TextAlign.Center,
                lineBreak = LineBreak.Paragraph.copy(
                    strategy = LineBreak.Strategy.Balanced,
                ),
            ),
            fontSize = 13.sp,
        )
        Spacer(modifier = Modifier.height(32.dp))


    }

}

@ExperimentalFoundationApi
@Composable
private fun CarouselPager(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Starts in the middle of a large page count so the carousel can be swiped both ways
        val pagerState = rememberPagerState(
            initialPage = pageItems.size * 5000,
        ) { pageItems.size * 10000 }
        // One flag per item, not per page: pages with the same page % size share a flag, and the
        // effect below leaves exactly one flag true.
        val pageIsPlaying = remember { (pageItems.indices).map { false }.toMutableStateList() }
        // Keyed on settledPage, so the flags change only once a swipe or auto-scroll comes to
        // rest, not during a drag; clearing all of them first drops the previous item's flag.
        LaunchedEffect(pagerState.settledPage) {
            pageIsPlaying.replaceAll { false }
            pageIsPlaying[pagerState.settledPage % pageItems.size] = true
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            pagerContent(pageIsPlaying, pagerState, this, page)
        }
        PagerCustomIndicator(
            pageItems.size,
            pagerState,
            modifier = Modifier.align(BiasAlignment(
                horizontalBias= 0f,
                verticalBias = 0.45f,
            ))
        )
    }
}

/**
 * One carousel page: item page % size's animation, played while its flag in [pageIsPlaying] is
 * set, then its title; a finished animation moves [pagerState] on to the next page.
 */
@Composable
fun pagerContent(pageIsPlaying: SnapshotStateList<Boolean>, pagerState: PagerState, scope: PagerScope, page: Int) {
    // Maps the large pager index back to an item; with 5 items, page 25007 gives 2.
    val pageIndex = page % pageItems.size
    val lottieComposition by jf_2.c(LottieCompositionSpec.RawRes(pageItems[pageIndex].first))
    // progress feeds both the advance check below and the frame drawn by the first child of the
    // Column.
    val progress by ff_2.a(lottieComposition, pageIsPlaying[pageIndex])
    if (progress == 1f) {
        // Keyed on Unit, so it launches once when progress first reaches 1f; if progress leaves 1f
        // before the scroll ends, the if drops the effect and its coroutine is cancelled. The %
        // pageCount sends the last page to page 0.
        LaunchedEffect(key1 = Unit) {
            pagerState.animateScrollToPage(
                page = (page + 1) % pagerState.pageCount,
                animationSpec = tween(
                    durationMillis = 500,
                ),
            )
        }
    }
    // For the first item the animation runs under the status bar and the inset moves to the spacer
    // in the title box; every other item pads the animation instead.
    val statusBarInsetPadding = if (pageIndex == 0) Modifier else Modifier.statusBarsPadding()
    val statusBarSpacerModifier = if (pageIndex == 0) Modifier.statusBarsPadding() else Modifier
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        n.b(
            modifier = Modifier.weight(2f).fillMaxWidth().then(statusBarInsetPadding),
            composition = lottieComposition,
            progress = { progress },
            contentScale = ContentScale.FillWidth,
        )
        Box(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 50.dp), contentAlignment = Alignment.Center) {
            Spacer(modifier = statusBarSpacerModifier)
            OnboardingTitleText(
                text = stringResource(pageItems[pageIndex].second),
            )
        }
    }
}

/**
 * Draws pageCount dots, the selected one animating into a longer pill, then overlays a drawn pill
 * that follows the swipe offset between dots.
 */
@Composable
private fun PagerCustomIndicator(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    dotSize: Dp = 6.dp,
    spacing: Dp = 6.dp,
    activeColor: Color = OKTheme.okCviColors.indicatorActive,
    inactiveColor: Color = OKTheme.colors.primaryColors.transparentBlack.copy(alpha = 0.1f),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        // Selected dot length: two dots plus one gap, 18dp with the defaults.
        val oneSelected = dotSize * 2 + spacing
        // currentPage, not settledPage, so the highlighted dot can change while a drag is still in
        // progress.
        val selectedIndex = pagerState.currentPage % pageCount
        Row(
            modifier = modifier.height(48.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (index in 0 until pageCount) {
                val isSelected = selectedIndex == index
                // This height value is passed as the dot's width to size(width, height) below,
                // animating between dotSize and oneSelected.
                val height by animateDpAsState(
                    targetValue = if (isSelected) oneSelected else dotSize,
                    label = "pager-width",
                )
                val color by animateColorAsState(
                    targetValue = if (isSelected) activeColor else inactiveColor,
                    label = "pager-color",
                )
                Box(
                    modifier = Modifier
                        .size(height, dotSize)
                        .background(color, shape = CircleShape),
                )
            }
        }
        // A dotSize square anchored at the row's start; drawBehind draws past its bounds, so every
        // position below is measured from the first dot.
        Box(modifier = Modifier
            .drawBehind {
                // Skips drawing while swiping forward from the last item or backward from the
                // first, where the pill would have to cross the whole row; this also keeps
                // progressDirect from going negative.
                if (selectedIndex == pageCount - 1 && pagerState.currentPageOffsetFraction > 0f ||
                    selectedIndex == 0 && pagerState.currentPageOffsetFraction < 0f
                ) return@drawBehind
                // One dot step in pixels: the dot's width plus a 6dp gap.
                val width = size.width + 6.dp.roundToPx()
                // During the first half of a swipe the right edge stretches, and during the second
                // half the left edge catches up. E.g. at 1.25, progress is 0.5: left = 1 step,
                // right = 1 step + oneSelected + 0.5 step; at 1.75, progress is 1.5: left = 1.5
                // steps, right = 2 steps + oneSelected.
                val progressDirect = selectedIndex + pagerState.currentPageOffsetFraction
                val progress = 2 * (progressDirect % 1f)
                drawPath(
                    color = activeColor,
                    path = androidx.compose.ui.graphics.Path().apply {
                        addRoundRect(
                            roundRect = RoundRect(
                                left = progressDirect.toInt() * width + maxOf(progress - 1f, 0f) * width,
                                top = 0f,
                                right = progressDirect.toInt() * width + oneSelected.roundToPx() + minOf(progress, 1f) * width,
                                bottom = size.height,
                                cornerRadius = CornerRadius(50f),
                            )
                        )
                    }
                )
            }
            .size(dotSize, dotSize)
        )
    }
}
