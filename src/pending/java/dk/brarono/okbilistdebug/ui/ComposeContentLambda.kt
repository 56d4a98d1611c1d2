/*
 * Renders one of thirteen numbered content variants, or a fallback, as a Compose content lambda,
 * chosen by the integer variant fixed at construction. Each branch hands the stored callback to
 * the component it draws. Compose calls invoke with a receiver scope, the active Composer and an
 * Int of change flags. Branches that need the scope cast the first argument to it, and the others
 * ignore it. Several branches test the flags through composer.shouldExecute and skip their group
 * when nothing they depend on has changed. One branch emits a layout node by hand, so its start,
 * child and end calls must keep their order.
 */
package dk.brarono.okbilistdebug.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.input.internal.selection.i
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.room.c_2

import arrival.ArrivalSortingEvPopup
import app.ui.components.greenButtonWithText
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dk.ok.android.obrono.R
import evcharging.home.ui.HomeComposables
import app.veltetec.ui.VelteTecCards
import modifiers.ModifierExtensions
import searchfield.SearchFieldComposables
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.renderDialogCard
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.commonContentTooltipCard
import shape.dk.okbil.pages.frontpage.uicomponents.invokeCardContent
import snackbar.SnackbarTextLambda
import spacers.Spacers
import app.theme.AppShapes
import theme.ColorPalette
import app.theme.OKThemeLocals
import unnamed.ComposeNodeSetup
import app.lists.VehicleListComponents
import vehiclesection.VehicleSection

/**
 * Composable lambda body taking a receiver, the composer and the change flags;
 * [variant] selects which screen content is rendered with [callback].
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda(
    val variant: Int,
    val callback: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit from the inline branches and whatever the delegated function returns for
     * variants 0, 9, 10 and 11. Any variant outside 0 to 12 falls through to the vehicle-cell
     * branch. Each cast assumes the caller passes the scope type its branch expects, then the
     * Composer, then an Int, and any mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            // Delegates the whole body, passing the callback ahead of the scope, composer and
            // flags.
            0 -> configVarsSheetContent(callback, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            1 -> {
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When bits 1 and 2 of the flags are clear, the caller gave no information about
                // the receiver, so the composer is asked directly and 4 (changed) or 2 (unchanged)
                // is merged in; for example, flags 16 with unchanged padding become 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                // The body may be skipped only when the masked flags equal 18 (receiver unchanged,
                // bit 16 set, bit 1 clear); flags 18 pass false, while flags 20 mask to 16 and run
                // the body. Bit 1 is handed on as the second argument.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        // Tracing is recorded only while a trace is in progress, and the matching
                        // traceEventEnd below must run on the same path so sections stay paired.
                        traceEventStart(-1616863363, intValue, -1,
                            "dk.brarono.profile.app_demo.DemoModeScreen.<anonymous> (DemoModeScreen.kt:27)")
                    }
                    // The received padding is applied first, then a further 20 dp inside it.
                    val modifier = Modifier.fillMaxSize().padding(values).padding(20.dp)
                    // The remembered value is rebuilt only when the callback differs from the last
                    // composition or nothing has been stored yet (Composer.Empty); otherwise the
                    // same object is reused, so the consumer does not get a new function on every
                    // recomposition.
                    val changed = composer.changed(callback)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = c_2(5, callback)
                        composer.updateRememberedValue(remembered)
                    }
                    qf_2.a(modifier, remembered as Function1<*, *>, R.layout.activity_demo, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously emitted content in place and moves the
                    // composer past this group.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1599683677, intValue, -1,
                        "dk.brarono.frontpage.consumer.arrival.ArrivalSortingEvPopup.<anonymous>.<anonymous> (ArrivalSortingEvPopup.kt:69)")
                }
                // This branch has no skip check, so the popup content runs every time the lambda
                // is invoked; its padding is asymmetric, wider at the start and bottom.
                ArrivalSortingEvPopup.popupContent(
                    Modifier.padding(start = 32.dp, top = 4.dp, end = 18.dp, bottom = 30.dp),
                    callback, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            3 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1715138185, intValue, -1,
                        "dk.brarono.feature.common.station.popover.shared.SearchField.<anonymous>.<anonymous> (SharedVehicleListView.kt:178)")
                }
                // The callback is cast to a no-argument Unit function to act as the click handler;
                // because of erasure the unchecked cast succeeds for any Function0. The clear icon
                // is the button's content.
                IconButton(callback as () -> Unit, null, false, null, null, null,
                    SearchFieldComposables.clearIcon, composer, 1572864, 62)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(683460023, intValue, -1,
                            "dk.brarono.profile.free_wash_details.activeCardSection.<anonymous> (VelteTecSubscriptionsDetailsScreen.kt:337)")
                    }
                    // Modifier.animateItem is only available inside LazyItemScope, which is why
                    // the receiver is required; it animates this item's appearance, disappearance
                    // and placement within the lazy list.
                    VelteTecCards.activeCardItem(0, composer, with(scope) { Modifier.animateItem() }, null, null, callback)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(1678793401, intValue, -1,
                        "dk.brarono.evcharging.onboarding.invitation.EVOnboardingInvitationScreen.<anonymous>.<anonymous> (EVOnboardingInvitationScreen.kt:235)")
                }
                // The label is resolved from string resources through the composer, so it follows
                // the current configuration's locale; the callback is handed to the button.
                greenButtonWithText(
                    stringResource(R.string.ev_onboarding_invitation_continue, composer, 0),
                    null, null, callback, false, false, composer, 0, 54)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            6 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    // Same receiver check as the other scoped branches, with the condition
                    // inverted: unchanged gives 2, changed gives 4.
                    intValue = intValue or if (!composer.changed(scope)) 2 else 4
                }
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(81263523, intValue, -1,
                            "dk.brarono.profile.free_wash_details.uicomponents.ComposableSingletons\$VelteTecCardsKt.lambda\$549856840.<anonymous>.<anonymous> (VelteTecCards.kt:426)")
                    }
                    // matchParentSize needs BoxScope and sizes the column to the box after its
                    // other children are measured, so the placeholders do not enlarge the box.
                    val modifier = with(scope) { Modifier.matchParentSize() }
                    val modifier1 = modifier.padding(8.dp)
                    // Column with centered content holding two placeholder bars
                    val policy = columnMeasurePolicy(Arrangement.Center, Alignment.Start, composer, 6)
                    // The composite key hash identifies this node's position in the composition;
                    // it is compared below with the stored value, so it is only reapplied when the
                    // node is new or the hash differs.
                    val hashCode = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    // Composed modifiers are resolved against the current composition before the
                    // chain is set on the node.
                    val modifier2 = composer.materializeModifier(modifier1)
                    // A node can only be emitted when the composer has an applier; without one,
                    // invalidApplier stops with an error before any node is started.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode must precede createNode or useNode, and endNode must
                    // follow the children. Spacers emitted outside this pair would attach to the
                    // parent instead of the column.
                    composer.startReusableNode()
                    // On first composition a new layout node is created; on recomposition the
                    // existing node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and composition locals are set on the node before its
                    // children are emitted.
                    val function = ComposeNodeSetup.setMeasurePolicyAndLocals(ComposeUiNode.Companion, composer, policy,
                        composer, currentCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ComposeNodeSetup.applyCompositeKeyHash(function, hashCode, composer, hashCode)
                    }
                    // Updater writes the modifier only when the node is being inserted or the
                    // value differs from the stored one.
                    Updater<ComposeUiNode>(composer).set(modifier2, ComposeUiNode.SetModifier)
                    // First placeholder bar: 120 by 16 dp, clipped to the rounded-corner shape and
                    // filled with a brush from the callback.
                    val modifier3 = Modifier.size(120.dp, 16.dp)
                    if (isTraceInProgress()) {
                        traceEventStart(-2077413981, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-shapes> (OKThemes.kt:85)")
                    }
                    composer.consume(AppShapes.LocalShapes)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val shape = AppShapes.roundedCorners
                    // The callback is invoked on each composition and its result is cast to Brush;
                    // a callback returning anything else throws ClassCastException here.
                    Spacer(modifier3.clip(shape).background(callback.invoke() as Brush), composer, 0)
                    // An 8 dp vertical gap separates the two bars; the second bar reuses the same
                    // shape and calls the callback again for its brush.
                    Spacers.VSpacer(8.dp, 6, 2, composer, null)
                    val modifier4 = Modifier.size(120.dp, 16.dp)
                    if (isTraceInProgress()) {
                        traceEventStart(-2077413981, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-shapes> (OKThemes.kt:85)")
                    }
                    composer.consume(AppShapes.LocalShapes)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Spacer(modifier4.clip(shape).background(callback.invoke() as Brush), composer, 0)
                    // Closes the column node opened by startReusableNode; the trace end after it
                    // closes the branch's outer section.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Only bit 1 and bit 16 are examined, and the body may be skipped only when the
                // masked value equals 16; for example, flags 16 may skip, while flags 17 always
                // run.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-830718785, intValue, -1,
                            "dk.brarono.profile.vehicles.screens.VehicleListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VehicleListScreen.kt:109)")
                    }
                    // A nested trace section wraps the colors lookup and is closed before the
                    // button is drawn, so it stays inside the outer section.
                    if (isTraceInProgress()) {
                        traceEventStart(-16719263, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
                    }
                    composer.consume(OKThemeLocals.LocalColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    // The button is drawn on the palette's surface colour and receives the
                    // callback.
                    VehicleListComponents.addVehicleButton(
                        ModifierExtensions.colorBackground(Modifier, ColorPalette.surface), callback, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val data = p1 as SnackbarData
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1940435165, intValue, -1,
                        "dk.brarono.common.ui.components.ComposeSnackbar.<anonymous> (ComposeSnackbar.kt:24)")
                }
                // Both slot lambdas are wrapped with rememberComposableLambda under fixed keys, so
                // the same lambda instances are kept across recompositions. The first slot is
                // built from the snackbar data and the callback, and the last from the data alone.
                Snackbar(
                    Modifier.padding(16.dp),
                    rememberComposableLambda(-803572938, true, i(19, data, callback), composer, 54) as Function2<*, *, *>,
                    true, null, 0L, 0L, 0.0f,
                    rememberComposableLambda(1544610620, true, SnackbarTextLambda(data, 5), composer, 54) as Function2<*, *, *>,
                    composer, 12583350, 120)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            // Variants 9, 10 and 11 delegate like variant 0, each casting the receiver to the
            // scope its target expects.
            9 -> renderDialogCard(callback, p1 as AnimatedVisibilityScope, p2 as Composer, p3 as Int)
            10 -> commonContentTooltipCard(callback, p1 as BoxScope, p2 as Composer, p3 as Int)
            11 -> invokeCardContent(callback, p1 as ColumnScope, p2 as Composer, p3 as Int)
            12 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Same flag test as variant 7; the back icon fills an icon button whose click
                // handler is the callback.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1517585625, intValue, -1,
                            "dk.brarono.evcharging.home.feature.settings.screens.chargersettings.RennoFenSettingsScreen.<anonymous> (RennoFenSettingsScreen.kt:124)")
                    }
                    IconButton(callback as () -> Unit, null, false, null, null, null,
                        HomeComposables.backIcon, composer, 1572864, 62)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(84240818, intValue, -1,
                            "dk.brarono.profile.user.vehiclesection.VehicleSectionRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VehicleSection.kt:114)")
                    }
                    // Fallback for every variant not matched above; null is passed as the first
                    // argument and the callback second.
                    VehicleSection.addVehicleCell(null, callback, composer, 0)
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

}
