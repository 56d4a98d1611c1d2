package app.filter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.dranovan.frontpage.dranoVanHeader
import app.dranovan.frontpage.dankortFrontPage
import app.dranovan.frontpage.visaMasterCardFrontPage
import app.payment.cardtype.DranoVanHeader
import app.payment.cardtype.Dankort
import app.payment.cardtype.VisaMasterCard
import app.theme.OKThemeLocals
import app.ui.common.VSpacer
import unnamed.ComposeHelpers
import okio.GeneralUtils

/**
 * A variant of 0 builds the picker from the front-page composables on the theme colors. Any other
 * value builds it from the card-type components on appCviColors. Both variants put the same three
 * slots in the same order.
 */
class DranoVanContent(
    private val titleContent: () -> Unit,
    private val descriptionContent: () -> Unit,
    private val footerContent: () -> Unit,
    private val variant: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            // The body runs unless changed masked with 17 (bits 0 and 4) equals exactly 16. If it
            // does not run, the group is skipped and the previous output stays.
            0 -> if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                // Trace calls run only while a trace is in progress, so every start here needs a
                // matching end on the same path.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -502451726,
                        changed,
                        -1,
                        "dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker.DranoVanFrontPage.<anonymous> (DranoVanFrontPage.kt:85)"
                    )
                }
                val fillWidth = Modifier.fillMaxWidth()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -16719263,
                        0,
                        -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)"
                    )
                }
                // Reading the colors through the composer makes this group recompose when the
                // theme local changes.
                val colors = composer.consume(OKThemeLocals.colors)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val background = fillWidth.background(colors.themeColors.background)
                // Full-width column node on the sheet background
                val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(background)
                val constructor = ComposeUiNode.Constructor
                // A node cannot be emitted without an applier.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // A fresh node is created on first insertion. On later passes the existing node is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setHash = ComposeHelpers.applyMeasurePolicy(ComposeUiNode, composer, policy, composer, localMap)
                // The composite key hash is written only on insertion or when the remembered value
                // differs, which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    ComposeHelpers.applyCompositeKeyHash(setHash, hashCode, composer, hashCode)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The order is header, 19 dp gap, first card, 8 dp gap, second card. The composer
                // matches these calls by position, so the order must be the same on every pass.
                dranoVanHeader(null, titleContent, composer, 0)
                VSpacer(19.dp, 6, 2, composer, null)
                dankortFrontPage(
                    Modifier.padding(horizontal = 16.dp),
                    descriptionContent,
                    composer,
                    48
                )
                VSpacer(8.dp, 6, 2, composer, null)
                visaMasterCardFrontPage(Modifier.padding(horizontal = 16.dp), footerContent, composer, 48)
                // finishColumn closes the column node. The pending trace is ended only when it
                // returns true.
                if (GeneralUtils.finishColumn(62, 6, 2, composer, null)) {
                    traceEventEnd()
                }
            } else {
                // Nothing is emitted here; the previous content is kept.
                composer.skipToGroupEnd()
            }

            else -> if (composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                // Same structure as variant 0. Here the header takes 8 dp side and 18 dp top
                // padding, where variant 0 passes no modifier.
                if (isTraceInProgress()) {
                    traceEventStart(
                        907214502,
                        changed,
                        -1,
                        "dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker.DranoVan.<anonymous> (DranoVan.kt:83)"
                    )
                }
                val fillWidth = Modifier.fillMaxWidth()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1186512686,
                        0,
                        -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                    )
                }
                val appCviColors = composer.consume(OKThemeLocals.appCviColors)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // The background comes from appCviColors rather than themeColors.
                val background = fillWidth.background(appCviColors.background)
                // Full-width column node on the sheet background
                val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(background)
                val constructor = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setHash = ComposeHelpers.applyMeasurePolicy(ComposeUiNode, composer, policy, composer, localMap)
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    ComposeHelpers.applyCompositeKeyHash(setHash, hashCode, composer, hashCode)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                DranoVanHeader.DranoVanHeader(
                    Modifier.padding(
                        start = 8.dp,
                        top = 18.dp,
                        end = 8.dp
                    ),
                    titleContent,
                    composer,
                    0
                )
                VSpacer(19.dp, 6, 2, composer, null)
                Dankort.Dankort(
                    Modifier.padding(horizontal = 16.dp),
                    descriptionContent,
                    composer,
                    48
                )
                VSpacer(8.dp, 6, 2, composer, null)
                VisaMasterCard.VisaMasterCard(
                    Modifier.padding(horizontal = 16.dp),
                    footerContent,
                    composer,
                    48
                )
                // The pending trace is ended only when finishColumn returns true.
                if (GeneralUtils.finishColumn(62, 6, 2, composer, null)) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
