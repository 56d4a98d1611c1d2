package widgets.pickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import unnamed.ComposeHelpers

/**
 * Header and icon content for lazy lists. For kind 0 and 1, value is a year and is drawn as a
 * section title. For any other kind, value is a drawable resource id drawn as an icon.
 */
class StickyHeaderContent(
    val value: Int,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Only p2 and p3 are read. p2 must be the Composer and p3 the Int flags, or the casts throw.
     * scope and p1 are ignored.
     */
    override fun invoke(
        scope: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            0 -> {
                // MonthPicker path — sticky year header
                val composer = p2 as Composer
                val flags = p3 as Int
                // When shouldExecute returns false, skipToGroupEnd keeps the output from the
                // previous composition instead of redrawing the header.
                if (composer.shouldExecute(flags and 0x00000081 != 128, flags and 0x00000001)) {
                    // The start key equals the one PickerListContent passes to
                    // composableLambdaInstance for month headers (332348045). traceEventEnd below
                    // runs under the same check, so start and end stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            332348045, flags, -1,
                            "dk.brarono.consumption_overview_feature.widgets.pickers.MonthPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonthPicker.kt:59)"
                        )
                    }
                    // value is the year key produced by the grouping in PickerListContent.
                    sectionTitle(letter = value, composer = composer, changed = 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                // WeekPicker path — sticky year header
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 0x00000081 != 128, flags and 0x00000001)) {
                    // The start key equals PickerListContent's week header key (1176762561).
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1176762561, flags, -1,
                            "dk.brarono.consumption_overview_feature.widgets.pickers.WeekPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WeekPicker.kt:64)"
                        )
                    }
                    sectionTitle(letter = value, composer = composer, changed = 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Card icon: a 40dp image centered in a Box
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute(flags and 0x00000081 != 128, flags and 0x00000001)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -353484332, flags, -1,
                            "dk.brarono.frontpage.core.ui.FullWidthCard.<anonymous> (CardComponents.kt:121)"
                        )
                    }
                    // A centered Box node is emitted by hand so the icon sits in the middle of
                    // whatever size the parent gives.
                    val center = Alignment.Center
                    val companion: Modifier = Modifier
                    val boxPolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxCompositionLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materializeModifier(companion)
                    val boxFactory = ComposeUiNode.Constructor
                    // A layout node cannot be emitted without an applier, so invalidApplier is
                    // called instead.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // The first composition creates a new layout node. Later passes reuse the
                    // existing one, so the node keeps its identity across recompositions.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = composer
                    val boxNewParams = ComposeHelpers.setPolicyAndLocals(
                        ComposeUiNode,
                        boxComposer,
                        boxPolicy,
                        boxComposer,
                        boxCompositionLocalMap
                    )
                    // The key hash is written only for a new node or when the remembered hash
                    // differs, which avoids a write on every recomposition.
                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxHash) {
                        ComposeHelpers.applyKeyHash(boxNewParams, boxHash, boxComposer, boxHash)
                    }
                    Updater<ComposeUiNode>(boxComposer).set(boxModifier, ComposeUiNode.SetModifier)
                    // value must be a drawable resource id here. The image has no content
                    // description and is fixed at 40dp square.
                    Image(
                        painterResource(value, composer, 0),
                        null,
                        companion.size(40.dp),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                    // Closes the Box opened by startReusableNode, with the Image as its only
                    // child.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
