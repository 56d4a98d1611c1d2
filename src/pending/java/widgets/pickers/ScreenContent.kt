/*
 * Renders one of several screen fragments on a Composer, chosen by kind. Kinds 0, 1 and the
 * fallback pass titleRes to another composable and use descriptionRes as its changed flags. Kind 3
 * forwards both ids and the caller's flags to previewScopeUpdate. Kind 2 builds a marketing card
 * inline: a column holding a weighted box, in which a cropped image is overlaid by a headline
 * title, and then a padded box with body text. Each layout node is opened with startReusableNode
 * and closed with endNode on the same composer, so the open and close calls must stay in matching
 * order.
 */
package widgets.pickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.theme.ThemeColors
import app.ui.components.errorHeader
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.previewScopeUpdate
import composables2.EVSearchMapButtonIcon
import unnamed.ComposeHelpers

/**
 * The fields mean different things per kind. Only kinds 2 and 3 use titleRes and descriptionRes as
 * resource ids.
 */
class ScreenContent(
    val titleRes: Int,
    val descriptionRes: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * flags is the caller's changed bitmask, and only kinds 2 and 3 read it.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0, 1 -> {
                // Restart lambdas: titleRes is the value, descriptionRes the changed flags
                if (kind == 0) {
                    // OR-ing 1 sets the lowest changed bit before updateChangedFlags adjusts the
                    // value. For example, descriptionRes 6 becomes 7.
                    sectionTitle(
                        letter = titleRes,
                        composer = composer,
                        changed = updateChangedFlags(descriptionRes or 1)
                    )
                } else {
                    errorHeader(
                        label = titleRes,
                        composer = composer,
                        changed = updateChangedFlags(descriptionRes or 1)
                    )
                }
            }

            2 -> {
                // Marketing card: image with a title, followed by a padded description
                if (composer.shouldExecute(flags and 0x00000003 != 2, flags and 0x00000001)) {
                    // Tracing starts only when a trace is already in progress, and it is meant to
                    // pair with traceEventEnd at the end of this branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1048773947, flags, -1,
                            "dk.brarono.common.ui.components.MarketingOKElCard.<anonymous> (MarketingOKElCard.kt:55)"
                        )
                    }
                    val outerColumnModifier: Modifier = Modifier
                    val columnArrangement = Arrangement.Top
                    // The column stacks children from the top and aligns them to the start edge.
                    val columnPolicy = columnMeasurePolicy(
                        columnArrangement,
                        Alignment.Start,
                        composer,
                        0
                    )
                    // This hash is compared with the remembered value below to decide whether the
                    // key hash must be written to the node again.
                    val currentCompositeHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(outerColumnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens the column node. It is created on first insertion and otherwise
                    // reused, and it stays open until the last endNode of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val innerComposer = composer
                    val newParams = ComposeHelpers.setPolicyAndLocals(
                        ComposeUiNode,
                        innerComposer,
                        columnPolicy,
                        innerComposer,
                        currentCompositionLocalMap
                    )
                    // The key hash is applied only when inserting or when the remembered hash
                    // differs, which avoids rewriting it on every recomposition.
                    if (innerComposer.inserting || innerComposer.rememberedValue() != currentCompositeHash) {
                        ComposeHelpers.applyKeyHash(
                            newParams,
                            currentCompositeHash,
                            innerComposer,
                            currentCompositeHash
                        )
                    }
                    Updater<ComposeUiNode>(innerComposer).set(columnModifier, ComposeUiNode.SetModifier)

                    // ---- weight(1f) modifier ----
                    val weightModifier = with(ColumnScopeInstance) {
                        // Inside a Column, weight(1f) gives this box the height left after the
                        // unweighted description box is measured, so the image area shrinks or
                        // grows with the screen.
                        outerColumnModifier.weight(1.0f)
                    }.fillMaxWidth()

                    // The box places children at top-start and does not pass its minimum
                    // constraints down to them.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(
                        Alignment.TopStart,
                        false
                    )
                    // The same open, policy, hash and modifier steps as for the column are
                    // repeated for the image box, which nests inside the open column node.
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxCompositionLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materializeModifier(weightModifier)
                    val boxFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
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
                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxHash) {
                        ComposeHelpers.applyKeyHash(
                            boxNewParams,
                            boxHash,
                            boxComposer,
                            boxHash
                        )
                    }
                    Updater<ComposeUiNode>(boxComposer).set(boxModifier, ComposeUiNode.SetModifier)

                    // ---- Image: background + fillMaxSize ----
                    val imageModifier = outerColumnModifier
                        .background(Color.LightGray)
                        .fillMaxSize()
                    // The image has an empty content description and uses Crop scaling to fill the
                    // box. The LightGray background lies behind it within the same bounds.
                    Image(
                        painterResource(
                            dk.brarono.okbilistkit.R.drawable.image_profile_homecharging_promotion,
                            composer,
                            0
                        ),
                        "",
                        imageModifier,
                        null,
                        ContentScale.Crop,
                        0.0f,
                        null,
                        composer,
                        25008,
                        104
                    )

                    // ---- Title Text ----
                    val titleText = stringResource(titleRes, composer, 0)
                    // The typography call's result is not used; the headline style is taken from
                    // the AppTypography alias on the next line.
                    ThemeAccess.typography(composer)
                    val headlineStyle = AppTypography.headline
                    ThemeAccess.colors(composer, 0)
                    // Because a Box stacks its children, this title is drawn over the image's
                    // top-left corner, inset by 24dp.
                    Text(
                        titleText,
                        outerColumnModifier.padding(24.dp),
                        ThemeColors.titleColor,
                        0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        headlineStyle,
                        composer, 48, 0, 65528
                    )

                    // ---- end the image Box node ----
                    composer.endNode()

                    // ---- fillMaxWidth + padding(horizontal = 24.dp, vertical = 16.dp) ----
                    val paddedModifier = outerColumnModifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                    // This third node is a full-width box with 24dp horizontal and 16dp vertical
                    // padding. It has no weight, so it keeps its natural height below the image
                    // box.
                    val cardBoxPolicy = maybeCachedBoxMeasurePolicy(
                        Alignment.TopStart, false
                    )
                    val cardHash = composer.compositeKeyHashCode.hashCode()
                    val cardCompositionLocalMap = composer.currentCompositionLocalMap
                    val cardModifier = composer.materializeModifier(paddedModifier)
                    val cardFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(cardFactory)
                    } else {
                        composer.useNode()
                    }
                    val cardComposer = composer
                    val cardNewParams = ComposeHelpers.setPolicyAndLocals(
                        ComposeUiNode,
                        cardComposer,
                        cardBoxPolicy,
                        cardComposer,
                        cardCompositionLocalMap
                    )
                    if (cardComposer.inserting || cardComposer.rememberedValue() != cardHash) {
                        ComposeHelpers.applyKeyHash(
                            cardNewParams,
                            cardHash,
                            cardComposer,
                            cardHash
                        )
                    }
                    Updater<ComposeUiNode>(cardComposer).set(cardModifier, ComposeUiNode.SetModifier)

                    // ---- Body text ----
                    val bodyText = stringResource(descriptionRes, composer, 0)
                    ThemeAccess.typography(composer)
                    val bodyStyle = AppTypography.body
                    ThemeAccess.colors(composer, 0)
                    // The body text has no modifier, and its color comes from a copy of the body
                    // style with ThemeColors.bodyColor applied.
                    Text(
                        bodyText,
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle.copy(color = ThemeColors.bodyColor),
                        composer, 0, 0, 65534
                    )

                    // ---- end the body Box node and the column node ----
                    composer.endNode()
                    // Closes the column opened earlier; the endNode just before it closes the
                    // description box. Dropping or reordering either call would leave the node
                    // tree unbalanced.
                    composer.endNode()

                    if (androidx.compose.animation.c_2.y(composer)) {
                        traceEventEnd()
                    }
                } else {
                    // When skipping, the composer keeps the output from the previous composition
                    // for this group.
                    composer.skipToGroupEnd()
                }
            }

            // Unlike kinds 0, 1 and the fallback, this branch passes flags through unchanged and
            // does not set the lowest bit.
            3 -> {
                // Camera parking guide page content
                previewScopeUpdate(
                    titleRes,
                    descriptionRes,
                    composer,
                    flags
                )
            }

            else -> {
                // As in kinds 0 and 1, titleRes is passed as the value and descriptionRes supplies
                // the changed flags with the lowest bit set.
                EVSearchMapButtonIcon(
                    titleRes,
                    composer,
                    updateChangedFlags(1 or descriptionRes)
                )
            }
        }
    }
}
