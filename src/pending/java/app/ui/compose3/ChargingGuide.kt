package app.ui.compose3

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.PrimitiveSnapshotStateKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.OnRemeasuredModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.factory.LaunchedEffectBlock
import dk.brarono.common.designsystem.theme.OKTheme.AppCviColors
import app.theme.OKThemeLocals
import dk.brarono.common.designsystem.theme.OKTheme.OkCviColors
import dk.ok.android.obrono.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.ComposeNodeSupport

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

    @Suppress("UNCHECKED_CAST")
    fun ChargingGuideScreen(onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
        val composerWrapper = composer.startRestartGroup(868797439)
        var newChanged = changed
        if ((changed and 6) == 0) {
            newChanged = changed or if (composerWrapper.changedInstance(onDismiss)) 4 else 2
        }
        // The body is skipped when onDismiss is unchanged and the caller allows skipping.
        if (composerWrapper.shouldExecute((newChanged and 3) != 2, newChanged and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(868797439, newChanged, -1, "dk.brarono.evcharging.onboarding.guide.ChargingGuideScreen (ChargingGuideScreen.kt:71)")
            }
            val composerCompanion = Composer.Companion_2

            var scope = composerWrapper.rememberedValue()
            if (scope === composerCompanion.getEmpty()) {
                // This scope is tied to the composition and is cancelled when the screen leaves
                // it, so scrolls launched from page actions stop with it.
                scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composerWrapper)
                composerWrapper.updateRememberedValue(scope)
            }
            val coroutineScope = scope as CoroutineScope

            // This must match the number of pages in your guide.
            var pageCount = composerWrapper.rememberedValue()
            if (pageCount === composerCompanion.getEmpty()) {
                // The page-count lambda is remembered once with no keys, which relies on pages
                // never changing size at runtime.
                pageCount = { pages.size }
                composerWrapper.updateRememberedValue(pageCount)
            }
            val pagerState = PagerStateKt.rememberPagerState(0, 0.0f, pageCount as Function0<Int>, composerWrapper, 384, 3)

            var element = composerWrapper.rememberedValue()
            if (element === composerCompanion.getEmpty()) {
                // Holds the measured box height in pixels, despite the Dp names below. It starts
                // at 0, so the first composition lays out zero-height pages until onSizeChanged
                // reports a size.
                element = PrimitiveSnapshotStateKt.mutableFloatStateOf(0f)
                composerWrapper.updateRememberedValue(element)
            }
            val mutableFloatState = element as MutableFloatState

            val scrollPauseFraction: Float = 0.2f
            // Each page takes 80% of the box height and the remaining 20% becomes bottom padding.
            // For example, a 1000 px box gives 800 px pages and 200 px of padding.
            val maxScrollFraction: Float = 1.0f - scrollPauseFraction
            val scrollBoxHeightDp = mutableFloatState.floatValue * maxScrollFraction
            val boxHeightDp = mutableFloatState.floatValue
            val density = composerWrapper.consume(CompositionLocalsKt.getLocalDensity())
            // Both heights are pixel floats here and are converted to Dp with the current density.
            val boxHeightDpConverted = density.toDp_u2uoSUM_2(boxHeightDp)
            val scrollBoxHeightDpConverted = density.toDp_u2uoSUM_2(scrollBoxHeightDp)

            // The progress lambda captures scrollBoxHeightDp by value, so it must be rebuilt
            // whenever the page height changes as well as the pager state.
            val progressInvalid = composerWrapper.changed(pagerState) or composerWrapper.changed(scrollBoxHeightDp)
            var progress = composerWrapper.rememberedValue()
            if (progressInvalid || progress === composerCompanion.getEmpty()) {
                progress = SnapshotStateKt.derivedStateOf(PagerProgressLambda(0, scrollBoxHeightDp, pagerState))
                composerWrapper.updateRememberedValue(progress)
            }
            val progressState = progress as State<Float>

            val modifierCompanion = Modifier.Companion_2
            val fillModifier = SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null)
            var sizeChanged = composerWrapper.rememberedValue()
            if (sizeChanged === composerCompanion.getEmpty()) {
                // Writing the height invalidates this composition, which recomputes page size,
                // padding and progress with real numbers.
                sizeChanged = { size: IntSize -> mutableFloatState.floatValue = size.height.toFloat() }
                composerWrapper.updateRememberedValue(sizeChanged)
            }
            val sizeModifier = OnRemeasuredModifierKt.onSizeChanged(fillModifier, sizeChanged as Function1<IntSize, Unit>)

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1186512686, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
            }
            val appCviColors: AppCviColors = composerWrapper.consume(OKThemeLocals.LocalAppCviColors)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            val backgroundModifier = BackgroundKt.`background_bw27NRU$default`(sizeModifier, appCviColors.background, null, 2, null)

            // Box layout node holding the pager and the progress bar
            val alignmentCompanion = Alignment.Companion_2
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composerWrapper, 0).hashCode()
            val currentCompositionLocalMap = composerWrapper.getCurrentCompositionLocalMap()
            val modifier3 = ComposedModifierKt.materializeModifier(composerWrapper, backgroundModifier)
            val nodeCompanion = ComposeUiNode.Companion_2
            val constructor = nodeCompanion.getConstructor()
            if (composerWrapper.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composerWrapper.startReusableNode()
            if (composerWrapper.getInserting()) {
                composerWrapper.createNode(constructor)
            } else {
                composerWrapper.useNode()
            }
            val composer2 = Updater.constructor_impl(composerWrapper)
            val setCompositeKeyHash = ComposeNodeSupport.setMeasurePolicyAndLocals(nodeCompanion, composer2, policy, composer2, currentCompositionLocalMap)
            if (composer2.getInserting() || composer2.rememberedValue() != hashCode) {
                ComposeNodeSupport.setCompositeKeyHash(setCompositeKeyHash, hashCode, composer2, hashCode)
            }
            Updater.set_impl_2(composer2, modifier3, nodeCompanion.getSetModifier())
            val boxScope: BoxScope = BoxScopeInstance.INSTANCE

            val progressBarTopOffsetDp = Dp.constructor_impl(60f)
            val progressBarBottomOffsetDp = Dp.constructor_impl(8f)
            val verticalPagerInNestedLambdaTwo = ComposableLambdaKt.rememberComposableLambda(
                -2090471244,
                true,
                GuidePagerContent(pagerState, onDismiss, coroutineScope, progressState, 0),
                composerWrapper,
                54
            )
            val markerHeightDp = Dp.constructor_impl(240f)
            // Fixed page size: each page is the 80% slice of the box height.
            val pageSizeFill = PageSize.Fixed(scrollBoxHeightDpConverted, null)

            // Bottom padding is the box height minus the page height, floored at 0 dp. For
            // example, 400 dp − 320 dp gives 80 dp.
            val paddingValues = PaddingKt.`PaddingValues_a9UjIt4$default`(
                0.0f,
                0.0f,
                0.0f,
                (Dp.constructor_impl(boxHeightDpConverted - scrollBoxHeightDpConverted)).coerceAtLeast(Dp.constructor_impl(0f)),
                7,
                null
            )
            PagerKt.VerticalPager__8jOkeI(
                pagerState,
                SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null),
                paddingValues,
                pageSizeFill,
                0,
                0.0f,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                null,
                verticalPagerInNestedLambdaTwo,
                composerWrapper,
                48,
                24576,
                16368
            )
            // The bar sits at the top end, 60 dp below the top with 8 dp of bottom padding, and is
            // a fixed 240 dp tall regardless of screen height.
            val verticalProgressBarModifier =
                SizeKt.height_3ABfNKs(
                    PaddingKt.`padding_qDBjuR0$default`(
                        boxScope.align(
                            modifierCompanion,
                            alignmentCompanion.getTopEnd()
                        ),
                        0.0f,
                        progressBarTopOffsetDp,
                        progressBarBottomOffsetDp,
                        0.0f,
                        9,
                        null
                    ),
                    markerHeightDp
                )

            // One segment per guide page, matching the pager's page count.
            val segmentCount = ChargingGuide.pages.size
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(131183241, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-okCviColors> (OKThemes.kt:65)")
            }
            val okCviColors: OkCviColors = composerWrapper.consume(OKThemeLocals.LocalOkCviColors)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            val activeSegmentColor = okCviColors.progressColor

            val inactiveSegmentColor = ColorResources_androidKt.colorResource(
                R.color.onboarding_progress_background,
                composerWrapper,
                0
            )

            val progressChanged = composerWrapper.changed(progressState)
            var progressProvider = composerWrapper.rememberedValue()
            if (progressChanged || progressProvider === composerCompanion.getEmpty()) {
                progressProvider = androidx.compose.foundation.lazy.staggeredgrid.f_2(2, progressState)
                composerWrapper.updateRememberedValue(progressProvider)
            }
            VerticalSegmentedProgress.SegmentedProgress(
                progressProvider as Function0<Float>,
                segmentCount,
                verticalProgressBarModifier,
                0.0f,
                activeSegmentColor,
                inactiveSegmentColor,
                0.0f,
                composerWrapper,
                0
            )
            composerWrapper.endNode()

            var effect = composerWrapper.rememberedValue()
            if (effect === composerCompanion.getEmpty()) {
                // Keyed on Unit, so this effect starts once when the screen enters composition and
                // is not restarted by recomposition.
                effect = LaunchedEffectBlock(2, 2, null)
                composerWrapper.updateRememberedValue(effect)
            }
            EffectsKt.LaunchedEffect(Unit, effect as Function2<CoroutineScope, Continuation<Unit>, Any?>, composerWrapper, 6)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composerWrapper.skipToGroupEnd()
        }
        val scopeUpdateScope = composerWrapper.endRestartGroup()
        if (scopeUpdateScope != null) {
            // Registers how this call recomposes on its own when state it read changes.
            scopeUpdateScope.updateScope(androidx.activity.compose.l_2(changed, 3, onDismiss))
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
