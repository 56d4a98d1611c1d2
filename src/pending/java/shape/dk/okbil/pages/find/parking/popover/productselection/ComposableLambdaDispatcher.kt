package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import java.util.Date

import app.theme.OKThemeLocals

import pricedetails.MoreButtonPreview
import pricedetails.PriceDetailPreview
import pricedetails.PriceDetailsHeaderPreview

import assistance.AssistanceFaqScreen
import app.assistance2.AssistanceRoute

import unnamed.ComposeOutlines

import shape.dk.okbil.pages.find.parking.popover.progress.invokeButtonTextContent
import shape.dk.okbil.pages.find.parking.popover.progress.invokeEmptyContent
import shape.dk.okbil.pages.find.parking.popover.progress.invokeExtendButtonContent
import shape.dk.okbil.pages.find.parking.popover.progress.invokeLaterButton
import shape.dk.okbil.pages.find.parking.popover.progress.invokeStopButtonContent
import shape.dk.okbil.pages.find.parking.popover.receipt.drawReceiptIcon
import shape.dk.okbil.pages.frontpage.frontPageBusinessFooter
import shape.dk.okbil.pages.frontpage.frontPageBusinessHeader
import shape.dk.okbil.pages.frontpage.frontPageBusinessRow
import shape.dk.okbil.pages.frontpage.frontPageFooter
import shape.dk.okbil.pages.frontpage.frontPageHeader
import shape.dk.okbil.pages.frontpage.frontPageRow
import shape.dk.okbil.pages.frontpage.foryou.messagesLoadingShimmer
import shape.dk.okbil.pages.messages.ui.rowContentLambda
import shape.dk.okbil.pages.onboarding.redesign.page3.invokeScrollButtonContent
import shape.dk.okbil.pages.onboarding.redesign.page5.invokeIconLambda

/** Routes a three-argument lambda call to the body selected by [index]. */
class ComposableLambdaDispatcher(val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each index expects fixed argument types, and a mismatch throws ClassCastException. Any index
     * outside 0..24, including a negative one, falls through to the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        0 -> pickerPreviewUnusedDateCallback(p1 as Date, p2 as Int, p3 as Int)
        1 -> ignoreDatePick(p1 as Date, p2 as Int, p3 as Int)
        2 -> ignoreSelectedDate(p1 as Date, p2 as Int, p3 as Int)
        3 -> (p1 as RowScope).invokeLaterButton(p2 as Composer, p3 as Int)
        4 -> (p1 as ColumnScope).invokeEmptyContent(p2 as Composer, p3 as Int)
        5 -> (p1 as ColumnScope).invokeButtonTextContent(p2 as Composer, p3 as Int)
        6 -> (p1 as ColumnScope).invokeExtendButtonContent(p2 as Composer, p3 as Int)
        7 -> (p1 as ColumnScope).invokeStopButtonContent(p2 as Composer, p3 as Int)
        8 -> (p1 as ColumnScope).drawReceiptIcon(p2 as Composer, p3 as Int)
        9 -> (p1 as LazyItemScope).frontPageBusinessRow(p2 as Composer, p3 as Int)
        10 -> (p1 as LazyItemScope).frontPageBusinessHeader(p2 as Composer, p3 as Int)
        11 -> (p1 as LazyItemScope).frontPageBusinessFooter(p2 as Composer, p3 as Int)
        12 -> (p1 as LazyItemScope).frontPageHeader(p2 as Composer, p3 as Int)
        13 -> (p1 as LazyItemScope).frontPageRow(p2 as Composer, p3 as Int)
        14 -> (p1 as LazyItemScope).frontPageFooter(p2 as Composer, p3 as Int)
        15 -> (p1 as Function0<Any?>).messagesLoadingShimmer(p2 as Composer, p3 as Int)
        16 -> (p1 as RowScope).rowContentLambda(p2 as Composer, p3 as Int)
        17 -> (p1 as RowScope).invokeScrollButtonContent(p2 as Composer, p3 as Int)
        18 -> (p1 as Modifier).invokeIconLambda(p2 as Composer, p3 as Int)
        19 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            // The body runs unless the changed flags report the inputs as unchanged. Bit 0 is
            // passed on separately as the force flag, so a forced pass still runs.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1684124691, changed, -1,
                        "dk.brarono.evcharging.search.ComposableSingletons\$EVSearchBottomSheetKt.lambda\$1684124691.<anonymous> (EVSearchBottomSheet.kt:197)"
                    )
                }
                if (ComposeOutlines.emitOutlinedContent(24, 6, 2, composer, null)) {
                    traceEventEnd()
                }
            } else {
                // When skipped, the composer must still jump past this group so later groups line
                // up.
                composer.skipToGroupEnd()
            }
            Unit
        }
        20 -> {
            val shimmerBrush = p1 as Function0<*>
            val composer = p2 as Composer
            var changed = p3 as Int
            // Clear bits 1–2 mean the caller did not know whether shimmerBrush changed. The
            // instance is then compared here: 4 marks it changed, 2 marks it the same.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changedInstance(shimmerBrush)) 4 else 2
            }
            // Unlike the other branches, this mask also checks shimmerBrush's flags, so a new
            // brush lambda forces a redraw.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        827680315, changed, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.connector_overview.price_details.screens.ComposableSingletons\$PriceDetailsLoadingLayoutKt.lambda\$827680315.<anonymous> (PriceDetailsLoadingLayout.kt:71)"
                    )
                }
                // shimmerBrush is called on every pass, and its result must be a Brush or the cast
                // throws.
                PriceDetailsHeaderPreview(shimmerBrush() as Brush)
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
                // Column node holding the shimmer placeholders
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start)
                // This hash is compared against the remembered value below, so the node's key hash
                // is only rewritten when it changes.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materializeModifier(Modifier)
                val constructor = ComposeUiNode.Constructor
                // A composer with no applier cannot emit a node; invalidApplier throws here.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // On first composition a fresh node is created; on later passes the existing node
                // is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setCompositeKeyHash = ComposeOutlines.applyMeasurePolicyAndLocals(
                    ComposeUiNode.Companion, composer, measurePolicy, composer, localMap
                )
                // The key hash is set on insert or when it differs from the remembered one, which
                // avoids redundant updates.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeOutlines.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
                }
                // The modifier is applied on every pass, not only on insert.
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                // Everything emitted between starting the node and endNode becomes a child of the
                // column. That gives three price rows spaced by 4.dp padding, then the more
                // button.
                PriceDetailPreview(shimmerBrush() as Brush)
                Spacer(Modifier.padding(4.dp))
                PriceDetailPreview(shimmerBrush() as Brush)
                Spacer(Modifier.padding(4.dp))
                PriceDetailPreview(shimmerBrush() as Brush)
                MoreButtonPreview()
                // This closes the node opened by startReusableNode; the calls must stay paired.
                composer.endNode()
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
                val text = stringResource(R.string.INDIVIDUAL_PRICES_MORE_INFO)
                // This inner trace section wraps only the theme read and is closed right after it.
                // That keeps it nested inside the outer section.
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
                // These fixed values replace the theme label style's size and line height; only
                // the colour comes from the app colours.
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
                Text(
                    text = text,
                    style = labelStyle.copy(
                        color = appColors.buttonTextColor,
                        fontSize = fontSize,
                        lineHeight = lineHeight
                    )
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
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
                // Both screen arguments are passed as null.
                AssistanceFaqScreen(null, null)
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
            // Layout direction is not used, so the triangle is the same in RTL. For a 20×10 size
            // the points are (0,10) → (10,0) → (20,10), then back to (0,10).
            path.moveTo(0.0f, size.height)
            path.lineTo(size.width / 2.0f, 0.0f)
            path.lineTo(size.width, size.height)
            path.lineTo(0.0f, size.height)
            Unit
        }
        else -> {
            // Every index not matched above lands here, not only the last expected one.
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
                // Unlike branch 22, which uses material Text with a copied label style, this
                // branch uses material3 Text with the theme's text-button style as is. The colour
                // is passed separately.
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
                // Reading the colours through the composition local ties this text to the nearest
                // provided theme. It updates when that theme changes.
                val okColors = composer.consume(OKThemeLocals.LocalOkCviColors)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                androidx.compose.material3.Text(
                    text = text,
                    color = okColors.textButtonColor,
                    style = textButtonStyle
                )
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
