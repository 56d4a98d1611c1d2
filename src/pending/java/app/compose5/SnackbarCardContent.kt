package app.compose5

import androidx.compose.animation.c_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.Dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import cz.StringUtils2
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import unnamed.ComposeHelpers

/**
 * Content lambda passed on as a Function3. iconResId, text and subtitle feed whichever layout mode
 * picks, and intValue carries the composer's changed flags.
 */
class SnackbarCardContent(
    val iconResId: Int,
    val mode: Int,
    val text: String,
    val subtitle: String?,
) : Function3<ColumnScope, Composer, Int, Unit> {

    // Mode 0 draws the snackbar card body, any other mode a vehicle list item.
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        when (mode) {
            0 -> {
                // 17 is bit 0 plus bit 4. intValue 16 gives 16 and may skip, while 17 or 0 run the
                // body. On a skipped pass skipToGroupEnd keeps what the last pass emitted.
                if (composer.shouldExecute((intValue and 17) != 16, intValue and 1)) {
                    // Trace events are bracketed only while a trace is in progress, so normal runs
                    // pay just this check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(322193420, intValue, -1, "com.example.sharedapplication.pushNotification.snackbar.OkSnackbarCard.<anonymous> (OkSnackbarCard.kt:47)")
                    }
                    // Padding is chained after the width modifiers, so 20 dp start, 23 top, 19 end
                    // and 23 bottom sit inside the full-width row.
                    val rowModifier = Modifier.wrapContentWidth().fillMaxWidth()
                    val horizontalArrangement = Arrangement.Start
                    val verticalAlignment = Alignment.CenterVertically
                    val padding = PaddingKt.padding_qDBjuR0(rowModifier, Dp.constructor_impl(20.0f), Dp.constructor_impl(23.0f), Dp.constructor_impl(19.0f), Dp.constructor_impl(23.0f))
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
                    // The composite key hash marks this position in the composition. It is
                    // compared with the remembered value below to decide whether node updates are
                    // reapplied.
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val compositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializedModifier = ComposedModifierKt.materializeModifier(composer, padding)
                    val layoutApplier = ComposeUiNode.Companion
                    val constructor = layoutApplier.getConstructor()
                    // Nodes can only be emitted through an applier, so its absence is reported
                    // before any node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updaterConstructor = Updater.constructor_impl(composer)
                    val helpers = ComposeHelpers.applyNodeUpdates(layoutApplier, updaterConstructor, rowMeasurePolicy, updaterConstructor, compositionLocalMap)
                    // rememberAndApply runs on first insertion or when the key hash differs from
                    // the remembered one, so an unchanged position skips it.
                    if (updaterConstructor.getInserting() || updaterConstructor.rememberedValue() != currentCompositeKeyHashCode) {
                        ComposeHelpers.rememberAndApply(helpers, currentCompositeKeyHashCode, updaterConstructor, currentCompositeKeyHashCode)
                    }
                    Updater.set_impl_2(updaterConstructor, materializedModifier, layoutApplier.getSetModifier())
                    // This 12 dp end padding is the only gap between the icon and the text column.
                    val imageModifier = PaddingKt.padding_qDBjuR0(Modifier.Companion, Dp.constructor_impl(0.0f), Dp.constructor_impl(0.0f), Dp.constructor_impl(12.0f), Dp.constructor_impl(0.0f))
                    // The icon has no content description, so only the texts carry meaning for
                    // accessibility.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(iconResId, composer, 0),
                        null,
                        imageModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                    val verticalArrangement = Arrangement.Center
                    val horizontalAlignment = Alignment.Start
                    // The column gets its own key hash, applier check and node, the same sequence
                    // as the row around it.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 6)
                    val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val compositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                    val materializedModifier2 = ComposedModifierKt.materializeModifier(composer, Modifier.Companion)
                    val constructor2 = layoutApplier.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val updaterConstructor2 = Updater.constructor_impl(composer)
                    val helpers2 = ComposeHelpers.applyNodeUpdates(layoutApplier, updaterConstructor2, columnMeasurePolicy, updaterConstructor2, compositionLocalMap2)
                    if (updaterConstructor2.getInserting() || updaterConstructor2.rememberedValue() != currentCompositeKeyHashCode2) {
                        ComposeHelpers.rememberAndApply(helpers2, currentCompositeKeyHashCode2, updaterConstructor2, currentCompositeKeyHashCode2)
                    }
                    Updater.set_impl_2(updaterConstructor2, materializedModifier2, layoutApplier.getSetModifier())
                    val cviTypography = ThemeAccess.cviTypography(composer)
                    val appCviColors = ThemeAccess.appCviColors(composer, 0)
                    // The title uses navy100 and snackbarTitle, both read from the theme through
                    // the composer on every pass.
                    TextKt.Text_Nvy7gAk(
                        text,
                        null,
                        appCviColors.navy100,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        cviTypography.snackbarTitle,
                        composer,
                        0,
                        0,
                        131066
                    )
                    // Each branch opens a replace group with its own key, and the single
                    // endReplaceGroup after the if closes whichever one was opened. Every branch
                    // must open exactly one group.
                    if (subtitle != null && !StringUtils2.hasText(subtitle)) {
                        composer.startReplaceGroup(944105433)
                        // A 1 dp gap separates title from subtitle.
                        VSpacer(Dp.constructor_impl(1.0f), 6, 2, composer, null)
                        val cviTypography2 = ThemeAccess.cviTypography(composer)
                        val appCviColors2 = ThemeAccess.appCviColors(composer, 0)
                        TextKt.Text_Nvy7gAk(
                            subtitle,
                            null,
                            appCviColors2.indigo100,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            cviTypography2.snackbarSubtitle,
                            composer,
                            0,
                            0,
                            131066
                        )
                    } else {
                        composer.startReplaceGroup(941575120)
                    }
                    composer.endReplaceGroup()
                    if (c_2.y(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On a skipped pass the previous content of this group is kept as it is.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same skip rule as mode 0: intValue 16 may skip, while 17 always runs.
                if (composer.shouldExecute((intValue and 17) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-747519409, intValue, -1, "com.example.profile.vehicles.screens.VehicleItem.<anonymous> (VehicleListScreen.kt:161)")
                    }
                    // Padding comes before fillMaxWidth, so there is a 10 dp margin on every side
                    // and the content fills the remaining width.
                    val rowModifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(10.0f)).fillMaxWidth()
                    val verticalAlignment = Alignment.CenterVertically
                    val horizontalArrangement = Arrangement.Start
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 48)
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val compositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val layoutApplier = ComposeUiNode.Companion
                    val constructor = layoutApplier.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updaterConstructor = Updater.constructor_impl(composer)
                    val helpers = ComposeHelpers.applyNodeUpdates(layoutApplier, updaterConstructor, rowMeasurePolicy, updaterConstructor, compositionLocalMap)
                    if (updaterConstructor.getInserting() || updaterConstructor.rememberedValue() != currentCompositeKeyHashCode) {
                        ComposeHelpers.rememberAndApply(helpers, currentCompositeKeyHashCode, updaterConstructor, currentCompositeKeyHashCode)
                    }
                    Updater.set_impl_2(updaterConstructor, materializedModifier, layoutApplier.getSetModifier())
                    // RowScopeInstance supplies the row scope that weight needs for the text
                    // column.
                    val rowScopeInstance = RowScopeInstance.INSTANCE
                    // Clip comes before background, so the 38 dp icon background takes the small
                    // shape and not a square.
                    val iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(38.0f))
                    val rShapes = ThemeAccess.shapes(composer)
                    val clippedModifier = ClipKt.clip(iconModifier, rShapes.small)
                    val iconBackground = ThemeAccess.palette(composer, 0).appColors.iconBackground
                    // text doubles as the icon's content description. The Unspecified tint leaves
                    // the painter's own colours.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(iconResId, composer, 0),
                        text,
                        BackgroundKt.`background_bw27NRU$default`(clippedModifier, iconBackground, null, 2, null),
                        Color.Companion.getUnspecified_0d7_KjU(),
                        composer,
                        3072,
                        0
                    )
                    HSpacer(Dp.constructor_impl(10.0f), null, composer, 6)
                    // Weight 1 gives the text column all the width left after the 38 dp icon and
                    // the 10 dp spacer.
                    val rowModifier2 = RowScope.`weight$default`(rowScopeInstance, Modifier.Companion, 1.0f, false, 2, null)
                    // SpaceAround spreads title and subtitle over the column height.
                    val verticalArrangement = Arrangement.SpaceAround
                    val horizontalAlignment = Alignment.Start
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 6)
                    val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val compositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                    val materializedModifier2 = ComposedModifierKt.materializeModifier(composer, rowModifier2)
                    val constructor2 = layoutApplier.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val updaterConstructor2 = Updater.constructor_impl(composer)
                    val helpers2 = ComposeHelpers.applyNodeUpdates(layoutApplier, updaterConstructor2, columnMeasurePolicy, updaterConstructor2, compositionLocalMap2)
                    if (updaterConstructor2.getInserting() || updaterConstructor2.rememberedValue() != currentCompositeKeyHashCode2) {
                        ComposeHelpers.rememberAndApply(helpers2, currentCompositeKeyHashCode2, updaterConstructor2, currentCompositeKeyHashCode2)
                    }
                    Updater.set_impl_2(updaterConstructor2, materializedModifier2, layoutApplier.getSetModifier())
                    val titleTypography = ThemeAccess.cviTypography(composer)
                    TextKt.Text_Nvy7gAk(
                        text,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleTypography.listItemTitle,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // Same replace-group rule as mode 0: one group per branch, closed by the
                    // single endReplaceGroup.
                    if (!StringUtils2.hasText(subtitle)) {
                        composer.startReplaceGroup(1152887492)
                        // A 4 dp gap separates title and subtitle here, wider than the snackbar's
                        // 1 dp.
                        VSpacer(Dp.constructor_impl(4.0f), 6, 2, composer, null)
                        val cviTypography = ThemeAccess.cviTypography(composer)
                        TextKt.Text_Nvy7gAk(
                            subtitle,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            cviTypography.listItemSubtitle,
                            composer,
                            0,
                            0,
                            131070
                        )
                    } else {
                        composer.startReplaceGroup(1145856537)
                    }
                    composer.endReplaceGroup()
                    if (c_2.y(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
