/*
 * Provides one Function3 class in which a fixed index chooses the body that a three-argument call
 * runs. The bodies are date-pick callbacks that drop their input, shared composable contents
 * rendered in their receiver scope, inline composable bodies, and a triangle path builder. For
 * composable cases the arguments are the receiver or parameter, the Composer and the changed
 * flags. render and emit cast composable lambdas to the runtime form that takes the composer and
 * flags explicitly. Each inline body decides from the flags whether to run, brackets its work with
 * trace events while tracing is on, and otherwise skips to the group end.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import java.util.Date

import app.theme.OKThemeLocals

import price.details.loading.MoreButtonPreView
import price.details.loading.PriceDetailPreview
import price.details.loading.PriceDetailsHeaderPreview

import app.assistance2.AssistanceFaqScreen
import app.assistance2.AssistanceRoute

import shape.dk.okbil.pages.find.parking.popover.progress.placeholderButtonContent
import shape.dk.okbil.pages.find.parking.popover.progress.emptyContent
import shape.dk.okbil.pages.find.parking.popover.progress.extendActionButtonContent
import shape.dk.okbil.pages.find.parking.popover.progress.laterButtonContent
import shape.dk.okbil.pages.find.parking.popover.progress.stopActionButtonContent
import shape.dk.okbil.pages.find.parking.popover.receipt.drawCoopIcon
import shape.dk.okbil.pages.frontpage.ComposableSingletonsFrontPageBusinessScreenKt
import shape.dk.okbil.pages.frontpage.ComposableSingletonsFrontPageScreenKt
import shape.dk.okbil.pages.frontpage.foryou.messagesLoadingShimmer
import shape.dk.okbil.pages.messages.ui.ComposableSingletons
import shape.dk.okbil.pages.onboarding.redesign.page3.scrollButtonContent
import shape.dk.okbil.pages.onboarding.redesign.page5.invokeIconLambda

/** A date picker preview's date callback: a preview books nothing, so the picked date is dropped. */
internal fun pickerPreviewUnusedDateCallback(date: Date, hour: Int, minute: Int) = Unit

/** The date callback of a picker whose pick is not used: the date is dropped. */
internal fun ignoreDatePick(date: Date, hour: Int, minute: Int) = Unit

/** The selected-date callback of a picker whose selection is not used: the date is dropped. */
internal fun ignoreSelectedDate(date: Date, hour: Int, minute: Int) = Unit

/** Runs the composable [content] on [scope] in the compiled form: with the composer and changed flags. */
@Suppress("UNCHECKED_CAST")
private fun <S> render(content: @Composable S.() -> Unit, scope: Any?, composer: Any?, changed: Any?): Unit =
    (content as (S, Composer, Int) -> Unit)(scope as S, composer as Composer, changed as Int)

/** Emits the composable [content] into [composer] from this non-composable dispatcher. */
@Suppress("UNCHECKED_CAST")
private fun emit(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Routes a three-argument lambda call to the body selected by [index]. */
class ComposableLambdaDispatcher(val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The when branches on index alone, and each branch casts the arguments to the types it
     * expects, so arguments of other types make the cast throw ClassCastException. Any index
     * outside 0 to 24, negatives included, falls to the else branch and renders the read-here text
     * button.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        // Indexes 0 to 2 take a Date plus hour and minute and return Unit, so the call does
        // nothing beyond the casts.
        0 -> pickerPreviewUnusedDateCallback(p1 as Date, p2 as Int, p3 as Int)
        1 -> ignoreDatePick(p1 as Date, p2 as Int, p3 as Int)
        2 -> ignoreSelectedDate(p1 as Date, p2 as Int, p3 as Int)
        // Indexes 3 to 18 pass the three arguments unchanged to shared content lambdas; the type
        // argument names the receiver the content expects, and p1 must be of that type.
        3 -> render<RowScope>(laterButtonContent, p1, p2, p3)
        4 -> render<ColumnScope>(emptyContent, p1, p2, p3)
        5 -> render<ColumnScope>(placeholderButtonContent, p1, p2, p3)
        6 -> render<ColumnScope>(extendActionButtonContent, p1, p2, p3)
        7 -> render<ColumnScope>(stopActionButtonContent, p1, p2, p3)
        // The new lambda lets drawCoopIcon run as the body of a ColumnScope receiver.
        8 -> render<ColumnScope>({ drawCoopIcon() }, p1, p2, p3)
        9 -> render<LazyItemScope>(ComposableSingletonsFrontPageBusinessScreenKt.smallSpacerItem, p1, p2, p3)
        10 -> render<LazyItemScope>(ComposableSingletonsFrontPageBusinessScreenKt.secondSmallSpacerItem, p1, p2, p3)
        11 -> render<LazyItemScope>(ComposableSingletonsFrontPageBusinessScreenKt.bottomSpacerItem, p1, p2, p3)
        12 -> render<LazyItemScope>(ComposableSingletonsFrontPageScreenKt.secondSmallSpacerItem, p1, p2, p3)
        13 -> render<LazyItemScope>(ComposableSingletonsFrontPageScreenKt.smallSpacerItem, p1, p2, p3)
        14 -> render<LazyItemScope>(ComposableSingletonsFrontPageScreenKt.bottomSpacerItem, p1, p2, p3)
        // Here the receiver is a function that returns the shimmer Brush, and the lambda hands
        // that function itself to messagesLoadingShimmer.
        15 -> render<Function0<Brush>>({ messagesLoadingShimmer(this) }, p1, p2, p3)
        16 -> render<RowScope>(ComposableSingletons.rowContentLambda, p1, p2, p3)
        17 -> render<RowScope>(scrollButtonContent, p1, p2, p3)
        // The receiver is a Modifier, which this wrapper ignores; invokeIconLambda is called
        // without it.
        18 -> render<Modifier>({ invokeIconLambda() }, p1, p2, p3)
        19 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            // The changed flags decide whether the body must run: bit 0 forces it, and a masked
            // value of 16 marks the input as unchanged. For example, changed 16 gives 16 and 0x11
            // = 16, so the composer may skip, while changed 17 gives 17, which is not 16, so the
            // body runs.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Trace events start only while a trace is recording, and each start is paired
                // with a traceEventEnd in the same branch so the events stay balanced.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1684124691, changed, -1,
                        "dk.brarono.evcharging.search.ComposableSingletons\$EVSearchBottomSheetKt.lambda\$1684124691.<anonymous> (EVSearchBottomSheet.kt:197)"
                    )
                }
                // A 24 dp gap
                emit(composer) { Spacer(Modifier.height(24.dp)) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the output from this group's last run in place instead of
                // emitting it again.
                composer.skipToGroupEnd()
            }
            Unit
        }
        20 -> {
            val shimmerBrush = p1 as Function0<*>
            val composer = p2 as Composer
            var changed = p3 as Int
            // When bits 1 and 2 carry no change state for the brush provider, the composer
            // compares the instance with the one it saw last: 4 marks it changed and 2 unchanged.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changedInstance(shimmerBrush)) 4 else 2
            }
            // With the 0x13 mask the body can be skipped only when the provider is reported
            // unchanged and bit 4 is set without the force bit. For example, changed 16 with the
            // same instance becomes 18, and 18 and 0x13 = 18, so skipping is allowed; changed 0
            // becomes 2, which is not 18, so the body runs.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        827680315, changed, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.connector_overview.price_details.screens.ComposableSingletons\$PriceDetailsLoadingLayoutKt.lambda\$827680315.<anonymous> (PriceDetailsLoadingLayout.kt:71)"
                    )
                }
                // The provider is called while the header renders, and its result is cast to
                // Brush, so it has to return a Brush.
                emit(composer) { PriceDetailsHeaderPreview(shimmerBrush() as Brush) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            val shimmerBrush = p1 as Function0<*>
            val composer = p2 as Composer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changedInstance(shimmerBrush)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1623492793, changed, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.connector_overview.price_details.screens.ComposableSingletons\$PriceDetailsLoadingLayoutKt.lambda\$-1623492793.<anonymous> (PriceDetailsLoadingLayout.kt:105)"
                    )
                }
                // Column holding the shimmer placeholders: three price rows spaced by 4.dp
                // padding, then the more button.
                emit(composer) {
                    // Each preview calls the provider on its own, so each row gets whatever Brush
                    // the provider returns at that moment.
                    Column {
                        PriceDetailPreview(shimmerBrush() as Brush)
                        Spacer(Modifier.padding(4.dp))
                        PriceDetailPreview(shimmerBrush() as Brush)
                        Spacer(Modifier.padding(4.dp))
                        PriceDetailPreview(shimmerBrush() as Brush)
                        MoreButtonPreView()
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22 -> {
            p1 as RowScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1556771565, changed, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.connector_overview.price_details.screens.GeneralInfoButton.<anonymous> (RennoFenOverviewPriceDetailsLayout.kt:661)"
                    )
                }
                emit(composer) {
                    // The label text comes from string resources; typography and colors come from
                    // the theme composition locals, and each of those reads has its own trace
                    // event pair.
                    val text = stringResource(R.string.INDIVIDUAL_PRICES_MORE_INFO)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1902577338, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                        )
                    }
                    val typography = composer.consume(OKThemeLocals.LocalCviTypography)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val labelStyle = typography.labelStyle
                    // In the copy below, font size 12 sp and line height 16 sp replace the label
                    // style's values while its other properties are kept.
                    val fontSize = 12.sp
                    val lineHeight = 16.sp
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1186512686, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                        )
                    }
                    val appColors = composer.consume(OKThemeLocals.LocalAppCviColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // This uses material Text with the color set inside the copied style, whereas
                    // the else branch uses material3 Text with the color passed separately.
                    Text(
                        text = text,
                        style = labelStyle.copy(
                            color = appColors.buttonTextColor,
                            fontSize = fontSize,
                            lineHeight = lineHeight
                        )
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
            // The route argument is only checked by the cast; the FAQ screen is built without it.
            p1 as AssistanceRoute
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        463571633, changed, -1,
                        "dk.brarono.assistance.ComposableSingletons\$AssistanceNavigationKt.lambda\$463571633.<anonymous> (AssistanceNavigation.kt:38)"
                    )
                }
                // Both screen arguments keep their defaults.
                emit(composer) { AssistanceFaqScreen() }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24 -> {
            // Upward-pointing triangle filling the given size
            val path = p1 as Path
            val size = p2 as Size
            p3 as LayoutDirection
            // For size 10 by 8 the path runs from (0, 8) to the apex (5, 0), then to (10, 8) and
            // back to (0, 8); the layout direction is cast but does not change the shape.
            path.moveTo(0.0f, size.height)
            path.lineTo(size.width / 2.0f, 0.0f)
            path.lineTo(size.width, size.height)
            path.lineTo(0.0f, size.height)
            Unit
        }
        else -> {
            // The default branch takes a RowScope receiver and draws the read-here text in the
            // theme's text button style and color.
            p1 as RowScope
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1472615198, changed, -1,
                        "dk.brarono.feature.common.station.popover.confirm.ui.ComposableSingletons\$WashConfirmationInfoKt.lambda\$1472615198.<anonymous> (WashConfirmationInfo.kt:119)"
                    )
                }
                emit(composer) {
                    val text = stringResource(R.string.read_here)
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1902577338, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                        )
                    }
                    val typography = composer.consume(OKThemeLocals.LocalCviTypography)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val textButtonStyle = typography.textButtonStyle
                    if (isTraceInProgress()) {
                        traceEventStart(
                            131183241, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-okCviColors> (OKThemes.kt:65)"
                        )
                    }
                    val okColors = composer.consume(OKThemeLocals.LocalOkCviColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The fully qualified name selects material3 Text, because the Text imported
                    // at the top comes from the material package.
                    androidx.compose.material3.Text(
                        text = text,
                        color = okColors.textButtonColor,
                        style = textButtonStyle
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
