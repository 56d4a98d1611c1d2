package androidx.compose.foundation.text.input.internal.selection

import accessgroups.AccessGroupHeader
import app.consumption.overview.ActionLambda
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.c_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.material.ButtonKt
import androidx.compose.material.CardKt
import androidx.compose.material.ColorsKt
import androidx.compose.material.ContentColorKt
import androidx.compose.material.SnackbarData
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ScaleKt
import androidx.compose.ui.draw.ShadowKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.glance.text.FontWeight
import androidx.glance.text.TextKt
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.savedstate.serialization.SavedStateConfiguration
import buttons.NextButtonLayout
import callbacks.CallbackLambda
import cards.HelpCardLambda
import collections.ListHelpers
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import connectors.ConnectorLayout
import app.charging.schedule.ConstraintMeasurePolicy
import constraints.ConstraintSetInvalidator
import constraints.MeasurerSemantics
import consumption.BrareRixLayout
import designsystem.AppCviColors
import app.theme.OkColors
import designsystem.OkShapes
import designsystem.Palette
import designsystem.TextStyles
import designsystem.ThemeLocals
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistdebug.ui.VisibilityContentLambda
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotification
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import evcards.StationCardLayout
import helpcontact.HelpContact
import helpmodule.HelpModuleContent
import hintbox.TooltipArrow
import tooltip.TooltipStyle
import homeappswitch.HomeAppSwitchLayout
import homecharging.ChargerStatus
import homecharging.ConstraintContentLambda
import homecharging.MiniCardState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import labels.LabelLambda
import lambdas.ContentLambda
import lambdas.NodeFactoryLambda
import location.PermissionState
import maps.delegate.o
import offsets.OffsetLambda
import app.map3.e_2
import app.map3.f_2
import app.map3.p
import app.map3.t0_2
import app.map3.u0_2
import app.map3.w0_2
import scopes.ScopeHolder
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationScreenKt
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVConfirmationUiState
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsScreenKt
import shape.dk.okbil.pages.shared.PresentNotificationComponent
import shared.MapEffects
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import spacing.HorizontalSpacer
import app.ui.common.VSpacer as VerticalSpacer
import state.IntStateLambda
import stationdetails.StationDetailsState
import unnamed.ClickLambda
import unnamed.LayoutNodeHelper
import widgetstates.ChargingWidgetState
import widgetstates.ParkingWidgetState
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.savedstate.serialization.encodeToSavedState
import app.availability.AvailabilityView
import app.permission.Availability2
import com.google.maps.android.compose.LocalCameraPositionState
import com.google.maps.android.compose.MapClickListenerUpdater
import com.google.maps.android.compose.MapUpdater
import com.google.maps.android.compose.MapUpdaterState
import app.compose.map.BrandBadge
import app.compose.map.RestrictedBrandBadge
import badges.ChargeNowBrandBadge
import coil3.compose.AsyncImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade

// One Function2 body shared by several lambdas: a picks the body that runs, b and c are its captured values.
@Suppress("UNCHECKED_CAST")
class i(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function2<Any?, Any?, Any?> {

    private fun a(p1: Any?, p2: Any?): Any? {
        val onBack = this.b as Function0<Unit>
        val selectedIndex = this.c as MutableIntState
        val composer = p1 as Composer
        val changed = p2 as Int
        // Runs the body unless the low two bits of changed equal 2, meaning the caller reports no
        // input changed. In that case skipToGroupEnd below keeps what was emitted last time. Every
        // composable body in this class follows this rule.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-447439751, changed, -1,
                    "dk.brarono.profile.home_app_switch.HomeAppSwitchScreen.<anonymous>.<anonymous> (HomeAppSwitchScreen.kt:59)")
            }
            // Remembered with no key, so the lambda built around the first selectedIndex instance
            // is kept for as long as this slot lives. Later instances passed in through c are not
            // picked up.
            var onSelect = composer.rememberedValue()
            if (onSelect === Composer.Companion.getEmpty()) {
                onSelect = IntStateLambda(selectedIndex, 4)
                composer.updateRememberedValue(onSelect)
            }
            // onSelect is cast to Function1 here. The remembered slot must hold the IntStateLambda
            // built above, not a value left by some other call.
            HomeAppSwitchLayout.content(onBack, onSelect as Function1<Any?, Unit>, composer, 48)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun b(p1: Any?, p2: Any?): Any? {
        val context = this.b as Context
        val widgetState = this.c as ChargingWidgetState
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(435265081, changed, -1,
                    "dk.brarono.appwidgets.ui.small.ev.remote.states.ActiveChargingState.<anonymous> (ActiveChargingState.kt:40)")
            }
            // The power value is formatted into the string resource, so the resource must accept a
            // format argument of that type.
            val powerText: String = context.getString(R.string.ev_widget_charger_power, widgetState.charging.getPower())
            val powerSize = TextUnitKt.getSp(16)
            val powerColor: ColorProvider = q1_2.b(R.color.widget_ev_text)
            val weights = FontWeight.Companion
            val normalWeight = weights.getNormal_WjrlUT0()
            // Glance text for the power line: 16sp, normal weight, widget_ev_text color.
            TextKt.Text(powerText, null,
                TextStyle(powerColor, TextUnit.box_impl(powerSize), FontWeight.box_impl(normalWeight), null, null,
                    null, null, 120, null), 0, composer, 0, 10)
            val chargedText: String = context.getString(R.string.ev_widget_charged_kwh, widgetState.charging.getChargedInKWh())
            val chargedSize = TextUnitKt.getSp(12)
            val chargedColor: ColorProvider = q1_2.b(R.color.widget_ev_text)
            val mediumWeight = weights.getMedium_WjrlUT0()
            // Glance text for the charged line: 12sp, medium weight, the same color as the power
            // line.
            TextKt.Text(chargedText, null,
                TextStyle(chargedColor, TextUnit.box_impl(chargedSize), FontWeight.box_impl(mediumWeight), null, null,
                    null, null, 120, null), 0, composer, 0, 10)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun c(p1: Any?, p2: Any?): Any? {
        val snackbarData = this.b as SnackbarData
        val onAction = this.c as Function0<Unit>
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-803572938, changed, -1,
                    "dk.brarono.common.ui.components.ComposeSnackbar.<anonymous>.<anonymous> (ComposeSnackbar.kt:27)")
            }
            val actionLabel = snackbarData.getActionLabel()
            // The two branches use keys that differ by one. A label that appears or disappears
            // therefore swaps the whole group instead of reusing the button's slots.
            if (actionLabel == null) {
                composer.startReplaceGroup(906368956)
            } else {
                composer.startReplaceGroup(906368957)
                val actionChanged = composer.changed(onAction)
                var onClick = composer.rememberedValue()
                // Rebuilt when onAction changes, so the button never calls an onAction that was
                // replaced.
                if (actionChanged || onClick === Composer.Companion.getEmpty()) {
                    onClick = ActionLambda(23, onAction)
                    composer.updateRememberedValue(onClick)
                }
                // The button exists only while the snackbar has an action label. With no label, an
                // empty group is opened and closed.
                ButtonKt.TextButton(onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(1603703387, true,
                        LabelLambda(actionLabel, 9), composer, 54) as Function3<RowScope, Composer, Int, Unit>,
                    composer, 805306368, 510)
            }
            // Closes whichever replace group was opened above. Both branches rely on this single
            // call.
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun f(p1: Any?, p2: Any?): Any? {
        val painter = this.b as Painter?
        val content = this.c as Function2<Composer, Int, Unit>
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-45846780, changed, -1,
                    "dk.brarono.profile.user.okservices.ui.ServiceCard.<anonymous> (PromotionViewContainer.kt:67)")
            }
            val companion = Modifier.Companion
            val modifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            // TopStart alignment with propagateMinConstraints off, so children keep their own size
            // inside the box.
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            // Emits a layout node. The applier must be set. A new node is created while inserting;
            // otherwise the existing node at this position is reused.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            val setHash = LayoutNodeHelper.setMeasurePolicy(nodeCompanion, composer1, policy, composer1,
                currentCompositionLocalMap)
            // The composite key hash is written only on insert, or when it differs from the stored
            // one. This keeps node updates off unchanged passes.
            if (composer1.getInserting() || composer1.rememberedValue() != hashCode) {
                LayoutNodeHelper.setCompositeKeyHash(setHash, hashCode, composer1, hashCode)
            }
            Updater.set_impl_2(composer1, modifier1, nodeCompanion.getSetModifier())
            val scope: BoxScope = BoxScopeInstance.INSTANCE
            // With a null painter only content is shown. The replace-group keys differ, so painter
            // appearing or disappearing recreates this group.
            if (painter != null) {
                composer.startReplaceGroup(-1078789002)
                val fillBounds = ContentScale.Companion.getFillBounds()
                // matchParentSize makes the image take the box's size without affecting it, so the
                // box is sized by content. FillBounds stretches the image to those bounds
                // regardless of its aspect ratio.
                ImageKt.Image(painter, null, scope.matchParentSize(companion), null, fillBounds, 0.0f, null, composer,
                    24624, 104)
            } else {
                composer.startReplaceGroup(-1081348796)
            }
            composer.endReplaceGroup()
            // The trace end call runs only when c_2.z returns true.
            if (c_2.z(composer, 0, content)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun g(p1: Any?, p2: Any?): Any? {
        // Not a composable: p1 is the dialog builder and p2 the activity. The argument order must
        // match configureDialog.
        return PresentNotificationComponent.configureDialog(this.b as LocalNotification,
            this.c as PresentNotificationComponent, p1 as AlertDialog.Builder, p2 as BaseActivity)
    }

    private fun h(p1: Any?, p2: Any?): Any? {
        val context = this.b as Context
        val widgetState = this.c as ParkingWidgetState
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(189412577, changed, -1,
                    "dk.brarono.appwidgets.ui.small.parking.states.ActiveParkingState.<anonymous> (ActiveParkingState.kt:24)")
            }
            // The expiration text is formatted into the resource string. It is a single Glance
            // line at 18sp, normal weight.
            val expirationText: String = context.getString(R.string.small_parking_widget_expiration_title,
                widgetState.parking.getExpirationText())
            val textSize = TextUnitKt.getSp(18)
            val textColor: ColorProvider = q1_2.b(R.color.widget_parking_text)
            val normalWeight = FontWeight.Companion.getNormal_WjrlUT0()
            TextKt.Text(expirationText, null,
                TextStyle(textColor, TextUnit.box_impl(textSize), FontWeight.box_impl(normalWeight), null, null,
                    null, null, 120, null), 0, composer, 0, 10)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun i(p1: Any?, p2: Any?): Any? {
        val help = this.b as HelpModuleContent
        val onClick = this.c as Function0<Unit>
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(208439806, changed, -1,
                    "dk.brarono.evcharging.home.feature.settings.screens.chargersettings.ui.HomeChargingHelpModuleCard.<anonymous> (ChargerGuidesSection.kt:128)")
            }
            val alignments = Alignment.Companion
            val centerVertically: Alignment.Vertical = alignments.getCenterVertically()
            val companion = Modifier.Companion
            val arrangement = Arrangement.INSTANCE
            // The outer node is a row, centered vertically. It holds the text column (a weighted
            // column with a card), a 6dp spacer and a fixed 87dp image.
            val policy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier = ComposedModifierKt.materializeModifier(composer, companion)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            val setHash = LayoutNodeHelper.setMeasurePolicy(nodeCompanion, composer1, policy, composer1,
                currentCompositionLocalMap)
            if (composer1.getInserting() || composer1.rememberedValue() != hashCode) {
                LayoutNodeHelper.setCompositeKeyHash(setHash, hashCode, composer1, hashCode)
            }
            Updater.set_impl_2(composer1, modifier, nodeCompanion.getSetModifier())
            // Weight 1 gives the text column all width left after the 6dp spacer and the 87dp
            // image. Fill is false, so it may measure narrower.
            val modifier1 = RowScope.`weight$default`(RowScopeInstance.INSTANCE, companion, 1.0f, false, 2, null)
            val f = 20f
            // Padding is start 20, top 28, bottom 20. End uses the default, so the column touches
            // the spacer.
            val modifier2 = PaddingKt.`padding_qDBjuR0$default`(modifier1, Dp.constructor_impl(f),
                Dp.constructor_impl(28f), 0.0f, Dp.constructor_impl(f), 4, null)
            // SpaceBetween pushes the text block to the top and the card to the bottom of the
            // column.
            val policy1 = ColumnKt.columnMeasurePolicy(arrangement.getSpaceBetween(), alignments.getStart(),
                composer, 6)
            val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap()
            val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
            val constructor1: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val composer2 = Updater.constructor_impl(composer)
            val setHash1 = LayoutNodeHelper.setMeasurePolicy(nodeCompanion, composer2, policy1, composer2,
                currentCompositionLocalMap1)
            if (composer2.getInserting() || composer2.rememberedValue() != hashCode1) {
                LayoutNodeHelper.setCompositeKeyHash(setHash1, hashCode1, composer2, hashCode1)
            }
            Updater.set_impl_2(composer2, modifier3, nodeCompanion.getSetModifier())
            // The inner column holds title and description, 4dp apart.
            val policy2 = ColumnKt.columnMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(4f)),
                alignments.getStart(), composer, 6)
            val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
            val modifier4 = ComposedModifierKt.materializeModifier(composer, companion)
            val constructor2: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val composer3 = Updater.constructor_impl(composer)
            val setHash2 = LayoutNodeHelper.setMeasurePolicy(nodeCompanion, composer3, policy2, composer3,
                currentCompositionLocalMap2)
            if (composer3.getInserting() || composer3.rememberedValue() != hashCode2) {
                LayoutNodeHelper.setCompositeKeyHash(setHash2, hashCode2, composer3, hashCode2)
            }
            Updater.set_impl_2(composer3, modifier4, nodeCompanion.getSetModifier())
            val title = StringResources_androidKt.stringResource(help.titleRes, composer, 0)
            ThemeAccess.typography(composer).javaClass
            val titleStyle: androidx.compose.ui.text.TextStyle = TextStyles.title
            ThemeAccess.appCviColors(composer, 0).javaClass
            androidx.compose.material.TextKt.Text__4IGK_g(title, null, AppCviColors.text, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
            val description = StringResources_androidKt.stringResource(help.descriptionRes, composer, 0)
            ThemeAccess.typography(composer).javaClass
            val descriptionStyle: androidx.compose.ui.text.TextStyle = TextStyles.subtitle
            ThemeAccess.appCviColors(composer, 0).javaClass
            androidx.compose.material.TextKt.Text__4IGK_g(description, null, AppCviColors.subtext, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65530)
            // Closes the inner text column. The three endNode calls in this method must match the
            // three startReusableNode calls in reverse order: inner column, outer column, row.
            composer.endNode()
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(16f)), composer, 6)
            ThemeAccess.shapes(composer).javaClass
            val cardShape: RoundedCornerShape = OkShapes.card
            val elevation = Dp.constructor_impl(0f)
            ThemeAccess.appCviColors(composer, 0).javaClass
            // Elevation is 0dp, so the card is set apart only by cardBackground and the card
            // shape. onClick fires from the card, not the row.
            CardKt.Card_LPr_se0(onClick, null, false, cardShape, AppCviColors.cardBackground, 0L, null, elevation,
                null,
                ComposableLambdaKt.rememberComposableLambda(317177278, true, HelpCardLambda(help, 14),
                    composer, 54) as Function2<Composer, Int, Unit>,
                composer, 817889280, 358)
            // Closes the weighted outer column. The spacer and image below become siblings of it
            // inside the row.
            composer.endNode()
            HorizontalSpacer.space(Dp.constructor_impl(6f), null, composer, 6)
            val painter = PainterResources_androidKt.painterResource(help.imageRes, composer, 0)
            val crop = ContentScale.Companion.getCrop()
            // Fixed 87dp width. Crop fills the row's height and cuts off whatever overflows.
            ImageKt.Image(painter, null, SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(87f)), null, crop, 0.0f,
                null, composer, 25008, 104)
            // Closes the row opened first in this method.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun j(p1: Any?, p2: Any?): Any? {
        val formatter = this.b as Function1<Any?, Any?>
        val onClick = this.c as Function0<Unit>
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1182936384, changed, -1,
                    "dk.brarono.consumption_overview_feature.ui.views.BrareRix.<anonymous> (BrareRix.kt:82)")
            }
            // b holds the formatter and c the click handler. The layout takes them in the opposite
            // order, onClick first.
            BrareRixLayout.content(onClick, formatter, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun k(p1: Any?, p2: Any?): Any? {
        val style = this.b as TooltipStyle
        val arrowShape = this.c as GenericShape
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-224799221, changed, -1,
                    "dk.brarono.common.ui.components.hintbox.TooltipImpl.<anonymous> (TooltipBase.kt:153)")
            }
            val companion = Modifier.Companion
            val arrowWidth = style.arrowWidth
            val arrowHeight = style.arrowHeight
            // Width is the larger and height the smaller of the two arrow sizes, so the box is
            // always wider than tall. Example: arrowWidth 8dp and arrowHeight 16dp give a 16×8dp
            // box.
            val modifier = SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(Math.max(arrowWidth, arrowHeight)),
                Dp.constructor_impl(Math.min(arrowWidth, arrowHeight)))
            // The offset lambda is rebuilt when TooltipArrow.position changes. Otherwise it is
            // reused across passes.
            val positionChanged = composer.changed(TooltipArrow.position)
            var offset = composer.rememberedValue()
            if (positionChanged || offset === Composer.Companion.getEmpty()) {
                offset = OffsetLambda(6)
                composer.updateRememberedValue(offset)
            }
            val modifier1 = OffsetKt.offset(modifier, offset as Function1<Any?, Any?>)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-16719263, 0, -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
            }
            val colors = composer.consume(ThemeLocals.colors) as OkColors
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            colors.palette.javaClass
            // The outline-colored arrow is drawn first, shifted by the offset. The same-sized
            // arrow in backgroundColor is drawn after it, unshifted, so only a rim of the outline
            // shows around it.
            BoxKt.Box(BackgroundKt.background_bw27NRU(modifier1, Palette.tooltipOutline, arrowShape), composer, 0)
            BoxKt.Box(BackgroundKt.background_bw27NRU(SizeKt.size_VpY3zN4(companion,
                Dp.constructor_impl(Math.max(arrowWidth, arrowHeight)),
                Dp.constructor_impl(Math.min(arrowWidth, arrowHeight))), style.backgroundColor, arrowShape),
                composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun l(p1: Any?, p2: Any?): Any? {
        val style = this.b as TooltipStyle
        val content = this.c as Function3<Any?, Composer, Int, Unit>
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1984325260, changed, -1,
                    "dk.brarono.common.ui.components.hintbox.TooltipImpl.<anonymous> (TooltipBase.kt:198)")
            }
            val companion = Modifier.Companion
            val shadowElevation = Dp.constructor_impl(4f)
            val cornerRadius = style.cornerRadius
            val backgroundColor = style.backgroundColor
            val modifier = ShadowKt.`shadow_s4CzXII$default`(companion, shadowElevation,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius), false, 0L, 0L, 28, null)
            // Both corners' radii are added to the minimum width below.
            val cornerPadding = Dp.constructor_impl(2 * cornerRadius)
            // The tooltip is at least as wide as the longer arrow side plus both corner radii, and
            // at most style.maxWidth. Example: arrow sides 16 and 8 with corner radius 8 give a
            // minimum of 16 + 16 = 32dp.
            val modifier1 = PaddingKt.padding(BackgroundKt.background_bw27NRU(modifier.then(SizeKt.widthIn_VpY3zN4(modifier,
                Dp.constructor_impl(Dp.constructor_impl(Math.max(style.arrowWidth, style.arrowHeight)) + cornerPadding),
                style.maxWidth)), backgroundColor,
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius)), style.contentPadding)
            // The row centers its content on both axes.
            val policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(),
                Alignment.Companion.getCenterVertically(), composer, 54)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            val setHash = LayoutNodeHelper.setMeasurePolicy(nodeCompanion, composer1, policy, composer1,
                currentCompositionLocalMap)
            if (composer1.getInserting() || composer1.rememberedValue() != hashCode) {
                LayoutNodeHelper.setCompositeKeyHash(setHash, hashCode, composer1, hashCode)
            }
            Updater.set_impl_2(composer1, modifier2, nodeCompanion.getSetModifier())
            val rowScope = RowScopeInstance.INSTANCE
            // The content color is derived from the tooltip's background, so text inside contrasts
            // with it without setting its own color.
            CompositionLocalKt.CompositionLocalProvider(ContentColorKt.getLocalContentColor()
                .provides(Color.box_impl(ColorsKt.contentColorFor_ek8zF_U(backgroundColor, composer, 0))),
                ComposableLambdaKt.rememberComposableLambda(-726610768, true, i(29, content, rowScope),
                    composer, 54) as Function2<Composer, Int, Unit>,
                composer, ProvidedValue.`$stable` or 0x30)
            // Closes the row node opened above. Content runs inside it through the composition
            // local provider.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on a. Kinds 0–2, 11, 17, 21 and 22 forward to other functions or write into an
     * array. Kinds 16, 18–20 and 23–28 call the private bodies above. Kinds 3–10, 12–15 and any
     * value outside 0–28, negative ones included, are handled here. Each kind assumes fixed types
     * for b, c, p1 and p2; any other type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.a
        val second = this.c
        val first = this.b
        when (kind) {
            0 -> {
                val selectionState = first as TextFieldSelectionState
                val scopeHolder = second as ScopeHolder
                val menuScope = p1 as TextContextMenuBuilderScope
                // Casts only and forwards. p2 is the Context and p1 the menu scope; the target
                // takes them swapped.
                return TextFieldSelectionState_androidKt.e(selectionState, scopeHolder, p2 as Context, menuScope)
            }
            1 -> return CarouselStateKt.a(first as Ref.FloatRef, second as LazyLayoutScrollScope, p1 as Float,
                p2 as Float)
            // p2 is passed through uncast.
            2 -> return ComposerKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
            3 -> {
                val content = first as Function3<Any?, Composer, Int, Unit>
                val animatable = second as Animatable<*, *>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1929593057, changed, -1,
                            "dk.brarono.microonboarding.finished.MicroOnboardingFinishedScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MicroOnboardingFinishedScreen.kt:215)")
                    }
                    // Padding grows linearly with the animated value. Example: a value of 0.5
                    // gives 12dp, and a value of 1 gives 24dp. The value must be a Number.
                    content.invoke(PaddingKt.padding_3ABfNKs(Modifier.Companion,
                        Dp.constructor_impl((animatable.value as Number).toFloat() * 24)), composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val content = first as Function3<Any?, Composer, Int, Unit>
                val colorState = second as State<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-598070164, changed, -1,
                            "dk.brarono.frontpage.consumer.arrival.ArrivalButton.<anonymous> (ArrivalSortingButtons.kt:222)")
                    }
                    // The state's Color is unboxed and reboxed before it is passed to content. The
                    // state must hold a Color.
                    content.invoke(Color.box_impl((colorState.value as Color).unbox_impl()), composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val visibleState = first as MutableTransitionState<*>
                val onDismiss = second as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1582563531, changed, -1,
                            "dk.brarono.frontpage.consumer.arrival.ArrivalSortingEvPopup.<anonymous> (ArrivalSortingEvPopup.kt:64)")
                    }
                    // Both transitions are default fades. onDismiss reaches the content only
                    // through VisibilityContentLambda.
                    AnimatedVisibilityKt.AnimatedVisibility(visibleState, null,
                        EnterExitTransitionKt.`fadeIn$default`(null, 0.0f, 3, null),
                        EnterExitTransitionKt.`fadeOut$default`(null, 0.0f, 3, null), null,
                        ComposableLambdaKt.rememberComposableLambda(-1599683677, true,
                            VisibilityContentLambda(2, onDismiss), composer, 54) as Function3<Any?, Composer, Int, Unit>,
                        composer, MutableTransitionState.`$stable` or 0x30d80, 18)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val station = first as EVChargingStation
                val location = second as EVChargingLocation
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1287802547, changed, -1,
                            "dk.brarono.frontpage.consumer.ev.EVRemoteModuleLayout.<anonymous>.<anonymous>.<anonymous> (EVRemoteModuleLayout.kt:201)")
                    }
                    // The station card always gets the "available" string. The station and
                    // location come from b and c unchanged.
                    StationCardLayout.stationCard(station, location, null,
                        StringResources_androidKt.stringResource(R.string.available, composer, 0), true, composer,
                        196608, 20)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val protocol = first as StationProtocol
                val onSelect = second as Function1<Any?, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(391225202, changed, -1,
                            "dk.brarono.frontpage.consumer.fuel.FuelModuleLayout.<anonymous>.<anonymous>.<anonymous> (FuelModuleLayout.kt:79)")
                    }
                    val text = StringResources_androidKt.stringResource(R.string.onboarding_start, composer, 0)
                    val paddingValues: PaddingValues = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(20f),
                        Dp.constructor_impl(12f))
                    // changedInstance compares protocol by identity, while changed compares
                    // onSelect by equality. Either one differing rebuilds the click lambda.
                    val inputsChanged = composer.changedInstance(protocol) or composer.changed(onSelect)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === Composer.Companion.getEmpty()) {
                        onClick = CallbackLambda(onSelect, 11, protocol)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button padding is 20dp horizontal and 12dp vertical.
                    NextButtonLayout.nextButton(text, null, paddingValues, null, null, onClick as Function0<Unit>,
                        composer, 384, 26)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val onClick = first as Function0<Unit>
                val charger = second as RennoFenCharger
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1954331104, changed, -1,
                            "dk.brarono.evcharging.home.feature.map.mini_card.HomeChargerMiniCardChargerCard.<anonymous> (RennoFenMiniCardLayout.kt:179)")
                    }
                    val companion = Modifier.Companion
                    // The click lambda is rebuilt only when onClick changes, so the clickable
                    // modifier sees a stable lambda otherwise.
                    val onClickChanged = composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    if (onClickChanged || clickAction === Composer.Companion.getEmpty()) {
                        clickAction = ClickLambda(18, onClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    val modifier = ClickableKt.`clickable_oSLSa3U$default`(companion, false, null, null, null,
                        clickAction as Function0<Unit>, 15, null)
                    val f = 14f
                    val startPadding = Dp.constructor_impl(f)
                    val endPadding = Dp.constructor_impl(f)
                    // Padding is start 14, top 10, end 14, bottom 14.
                    val modifier1 = PaddingKt.padding_qDBjuR0(modifier, startPadding,
                        Dp.constructor_impl(10f), endPadding, Dp.constructor_impl(f))
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                        Alignment.Companion.getStart(), composer, 0)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier1)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val setHash = LayoutNodeHelper.setMeasurePolicy(nodeCompanion, composer1, policy, composer1,
                        currentCompositionLocalMap)
                    if (composer1.getInserting() || composer1.rememberedValue() != hashCode) {
                        LayoutNodeHelper.setCompositeKeyHash(setHash, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier2, nodeCompanion.getSetModifier())
                    val chargerName = charger.name
                    // A null charger name shows as an empty title, not as a missing line.
                    val title = chargerName ?: ""
                    val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                    ThemeAccess.typography(composer).javaClass
                    val bodyStyle: androidx.compose.ui.text.TextStyle = TextStyles.body
                    val fontWeights = androidx.compose.ui.text.font.FontWeight.Companion
                    val medium = fontWeights.getMedium()
                    ThemeAccess.appCviColors(composer, 0).javaClass
                    val labelColor = AppCviColors.label
                    // Single line, no soft wrap, ellipsized when too long. The same medium weight
                    // and label color are used as for the status line.
                    androidx.compose.material.TextKt.Text__4IGK_g(title, null, labelColor, 0L, null, medium, null, 0L,
                        null, null, 0L, ellipsis, false, 1, 0, null, bodyStyle, composer, 196608, 3120, 55258)
                    // Bottom padding of 14dp only. The first three sides take their defaults.
                    val modifier3 = PaddingKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f,
                        Dp.constructor_impl(f), 7, null)
                    val status = StringResources_androidKt.stringResource(ChargerStatus.statusText(charger), composer, 0)
                    ThemeAccess.typography(composer).javaClass
                    val medium1 = fontWeights.getMedium()
                    ThemeAccess.appCviColors(composer, 0).javaClass
                    androidx.compose.material.TextKt.Text__4IGK_g(status, modifier3, labelColor, 0L, null, medium1,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 196656, 0, 65496)
                    // The cast allows a null connector, so the connector layout must handle a
                    // charger with no first connector.
                    ConnectorLayout.connector(ListHelpers.firstElement(charger.connectors) as RennoFenConnector?, true,
                        true, null, false, composer, 48, 24)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val cardState = first as MiniCardState
                val label = second as String
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1487692005, changed, -1,
                            "dk.brarono.evcharging.home.feature.map.mini_card.RennoFenMiniCardLayout.<anonymous> (RennoFenMiniCardLayout.kt:97)")
                    }
                    val modifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                    // The empty inner group still takes a slot. Removing it would shift every slot
                    // read below.
                    composer.startReplaceGroup(-1003410150)
                    composer.startReplaceGroup(212064437)
                    composer.endReplaceGroup()
                    val density: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    // Each rememberedValue call reads the next slot in order: measurer, scope,
                    // flag, DSL, tick, policy, invalidator, semantics. Reordering these reads
                    // would hand each one another's stored value.
                    val rememberedMeasurer = composer.rememberedValue()
                    val empty = Composer.Companion
                    val measurer = (if (rememberedMeasurer === empty.getEmpty()) l5_2.j(density, composer)
                        else rememberedMeasurer) as Measurer2
                    val rememberedScope = composer.rememberedValue()
                    val scope = (if (rememberedScope === empty.getEmpty()) l5_2.h(composer)
                        else rememberedScope) as ConstraintLayoutScope
                    var rememberedFlag = composer.rememberedValue()
                    if (rememberedFlag === empty.getEmpty()) {
                        // The flag starts false and is created once per slot. Both the measure
                        // policy and the invalidator share this same state.
                        rememberedFlag = SnapshotStateKt.`mutableStateOf$default`(java.lang.Boolean.FALSE, null, 2, null)
                        composer.updateRememberedValue(rememberedFlag)
                    }
                    val flagState = rememberedFlag as MutableState<*>
                    val rememberedDsl = composer.rememberedValue()
                    val dsl = (if (rememberedDsl === empty.getEmpty()) l5_2.i(scope, composer)
                        else rememberedDsl) as ConstraintSetForInlineDsl
                    val rememberedTick = composer.rememberedValue()
                    val tickState = (if (rememberedTick === empty.getEmpty()) c_2.l(Unit, composer)
                        else rememberedTick) as MutableState<*>
                    // The constant passed to changed never differs between passes. In practice,
                    // only a new measurer instance rebuilds the policy.
                    val measurerChanged = composer.changedInstance(measurer) or composer.changed(257)
                    var rememberedPolicy = composer.rememberedValue()
                    if (measurerChanged || rememberedPolicy === empty.getEmpty()) {
                        rememberedPolicy = ConstraintMeasurePolicy(tickState, measurer, dsl, 2, flagState)
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    val policy = rememberedPolicy as MeasurePolicy
                    var rememberedInvalidator = composer.rememberedValue()
                    // Remembered with no key, so it keeps the first flagState and DSL. Both of
                    // those are also created only once above.
                    if (rememberedInvalidator === empty.getEmpty()) {
                        rememberedInvalidator = ConstraintSetInvalidator(flagState, dsl, 2)
                        composer.updateRememberedValue(rememberedInvalidator)
                    }
                    val invalidate = rememberedInvalidator as Function0<Unit>
                    val measurerInstanceChanged = composer.changedInstance(measurer)
                    var rememberedSemantics = composer.rememberedValue()
                    // The semantics lambda is rebuilt whenever the measurer instance changes,
                    // matching the policy above.
                    if (measurerInstanceChanged || rememberedSemantics === empty.getEmpty()) {
                        rememberedSemantics = MeasurerSemantics(measurer, 2)
                        composer.updateRememberedValue(rememberedSemantics)
                    }
                    // The content lambda receives the shared tick, scope and invalidator together
                    // with this card's state and label.
                    LayoutKt.MultiMeasureLayout(SemanticsModifierKt.`semantics$default`(modifier, false,
                        rememberedSemantics as Function1<Any?, Unit>, 1, null),
                        ComposableLambdaKt.rememberComposableLambda(1200550679, true,
                            ConstraintContentLambda(tickState, scope, invalidate, cardState, label, 0), composer,
                            54) as Function2<Composer, Int, Unit>, policy, composer, 48, 0)
                    // Closes the outer replace group opened before the measurer lookup.
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val permissionState = first as Availability2
                val onRequest = second as Function0<Unit>
                val body: @Composable () -> Unit = {
                    // Full width, height from the minimum intrinsic height, then an aspect ratio
                    // of 1.8. Example: 360dp wide gives 200dp tall.
                    Box(
                        modifier = l5_2.g(Modifier.fillMaxWidth().height(IntrinsicSize.Min), 16)
                            .aspectRatio(1.8f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Scaling by 1.3 draws the background 30% larger than the box. At 360dp
                        // wide it is drawn at 468dp and overflows the edges.
                        Image(
                            painter = painterResource(R.drawable.image_background_location_permission),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().scale(1.3f),
                        )
                        // The column is centered in the box with 20dp horizontal padding. Vertical
                        // padding uses its default.
                        Column(
                            modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A 40dp circle with an 8dp shadow. Ambient and spot shadow colors are
                            // both the palette's shadow.
                            Box(
                                modifier = Modifier.size(40.dp).shadow(
                                    elevation = 8.dp,
                                    shape = CircleShape,
                                    clip = false,
                                    ambientColor = ThemeAccess.colors.palette.shadow,
                                    spotColor = ThemeAccess.colors.palette.shadow,
                                ),
                                contentAlignment = Alignment.Center,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_location_permission_arrow),
                                    contentDescription = null,
                                )
                            }
                            VerticalSpacer(12.dp)
                            // The content animates whenever permissionState changes. The label
                            // string names the transition.
                            AnimatedContent(targetState = permissionState, label = "locationPermission") { state ->
                                AvailabilityView(state, onRequest)
                            }
                        }
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            11 -> {
                val contexts = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                // p1 is ignored. Only the element is stored.
                val element = p2 as CoroutineContext.Element
                // Writes at the current index, then advances it. Example: index 0 stores into
                // contexts[0] and leaves index at 1. The array needs a free slot for every call,
                // or ArrayIndexOutOfBoundsException is thrown.
                contexts[index.element++] = element
                return Unit
            }
            12 -> {
                val maxLength = first as Ref.IntRef
                val nameState = second as MutableState<*>
                val body: @Composable () -> Unit = {
                    // A fixed color marks the counter only when the name is exactly maxLength
                    // long. Any other length uses the theme text color.
                    val counterColor = if ((nameState.value as String).length == maxLength.element) {
                        Color(4292542491L)
                    } else {
                        ThemeAccess.appCviColors.textPrimary
                    }
                    // Remaining characters as text. Example: maxLength 20 and a 6-character name
                    // give "14". A name longer than the limit shows a negative number.
                    val remaining = (maxLength.element - (nameState.value as String).length).toString()
                    // The counter sits in the name field, on the field's background.
                    androidx.compose.material.Text(
                        text = remaining,
                        modifier = Modifier.background(ThemeAccess.colors.palette.fieldBackground),
                        color = counterColor,
                    )
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            13 -> {
                val contact = first as HelpContact
                val context = second as Context
                val body: @Composable () -> Unit = {
                    // A constraint layout with 17dp padding: the contact's title over its value.
                    // Tapping it opens the contact through the context.
                    ConstraintLayout(
                        modifier = Modifier.padding(17.dp).clickable { contact.open(context) },
                    ) {
                        val (titleRef, valueRef) = createRefs()
                        androidx.compose.material.Text(
                            text = contact.title,
                            modifier = Modifier.constrainAs(titleRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                            style = ThemeAccess.cviTypography.title,
                        )
                        androidx.compose.material.Text(
                            text = contact.value,
                            modifier = Modifier.constrainAs(valueRef) {
                                top.linkTo(titleRef.bottom)
                                start.linkTo(parent.start)
                            },
                            style = ThemeAccess.cviTypography.body,
                        )
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            14 -> {
                // The map subcomposition's content (maps-compose launchSubcomposition): the map
                // updater applies the state to the map under the map applier, then the click
                // listeners, then content with the camera position state provided.
                val mapState = first as MapUpdaterState
                val content = second as @Composable () -> Unit
                val body: @Composable () -> Unit = {
                    MapUpdater(mapState)
                    MapClickListenerUpdater()
                    // Child content reads the current camera position state through
                    // LocalCameraPositionState.
                    CompositionLocalProvider(
                        LocalCameraPositionState provides mapState.cameraPositionState,
                        content = content,
                    )
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            15 -> {
                val title = first as String
                val subtitle = second as String
                val body: @Composable () -> Unit = {
                    // Title and subtitle go straight to the header. No remembered state is
                    // involved.
                    AccessGroupHeader.header(title, subtitle, null)
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            16 -> return a(p1, p2)
            // The serializable saver's save: p2, the value, is encoded with the serializer and
            // configuration into a saved state. p1, the saver scope, is not used.
            17 -> return encodeToSavedState(first as KSerializer<Any>, p2 as Any, second as SavedStateConfiguration)
            18 -> return b(p1, p2)
            19 -> return c(p1, p2)
            20 -> return f(p1, p2)
            // Content for the confirmation screen is composed with the state in b and the callback
            // in c: the header's dismiss button, a close icon on the first page and a back icon on
            // later ones, calling the callback when tapped.
            21 -> {
                val state = first as EVConfirmationUiState
                val onDismissClicked = second as Function0<Unit>
                val body: @Composable () -> Unit = {
                    val icon = when (state.isFirstPage) {
                        true -> dk.brarono.okbilistkit.R.drawable.icon_navbar_close
                        else -> dk.brarono.okbilistkit.R.drawable.icon_navbar_back
                    }
                    androidx.compose.material3.IconButton(onClick = onDismissClicked, modifier = Modifier.padding(2.dp)) {
                        androidx.compose.material3.Icon(
                            painter = painterResource(icon),
                            contentDescription = "Close",
                            modifier = Modifier.size(24.dp),
                            tint = ThemeAccess.colors.neutral.icon,
                        )
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            // The station details header's circled badge (EVChargingStationsScreen's HeaderIcons):
            // the badge's image loaded with the context, or its text where it has no image.
            22 -> {
                val brandBadge = first as BrandBadge
                val context = second as Context
                val body: @Composable () -> Unit = {
                    // Only a charge-now or restricted badge reaches this content. Any other badge
                    // throws here.
                    val (imageUrl, text) = when (brandBadge) {
                        is ChargeNowBrandBadge -> brandBadge.imageUrl to brandBadge.text
                        is RestrictedBrandBadge -> brandBadge.logoLink to brandBadge.organizationName
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A badge without an image URL shows its text in the circle instead.
                    if (imageUrl == null) {
                        androidx.compose.material.Text(text = text, style = ThemeAccess.cviTypography.label)
                    } else {
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(imageUrl)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            imageLoader = context.imageLoader,
                            modifier = Modifier
                                .size(54.dp)
                                .padding(10.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
            23 -> return g(p1, p2)
            24 -> return h(p1, p2)
            25 -> return i(p1, p2)
            26 -> return j(p1, p2)
            27 -> return k(p1, p2)
            28 -> return l(p1, p2)
            else -> {
                val content = first as @Composable RowScope.() -> Unit
                val rowScope = second as RowScope
                val body: @Composable () -> Unit = {
                    // Reached for kind 29, which l creates, and for any kind outside 0–28. The row
                    // scope is passed through so content can use row modifiers.
                    rowScope.content()
                }
                (body as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
                return Unit
            }
        }
    }
}
