package app.ui.compose3

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import kotlinx.coroutines.CoroutineScope
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt

/**
 * Page content for a pager. Kind 0 renders the charging guide pages. Any other kind forwards the
 * same arguments, including the raw changed flags, to the camera parking guide page content.
 */
class GuidePagerContent(
    val pagerState: PagerState,
    val onDismiss: Function0<Unit>,
    val scope: CoroutineScope,
    val progressState: State<Float>,
    val kind: Int
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2090471244, changed, -1, "dk.brarono.evcharging.onboarding.guide.ChargingGuideScreen.<anonymous>.<anonymous> (ChargingGuideScreen.kt:121)")
                }
                // The page index goes straight into ChargingGuide.pages, so the pager's page count
                // must never exceed that list's size or this throws IndexOutOfBoundsException.
                val p = ChargingGuide.pages[page]
                val pagerChanged = composer.changed(this.pagerState)
                // The remembered derived state is rebuilt when the page index or the pager state
                // changes. Otherwise it would keep comparing against an old page.
                val pageInvalid = ((((changed and 0x70) xor 0x30) > 32 && composer.changed(page)) || (changed and 0x30) == 32) or pagerChanged
                var pageStateValue = composer.rememberedValue()
                if (pageInvalid || pageStateValue === Composer.Companion_2.getEmpty()) {
                    // Through derivedStateOf, readers recompose only when the comparison flips,
                    // not on every read of currentPage.
                    pageStateValue = SnapshotStateKt.derivedStateOf { this.pagerState.getCurrentPage() == page }
                    composer.updateRememberedValue(pageStateValue)
                }
                val pageState = pageStateValue as State<Boolean>

                // Page 0 is the only entry without an animation, so it gets the intro layout with
                // a scroll action. Every other page gets the animated page layout.
                if (page == 0) {
                    // The two branches use separate replace groups, so slots remembered in one
                    // branch are never read back by the other.
                    composer.startReplaceGroup(-202636149)
                    val title = StringResources_androidKt.stringResource(p.titleRes, composer, 0)
                    val subtitle = StringResources_androidKt.stringResource(p.subtitleRes, composer, 0)
                    val isPageActive = pageState.value
                    // This reads currentPage directly rather than through the derived state, so
                    // this item also recomposes on each page change.
                    val isCurrentPage = this.pagerState.getCurrentPage() == 0
                    val scrollInvalid = composer.changedInstance(this.scope) or composer.changed(this.pagerState)
                    var scrollAction = composer.rememberedValue()
                    if (scrollInvalid || scrollAction === Composer.Companion_2.getEmpty()) {
                        // Rebuilt when the scope or pager state changes, so the action never
                        // scrolls through a stale scope or pager.
                        scrollAction = PagerScrollAction(0, this.pagerState, this.scope)
                        composer.updateRememberedValue(scrollAction)
                    }
                    val progressChanged = composer.changed(this.progressState)
                    var progressProvider = composer.rememberedValue()
                    if (progressChanged || progressProvider === Composer.Companion_2.getEmpty()) {
                        progressProvider = androidx.compose.foundation.lazy.staggeredgrid.f_2(3, this.progressState)
                        composer.updateRememberedValue(progressProvider)
                    }
                    TopIntroImageCaller(
                        title,
                        subtitle,
                        this.onDismiss,
                        scrollAction as Function0<Unit>,
                        progressProvider as Function0<Float>,
                        isPageActive,
                        null,
                        isCurrentPage,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-201927086)
                    val title2 = StringResources_androidKt.stringResource(p.titleRes, composer, 0)
                    val subtitle2 = StringResources_androidKt.stringResource(p.subtitleRes, composer, 0)
                    // settledPage changes only after scrolling stops, so during a swipe isSettled
                    // can lag behind isPageActive.
                    val isSettled = this.pagerState.getSettledPage() == page
                    val isPageActive = pageState.value
                    val anim = p.lottieAnimationRes
                    val progressChanged = composer.changed(this.progressState)
                    var progressProvider = composer.rememberedValue()
                    if (progressChanged || progressProvider === Composer.Companion_2.getEmpty()) {
                        progressProvider = androidx.compose.foundation.lazy.staggeredgrid.f_2(4, this.progressState)
                        composer.updateRememberedValue(progressProvider)
                    }
                    ChargingGuidePageCaller(
                        title2,
                        subtitle2,
                        anim,
                        isSettled,
                        isPageActive,
                        progressProvider as Function0<Float>,
                        ComposableLambdaKt.rememberComposableLambda(154537838, true, GuidePageLambda(page, this.onDismiss, 0), composer, 54),
                        composer,
                        1572864
                    )
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            else -> {
                CameraParkingGuideScreenKt.pageContent(
                    this.pagerState,
                    this.onDismiss,
                    this.scope,
                    this.progressState,
                    pagerScope,
                    page,
                    composer,
                    changed
                )
            }
        }
    }
}
