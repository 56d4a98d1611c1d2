package androidx.compose.material3.carousel

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.g
import androidx.compose.material3.TextKt
import androidx.compose.material3.l5_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.OnVisibilityChangedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.maps.model.LatLng

import dk.brarono.evcharging.onboarding.navigation.OnboardingNavigationAction
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.profile.wash_preferences.WashPreferencesUiState

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

import kotlinx.coroutines.CoroutineScope as e0_2

import java.util.Date

import app.compose.lambdas2.MiniCardActionHandler
import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.StationViewModel

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

import app.ui.compose4.IncludedInSubscriptionProduct
import app.ui.compose4.WashProgramDetailsSheets

import app.popover.DaldaTraState

import dk.brarono.common.designsystem.theme.OKTheme.AppCviColors
import dk.brarono.common.designsystem.theme.OKTheme.CviTypography
import app.theme.OKThemeLocals
import app.theme.StatusColors

import app.compose.lambdas3.HomeAppSwitchComposables
import app.compose.lambdas3.HomeAppSwitchViewModel

import app.ui.components.ComposeActionDialog
import app.ui.components.OKToastButton

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargerItemKt
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsScreenKt
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsUiState
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.VehicleSelectionSectionKt
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher

import app.parking.search.ActionInvoker
import evsearch.EVSearchBottomSheetContent
import app.parking.search.EVSearchUiState
import app.parking.search.EVSearchViewModel

import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

import paymentoverview.paymentOverviewsSection
import app.compose.ui2.PurchaseOverviewsUiState

import app.vehicles.BrareRixBase
import app.vehicles.VehicleAccountingSection
import app.vehicles.VehicleSection

import assistancefaq.FaqContentWithViewModel
import consent.sheet.MessagesConsentBottomSheet
import app.consumption.action.BrareRixState
import consumptiontheme.AppColors
import app.compose9.BrareRixViews
import settingsui.SettingsContentLambda
import tallenor.ui.AndroidAutoSettingsState
import timepicker.TimePickerOption
import chart.bar.Bar
import app.drawing.DrawScopeRenderer
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import access_groups.ComposableContentHolder
import accessgroup.AccessGroupLocationUI
import app.map.cluster.AccessGroupStaticMap
import ui2.ShimmerEffectKt
import imagestate.AsyncImageLoading
import imagestate.AsyncImageState
import imagestate.PressEvent
import imagecore.ImageConversions
import app.compose6.SharedVehicleListUiState
import sharedvehicles.vehicleListItem
import actions.CapturedAction
import app.charging.schedule.SwitchingCallback
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import collections.CollectionUtils

import unnamed.ComposeHelpers

/**
 * Several composable lambdas sharing one class; [caseIndex] picks the body that runs.
 */
class a_2(
    firstCapture: Any?,
    secondCapture: Any?,
    val caseIndex: Int,
    thirdCapture: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    val firstCapture: Any? = firstCapture
    val secondCapture: Any? = secondCapture
    val thirdCapture: Any? = thirdCapture

    private fun renderHomeAppSwitchContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = this.firstCapture as HomeAppSwitchViewModel
        val text = this.secondCapture as String
        val context = this.thirdCapture as Context
        val padding = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = p3 as Int

        // Skips only when the masked flags are exactly 16 and bit 0 is clear. Example: changed 16
        // skips, changed 17 (forced) and changed 0 both run. On a skip, skipToGroupEnd keeps the
        // earlier output in place.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1734423538,
                    changed,
                    -1,
                    "dk.brarono.profile.home_app_switch.HomeAppSwitchScreen.<anonymous>.<anonymous> (HomeAppSwitchScreen.kt:65)"
                )
            }
            // Keyed on the view model and context by identity and on the text by equals. An equal
            // new string keeps the old action.
            val shouldRemember =
                composer.changedInstance(viewModel) or composer.changed(text) or composer.changedInstance(context)
            var onAction = composer.rememberedValue()
            if (shouldRemember || onAction == Composer.Empty) {
                onAction = g(viewModel, text, 29, context)
                composer.updateRememberedValue(onAction)
            }
            HomeAppSwitchComposables.electricityPricesByZone(
                onAction as Function0<*>,
                composer,
                0
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }

    /**
     * A straight delegation. thirdCapture must be a boxed Int and p1 an AnimatedVisibilityScope,
     * or the casts fail.
     */
    private fun renderEvChargerItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        return EVChargerItemKt.AnimatedChargerItem(
            this.firstCapture as ConnectorStatus,
            this.secondCapture as Function0<*>,
            this.thirdCapture as Int,
            p1 as AnimatedVisibilityScope,
            p2 as Composer,
            p3 as Int
        )
    }

    /**
     * A straight delegation. p1 must be the LazyItemScope of the item this lambda renders.
     */
    private fun renderEvChargingStations(p1: Any?, p2: Any?, p3: Any?): Any? {
        return EVChargingStationsScreenKt.commonContentRestrictionItem(
            this.firstCapture as StationDetailsUiState,
            this.secondCapture as Function0<*>,
            this.thirdCapture as Function0<*>,
            p1 as LazyItemScope,
            p2 as Composer,
            p3 as Int
        )
    }

    /**
     * A straight delegation. p1 must be the ColumnScope of the menu these items go into.
     */
    private fun renderVehicleSelection(p1: Any?, p2: Any?, p3: Any?): Any? {
        return VehicleSelectionSectionKt.dropdownMenuItems(
            this.firstCapture as List<*>,
            this.secondCapture as Function1<*, *>,
            this.thirdCapture as MutableState<*>,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int
        )
    }

    private fun renderEvSearchBottomSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val column = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int

        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    263610506,
                    changed,
                    -1,
                    "dk.brarono.evcharging.search.EVSearchBottomSheet.<anonymous> (EVSearchBottomSheet.kt:75)"
                )
            }
            // Reading State.value during composition subscribes this lambda to the state, so a new
            // EVSearchUiState recomposes only this block. Every field is taken from that one
            // snapshot.
            val value = (this.thirdCapture as State<*>).value as EVSearchUiState
            val query = value.query
            val isPendingSelection = value.isPendingSelection
            val pendingBoundsEntry = value.pendingBoundsEntry
            val entries = value.entries
            val filter = value.filter

            val viewModel = this.secondCapture as EVSearchViewModel
            // These five remember calls read consecutive slots in a fixed order. Adding a call,
            // removing one or wrapping one in a condition shifts every later slot and hands out
            // the wrong lambda. Each is keyed on the view model instance, so a new view model
            // rebuilds all five.
            val tracedLambdaValue = composer.changedInstance(viewModel)
            val rememberedValue = composer.rememberedValue()
            val function1: Function1<*, *>
            if (tracedLambdaValue || rememberedValue == Composer.Empty) {
                // The invoker is bound to this viewModel instance and to the named method with the
                // descriptor shown. Renaming or changing the signature of that method breaks the
                // binding, and nothing in this file checks it.
                function1 = ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onSearchQueryChanged", "onSearchQueryChanged(Ljava/lang/String;)V", 0, 0)
                composer.updateRememberedValue(function1)
            } else {
                function1 = rememberedValue as Function1<*, *>
            }

            val tracedLambdaValue2 = composer.changedInstance(viewModel)
            val rememberedValue2 = composer.rememberedValue()
            val function2: Function0<*>
            if (tracedLambdaValue2 || rememberedValue2 == Composer.Empty) {
                function2 = OnboardingActionDispatcher(viewModel, 9)
                composer.updateRememberedValue(function2)
            } else {
                function2 = rememberedValue2 as Function0<*>
            }

            val tracedLambdaValue3 = composer.changedInstance(viewModel)
            val rememberedValue3 = composer.rememberedValue()
            val function3: Function1<*, *>
            if (tracedLambdaValue3 || rememberedValue3 == Composer.Empty) {
                function3 = ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onSuggestionSelected", "onSuggestionSelected(Ldk/brarono/evcharging/search/EVSearchEntry;)V", 0, 1)
                composer.updateRememberedValue(function3)
            } else {
                function3 = rememberedValue3 as Function1<*, *>
            }

            val tracedLambdaValue4 = composer.changedInstance(viewModel)
            val rememberedValue4 = composer.rememberedValue()
            val function4: Function1<*, *>
            if (tracedLambdaValue4 || rememberedValue4 == Composer.Empty) {
                function4 = ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onHistoryItemDeleted", "onHistoryItemDeleted(Ldk/brarono/okbilistkit/entities/parking/search/PlacesSearchResult;)V", 0, 2)
                composer.updateRememberedValue(function4)
            } else {
                function4 = rememberedValue4 as Function1<*, *>
            }

            val tracedLambdaValue5 = composer.changedInstance(viewModel)
            val rememberedValue5 = composer.rememberedValue()
            val function5: Function1<*, *>
            if (tracedLambdaValue5 || rememberedValue5 == Composer.Empty) {
                function5 = ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onFillClicked", "onFillClicked(Ljava/lang/String;)V", 0, 3)
                composer.updateRememberedValue(function5)
            } else {
                function5 = rememberedValue5 as Function1<*, *>
            }

            val composedModifier = composer.changedInstance(viewModel)
            val modifier = composer.rememberedValue()
            val modifier2: Function1<*, *>
            if (composedModifier || modifier == Composer.Empty) {
                modifier2 = ActionInvoker(1, viewModel, EVSearchViewModel::class.java, "onFilterChanged", "onFilterChanged(Ldk/brarono/okbilistkit/components/models/places_search/AutoCompleteSearchFilter;)V", 0, 4)
                composer.updateRememberedValue(modifier2)
            } else {
                modifier2 = modifier as Function1<*, *>
            }

            // The trailing null leaves the modifier at its default. Passing 0 as flags makes the
            // content compare all of its own arguments.
            EVSearchBottomSheetContent(
                query,
                isPendingSelection,
                pendingBoundsEntry,
                entries,
                filter,
                this.firstCapture as Function0<*>,
                function1,
                function2,
                function3,
                function4,
                function5,
                modifier2,
                null,
                composer,
                0,
                0
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }

    private fun renderMessagesConsentSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val column = p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int

        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -2123713708,
                    changed,
                    -1,
                    "dk.brarono.profile.messages.ui.MessagesConsentBottomSheet.<anonymous> (MessagesConsentBottomSheet.kt:86)"
                )
            }
            // Flags of 0 make ConsentContent compare its mode and both callbacks itself.
            MessagesConsentBottomSheet.ConsentContent(
                this.firstCapture as MessagesBottomSheetMode,
                this.secondCapture as Function0<*>,
                this.thirdCapture as Function0<*>,
                composer,
                0
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }

    private fun renderAssistanceFaq(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = p3 as Int
        var changed2 = changed
        // The padding slot in bits 1 to 2 is 0 when the caller made no comparison, so this lambda
        // compares paddingValues itself and records 4 for changed or 2 for same before deciding
        // whether to skip.
        if ((changed and 6) == 0) {
            changed2 = changed or if (composer.changed(paddingValues)) 4 else 2
        }

        // Runs unless the masked flags equal 18, which happens only with bit 4 set, the padding
        // slot at 2 (same) and force bit 0 clear. Example: changed 16 with unchanged padding gives
        // changed2 18, 18 and 0x13 is 18, so the body is skipped. Changed 17 gives 19, so it runs.
        if (composer.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -715915991,
                    changed2,
                    -1,
                    "dk.brarono.assistance.AssistanceFaqScreen.<anonymous> (AssistanceFaqScreen.kt:40)"
                )
            }
            // Order is fillMaxSize, background, then padding, so the brush also paints behind the
            // top inset. Only the top value from paddingValues is used, so its bottom and side
            // insets are not applied here.
            val modifier = PaddingKt.`padding_qDBjuR0$default`(
                BackgroundKt.`background$default`(
                    SizeKt.`fillMaxSize$default`(
                        Modifier.Companion,
                        0.0f,
                        1,
                        null
                    ),
                    this.firstCapture as Brush,
                    null,
                    0.0f,
                    6,
                    null
                ),
                0.0f,
                paddingValues.calculateTopPadding_D9Ej5fM(),
                0.0f,
                0.0f,
                13,
                null
            )
            val measurePolicy =
                BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false)
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(
                composer,
                0
            ).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            // materializeModifier resolves composed modifiers against this composition's locals.
            // It must run before the node is set up, because the result is written to the node
            // below.
            val materialized = ComposedModifierKt.materializeModifier(
                composer,
                modifier
            )
            val constructor = ComposeUiNode.Companion.getConstructor()
            // A null applier means this code is running outside a UI composition, and
            // invalidApplier stops it right here.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition a new layout node is created. On later passes the existing one
            // is reused, so its state is kept.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructorImpl = Updater.constructor_impl(composer)
            val applyNodeUpdates = ComposeHelpers.applyNodeUpdates(
                ComposeUiNode.Companion,
                constructorImpl,
                measurePolicy,
                constructorImpl,
                currentCompositionLocalMap
            )
            // The composite key hash is written only on insert, or when the stored value differs
            // from the current hash, which avoids a write on every recomposition.
            if (constructorImpl.getInserting() || constructorImpl.rememberedValue() != Integer.valueOf(
                    currentCompositeKeyHashCode
                )
            ) {
                ComposeHelpers.rememberAndApply(
                    applyNodeUpdates,
                    currentCompositeKeyHashCode,
                    constructorImpl,
                    currentCompositeKeyHashCode
                )
            }
            // The modifier is set after the measure policy and locals, so it sees the node fully
            // configured.
            Updater.set_impl_2(
                constructorImpl,
                materialized,
                ComposeUiNode.Companion.getSetModifier()
            )
            BoxScopeInstance.INSTANCE
            FaqContentWithViewModel(
                null,
                this.secondCapture as Set<*>,
                this.thirdCapture as LazyListState,
                null,
                composer,
                0,
                9
            )
            // Closes the node opened by startReusableNode. Every exit from this block must reach
            // this call, or later nodes attach to the wrong parent.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }

    private fun renderBrareRix(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = p3 as Int
        var changed2 = changed
        if ((changed and 6) == 0) {
            changed2 = changed or if (composer.changed(paddingValues)) 4 else 2
        }

        if (composer.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -358288455,
                    changed2,
                    -1,
                    "dk.brarono.consumption_overview_feature.ui.views.BrareRix.<anonymous> (BrareRix.kt:84)"
                )
            }
            // Padding comes before the background, so the background fills only the area inside
            // the insets. fillMaxSize then applies inside that padding.
            val modifier = SizeKt.`fillMaxSize$default`(
                BackgroundKt.`background_bw27NRU$default`(
                    PaddingKt.padding(
                        Modifier.Companion,
                        paddingValues
                    ),
                    AppColors.background,
                    null,
                    2,
                    null
                ),
                0.0f,
                1,
                null
            )
            val measurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(),
                composer,
                0
            )
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(
                composer,
                0
            ).hashCode()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materialized = ComposedModifierKt.materializeModifier(
                composer,
                modifier
            )
            val constructor = ComposeUiNode.Companion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val constructorImpl = Updater.constructor_impl(composer)
            val applyNodeUpdates = ComposeHelpers.applyNodeUpdates(
                ComposeUiNode.Companion,
                constructorImpl,
                measurePolicy,
                constructorImpl,
                currentCompositionLocalMap
            )
            if (constructorImpl.getInserting() || constructorImpl.rememberedValue() != Integer.valueOf(
                    currentCompositeKeyHashCode
                )
            ) {
                ComposeHelpers.rememberAndApply(
                    applyNodeUpdates,
                    currentCompositeKeyHashCode,
                    constructorImpl,
                    currentCompositeKeyHashCode
                )
            }
            Updater.set_impl_2(
                constructorImpl,
                materialized,
                ComposeUiNode.Companion.getSetModifier()
            )
            ColumnScopeInstance.INSTANCE
            BrareRixViews.PeriodSelectorRow(
                this.firstCapture as BrareRixState,
                this.secondCapture as Function1<*, *>,
                composer,
                0
            )
            // Uses changed(), so a new but equal function keeps the old wrapper. Only an unequal
            // one rebuilds it.
            val tracedLambdaValue = composer.changed(this.thirdCapture as Function1<*, *>)
            val rememberedValue = composer.rememberedValue()
            val function1: Any
            if (tracedLambdaValue || rememberedValue == Composer.Empty) {
                function1 = androidx.compose.runtime.snapshots.b_2(this.thirdCapture as Function1<*, *>, 25)
                composer.updateRememberedValue(function1)
            } else {
                function1 = rememberedValue as Any
            }
            // The same state and callback go to both the period row and the pager, so the two
            // always show the same period.
            BrareRixViews.SheetsPager(
                this.firstCapture as BrareRixState,
                this.secondCapture as Function1<*, *>,
                function1 as Function1<*, *>,
                composer,
                0
            )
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
     * The captures are typed Any? and cast only when a branch runs, so a capture of the wrong type
     * fails with a ClassCastException here, on the first call, not when the object is built. For
     * the composable branches p2 is the Composer and p3 is the Int changed-flag word.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseIndex without its own branch, negative values included, falls through to the
        // vehicle row in the else branch, so an index meant for a new body must get its own
        // branch.
        return when (this.caseIndex) {
            0 -> CarouselItemScopeImpl.a(this.firstCapture as CarouselItemScopeImpl, this.secondCapture as Shape, this.thirdCapture as Density, p1 as Path, p2 as Size, p3 as LayoutDirection)
            1 -> {
                val drawScopeRenderer = this.firstCapture as DrawScopeRenderer
                val drawScope = this.secondCapture as DrawScope
                val canvas = this.thirdCapture as Canvas
                val rect = p1 as Rect
                val bar = p2 as Bar<Int>
                p3 as Rect
                drawScopeRenderer.draw(drawScope, canvas, rect, bar)
                Unit
            }
            2 -> {
                val function = this.firstCapture as Function1<Any?, Any?>
                val state: State<*> = this.secondCapture as MutableState<*>
                val intState: IntState = this.thirdCapture as MutableIntState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            566995737,
                            changed,
                            -1,
                            "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.Pill.<anonymous>.<anonymous> (Pill.kt:199)"
                        )
                    }
                    // The state's text wins when present. Otherwise a positive index maps through
                    // the function to a TimePickerOption label, and an index of 0 or below uses
                    // nd_2.B with the current Date, so the text changes with the clock.
                    var text = state.value as String?
                    if (text == null) {
                        text = if (intState.intValue > 0) {
                            (function.invoke(intState.intValue) as TimePickerOption).label.value as String
                        } else {
                            nd_2.B(Date())
                        }
                    }
                    // fillMaxSize first, then a 12dp top inset, so the text is centred in the area
                    // below that inset.
                    val modifier = PaddingKt.`padding_qDBjuR0$default`(
                        SizeKt.`fillMaxSize$default`(
                            Modifier.Companion,
                            0.0f,
                            1,
                            null
                        ),
                        0.0f,
                        Dp.constructor_impl(12f),
                        0.0f,
                        0.0f,
                        13,
                        null
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1902577338,
                            0,
                            -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                        )
                    }
                    composer.consume(OKThemeLocals.localCviTypography) as CviTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val bodySmallBold = CviTypography.bodySmallBold
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1186512686,
                            0,
                            -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                        )
                    }
                    composer.consume(OKThemeLocals.localAppCviColors) as AppCviColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // Centred text in bodySmallBold and red100. The flag 48 passed on tells Text
                    // its modifier argument needs no comparison.
                    TextKt.Text_Nvy7gAk(
                        text,
                        modifier,
                        AppCviColors.red100,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodySmallBold,
                        composer,
                        48,
                        0,
                        130040
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val uiState = this.firstCapture as WashPreferencesUiState
                val composer = p2 as Composer
                val changed = p3 as Int
                // This branch has no skip check. It recomposes in full whenever it is invoked, and
                // the changed flags are used only for tracing.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1852921627,
                        changed,
                        -1,
                        "dk.brarono.profile.wash_preferences.WashPreferencesScreenContent.<anonymous> (WashPreferencesScreen.kt:63)"
                    )
                }
                // The title and the fallback message both use an_error_occured, so with no
                // errorMessage the dialog shows the same text twice.
                val title = StringResources_androidKt.stringResource(
                    dk.brarono.okbilistkit.R.string.an_error_occured,
                    composer,
                    0
                )
                var message = uiState.errorMessage
                if (message == null) {
                    message = androidx.room.coroutines.b_2.f(
                        composer,
                        -1753739740,
                        dk.brarono.okbilistkit.R.string.an_error_occured,
                        composer,
                        0
                    )
                } else {
                    // This empty group mirrors the group the fallback call opens in the other
                    // branch, so the slot layout stays aligned when errorMessage goes between null
                    // and non-null.
                    composer.startReplaceGroup(-1753740484)
                    composer.endReplaceGroup()
                }
                // uiState.isLoading is passed on every pass, so the dialog reflects loading
                // without being rebuilt. The second and third captures are the two actions, in
                // that order.
                ComposeActionDialog.showActionDialog(
                    title,
                    message,
                    StringResources_androidKt.stringResource(dk.brarono.okdevicekit.R.string.cancel, composer, 0),
                    null,
                    StringResources_androidKt.stringResource(
                        dk.brarono.okbilistkit.R.string.try_again,
                        composer,
                        0
                    ),
                    null,
                    uiState.isLoading,
                    false,
                    true,
                    null,
                    this.secondCapture as Function0<*>,
                    this.thirdCapture as Function0<*>,
                    composer,
                    100663296,
                    0,
                    680
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                Unit
            }
            4 -> {
                val settingsState = this.firstCapture as AndroidAutoSettingsState
                val function = this.secondCapture as Function0<*>
                val function1 = this.thirdCapture as Function0<*>
                val paddingValues = p1 as PaddingValues
                var changed2 = p3 as Int
                val composer = p2 as Composer
                if ((changed2 and 6) == 0) {
                    // Same slot rule as elsewhere: 4 when the padding changed, 2 when it did not,
                    // and only when the caller left the slot empty.
                    changed2 = changed2 or (if (!composer.changed(paddingValues)) 2 else 4)
                }
                if (composer.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1653658277,
                            changed2,
                            -1,
                            "dk.brarono.profile.settings.auto.AndroidAutoSettingsContent.<anonymous> (AndroidAutoSettingsScreen.kt:82)"
                        )
                    }
                    // AnimatedContent animates whenever setupState changes by equals. The label
                    // only names the transition for tooling. The content lambda is kept by
                    // rememberComposableLambda, so the same instance survives recomposition while
                    // its captures are updated.
                    AnimatedContentKt.AnimatedContent(
                        settingsState.setupState,
                        PaddingKt.padding(Modifier.Companion, paddingValues),
                        null,
                        null,
                        "AndroidAutoSettingsContent",
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1537220040,
                            true,
                            SettingsContentLambda(settingsState, function, 2, function1),
                            composer,
                            54
                        ),
                        composer,
                        1597440,
                        44
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        571686828,
                        changed,
                        -1,
                        "dk.brarono.evcharging.home.feature.map.mini_card.RennoFenMiniCardLayout.<anonymous>.<anonymous> (RennoFenMiniCardLayout.kt:78)"
                    )
                }
                val button = this.firstCapture as MiniCardPage
                val stationViewModel = this.secondCapture as StationViewModel
                val context = this.thirdCapture as Context
                // A null price text becomes an empty string, so the button is still shown, with no
                // label.
                val text = button.priceButtonState.text ?: ""
                // The handler is rebuilt if any of the three captures becomes a different
                // instance. Otherwise OKToastButton receives the same Function0 and can skip.
                val rememberedValue =
                    composer.changedInstance(button) or composer.changedInstance(
                        stationViewModel
                    ) or composer.changedInstance(context)
                var buttonAction = composer.rememberedValue()
                if (rememberedValue || buttonAction == Composer.Empty) {
                    buttonAction = MiniCardActionHandler(button, stationViewModel, context, 1)
                    composer.updateRememberedValue(buttonAction)
                }
                OKToastButton(
                    0,
                    0L,
                    0L,
                    composer,
                    null,
                    text,
                    buttonAction as Function0<*>
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                Unit
            }
            6 -> {
                val locations = this.firstCapture as List<*>
                val mapId = this.secondCapture as String
                val state = this.thirdCapture as State<*>
                val imageState = p1 as AsyncImageState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1064578450,
                        changed,
                        -1,
                        "dk.brarono.evcharging.remote.guest_charging.access_groups.AccessGroupCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessGroupCard.kt:157)"
                    )
                }
                // While p1 is loading only the shimmer is shown and the map is not built. The two
                // replace groups have different keys, so switching between them replaces the
                // content and does not update it.
                if (imageState is AsyncImageLoading) {
                    composer.startReplaceGroup(818197362)
                    ShimmerEffectKt.LoadingShimmerEffect(null, ComposableContentHolder.content, composer, 48, 1)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(818622310)
                    // The image comes from the captured state, not from p1. Only a PressEvent
                    // carries a result image, so for any other state, or null, the map is drawn
                    // with a null bitmap.
                    val value = state.value as AsyncImageState?
                    val pressEvent: PressEvent? = if (value is PressEvent) value else null
                    val image = if (pressEvent != null) pressEvent.result.image else null
                    val bitmap: Bitmap? = if (image != null) ImageConversions.toBitmap(image) else null
                    // The list is pre-sized from locations, with 10 used when the size cannot be
                    // read. An empty locations list gives an empty coordinate list.
                    val list = ArrayList<LatLng>(CollectionUtils.collectionSizeOrDefault(locations, 10))
                    for (location in locations) {
                        // Every element must be an AccessGroupLocationUI. Any other element fails
                        // the cast while composing.
                        val coordinates = (location as AccessGroupLocationUI).coordinates
                        list.add(LatLng(coordinates.latitude, coordinates.longitude))
                    }
                    AccessGroupStaticMap.StaticMap(mapId, bitmap, xd_2.c(list), null, composer, 0)
                    composer.endReplaceGroup()
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                Unit
            }
            7 -> {
                val uiState = this.firstCapture as SharedVehicleListUiState
                val vehicle = this.secondCapture as OKCardVehicleProviderVehicle
                val function = this.thirdCapture as Function1<*, *>
                val changed2 = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed2 and 0x11) != 16, changed2 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1305339631,
                            changed2,
                            -1,
                            "dk.brarono.feature.common.station.popover.shared.SharedVehicleListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SharedVehicleListView.kt:122)"
                        )
                    }
                    val suggestedVehicle = uiState.suggestedVehicle
                    // When no vehicle is suggested, null is compared with vehicle.name, so the
                    // result is true only if that name is null as well. Matching goes by name
                    // alone, so two vehicles with the same name both count as suggested.
                    val isSuggested = (if (suggestedVehicle != null) suggestedVehicle.name else null) == vehicle.name
                    val enableItems = uiState.enableItems
                    // Highlighting needs both the name match and highlightSuggested. A suggested
                    // vehicle is shown plain when the flag is off.
                    val isHighlighted = isSuggested && uiState.highlightSuggested
                    // The click action is rebuilt when the function is no longer equal or the
                    // vehicle is a different instance. Otherwise the same Function0 is passed on
                    // so vehicleListItem can skip.
                    val shouldRemember = composer.changed(function) or composer.changedInstance(vehicle)
                    var onClick = composer.rememberedValue()
                    if (shouldRemember || onClick == Composer.Empty) {
                        onClick = CapturedAction(25, function, vehicle)
                        composer.updateRememberedValue(onClick)
                    }
                    vehicleListItem(vehicle, enableItems, isHighlighted, onClick as Function0<*>, null, true, composer, 196608, 16)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val changed = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            113024440,
                            changed,
                            -1,
                            "dk.brarono.profile.free_wash_details.WashProgramDetailsBottomSheet.<anonymous> (WashProgramDetailsBottomSheet.kt:94)"
                        )
                    }
                    // navigationBarsPadding is added after the captured modifier, so it applies
                    // inside whatever that modifier sets.
                    WashProgramDetailsSheets.WashProgramDetailsContent(
                        this.secondCapture as IncludedInSubscriptionProduct,
                        WindowInsetsPadding_androidKt.navigationBarsPadding(this.firstCapture as Modifier),
                        this.thirdCapture as Function0<*>,
                        composer,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val title = this.firstCapture as String
                val subtitle = this.secondCapture as String
                val discountText = this.thirdCapture as String?
                val changed = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -725238841,
                            changed,
                            -1,
                            "dk.brarono.profile.free_wash_details.uicomponents.AvailableVelteTecCard.<anonymous>.<anonymous> (VelteTecCards.kt:147)"
                        )
                    }
                    val companion = Modifier.Companion
                    // One value, 15dp, serves as the horizontal padding, the gap before the
                    // discount row and the trailing spacing after it.
                    val spacing = 15f
                    // Horizontal padding only. Vertical space comes from the spacers.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        companion,
                        Dp.constructor_impl(spacing),
                        0.0f,
                        2,
                        null
                    )
                    val arrangement = Arrangement.INSTANCE
                    val top = arrangement.getTop()
                    val alignment = Alignment.Companion
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        top,
                        alignment.getStart(),
                        composer,
                        0
                    )
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(
                        composer,
                        0
                    ).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl = Updater.constructor_impl(composer)
                    val applyNodeUpdates = ComposeHelpers.applyNodeUpdates(
                        nodeCompanion,
                        constructorImpl,
                        measurePolicy,
                        constructorImpl,
                        currentCompositionLocalMap
                    )
                    if (constructorImpl.getInserting() || constructorImpl.rememberedValue() != Integer.valueOf(
                            currentCompositeKeyHashCode
                        )
                    ) {
                        ComposeHelpers.rememberAndApply(
                            applyNodeUpdates,
                            currentCompositeKeyHashCode,
                            constructorImpl,
                            currentCompositeKeyHashCode
                        )
                    }
                    Updater.set_impl_2(
                        constructorImpl,
                        materialized,
                        nodeCompanion.getSetModifier()
                    )
                    ColumnScopeInstance.INSTANCE
                    // 22dp above the title and 5dp between title and subtitle.
                    VSpacer(Dp.constructor_impl(22f), 6, 2, composer, null)
                    OkThemeAccess.typography(composer)
                    val labelLargeBold = CviTypography.labelLargeBold
                    OkThemeAccess.colors(composer, 0)
                    TextKt.Text_Nvy7gAk(
                        title,
                        null,
                        StatusColors.Primary,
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
                        labelLargeBold,
                        composer,
                        0,
                        0,
                        131066
                    )
                    VSpacer(Dp.constructor_impl(5f), 6, 2, composer, null)
                    OkThemeAccess.typography(composer)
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
                        CviTypography.bodySmall,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // The discount row appears only when discountText is non-null. An empty string
                    // still draws the row.
                    if (discountText != null) {
                        composer.startReplaceGroup(991052840)
                        VSpacer(Dp.constructor_impl(spacing), 6, 2, composer, null)
                        val modifier2 = l5_2.g(
                            SizeKt.`fillMaxWidth$default`(
                                companion,
                                0.0f,
                                1,
                                null
                            ),
                            12
                        )
                        OkThemeAccess.colors(composer, 0)
                        // Padding is applied inside the background, so the 8dp horizontal and 7dp
                        // vertical space is filled with the Justify colour.
                        val modifier3 = PaddingKt.padding_VpY3zN4(
                            BackgroundKt.`background_bw27NRU$default`(
                                modifier2,
                                StatusColors.Justify,
                                null,
                                2,
                                null
                            ),
                            Dp.constructor_impl(8f),
                            Dp.constructor_impl(7f)
                        )
                        val centerVertically = alignment.getCenterVertically()
                        // The icon and discount text are centred vertically against each other.
                        val measurePolicy2 = RowKt.rowMeasurePolicy(
                            arrangement.getStart(),
                            centerVertically,
                            composer,
                            48
                        )
                        val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(
                            composer,
                            0
                        ).hashCode()
                        val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                        val materialized2 = ComposedModifierKt.materializeModifier(
                            composer,
                            modifier3
                        )
                        val constructor2 = nodeCompanion.getConstructor()
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(constructor2)
                        } else {
                            composer.useNode()
                        }
                        val constructorImpl2 = Updater.constructor_impl(composer)
                        val applyNodeUpdates2 = ComposeHelpers.applyNodeUpdates(
                            nodeCompanion,
                            constructorImpl2,
                            measurePolicy2,
                            constructorImpl2,
                            currentCompositionLocalMap2
                        )
                        if (constructorImpl2.getInserting() || constructorImpl2.rememberedValue() != Integer.valueOf(
                                currentCompositeKeyHashCode2
                            )
                        ) {
                            ComposeHelpers.rememberAndApply(
                                applyNodeUpdates2,
                                currentCompositeKeyHashCode2,
                                constructorImpl2,
                                currentCompositeKeyHashCode2
                            )
                        }
                        Updater.set_impl_2(
                            constructorImpl2,
                            materialized2,
                            nodeCompanion.getSetModifier()
                        )
                        RowScopeInstance.INSTANCE
                        // The null content description marks the icon as decorative. The discount
                        // text carries the meaning.
                        ImageKt.Image(
                            PainterResources_androidKt.painterResource(
                                dk.ok.android.obrono.R.drawable.icon_veltetec_discount,
                                composer,
                                0
                            ),
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            48,
                            124
                        )
                        // 4dp between the icon and the discount text.
                        HSpacer(Dp.constructor_impl(4f), null, composer, 6)
                        OkThemeAccess.typography(composer)
                        val labelMedium = CviTypography.labelMedium
                        OkThemeAccess.colors(composer, 0)
                        TextKt.Text_Nvy7gAk(
                            discountText,
                            null,
                            StatusColors.Danger,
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
                            labelMedium,
                            composer,
                            0,
                            0,
                            131066
                        )
                        // This closes the discount Row. The Column is closed after the branches,
                        // so the two endNode calls must stay in this order.
                        composer.endNode()
                        ComposeHelpers.applyDpModifier(spacing, 6, 2, composer, null)
                    } else {
                        composer.startReplaceGroup(992164655)
                        // With no discount row the trailing value is 27 instead of the 15 used
                        // after the row.
                        ComposeHelpers.applyDpModifier(27f, 6, 2, composer, null)
                    }
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val text = this.firstCapture as String
                val provider = this.secondCapture as ColorProvider
                val text2 = this.thirdCapture as String
                val changed = p3 as Int
                val composer = p2 as Composer
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1084496168,
                        changed,
                        -1,
                        "dk.brarono.appwidgets.ui.large.states.StatusText.<anonymous>.<anonymous> (EVBraleTor.kt:179)"
                    )
                }
                // Both lines use the same provider, 14sp and medium weight, so the two texts
                // always look alike.
                val sp = TextUnitKt.getSp(14)
                val fontWeightCompanion = FontWeight.Companion
                val medium = fontWeightCompanion.getMedium_WjrlUT0()
                // maxLines is 1, so each status line is cut to a single line in the widget.
                androidx.glance.text.TextKt.Text(
                    text,
                    null,
                    androidx.glance.text.TextStyle(
                        provider,
                        TextUnit.box_impl(sp),
                        FontWeight.box_impl(medium),
                        null,
                        null,
                        null,
                        null,
                        120,
                        null
                    ),
                    1,
                    composer,
                    3072,
                    2
                )
                val sp2 = TextUnitKt.getSp(14)
                val medium2 = fontWeightCompanion.getMedium_WjrlUT0()
                androidx.glance.text.TextKt.Text(
                    text2,
                    null,
                    androidx.glance.text.TextStyle(
                        provider,
                        TextUnit.box_impl(sp2),
                        FontWeight.box_impl(medium2),
                        null,
                        null,
                        null,
                        null,
                        120,
                        null
                    ),
                    1,
                    composer,
                    3072,
                    2
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                Unit
            }
            11 -> {
                val changed = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -335746095,
                            changed,
                            -1,
                            "dk.brarono.common.ui.layouts.ui.daldatra.DaldaTraNavigation.<anonymous>.<anonymous>.<anonymous> (DaldaTraScreen.kt:167)"
                        )
                    }
                    // The card background comes from a colour resource read under the current
                    // configuration, so it follows theme changes on recomposition.
                    val cardBackgroundColorRes = (this.firstCapture as DaldaTraState).cardBackgroundColorRes
                    val modifier = BackgroundKt.`background_bw27NRU$default`(
                        Modifier.Companion,
                        ColorResources_androidKt.colorResource(cardBackgroundColorRes, composer, 0),
                        null,
                        2,
                        null
                    )
                    val measurePolicy =
                        BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false)
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(
                        composer,
                        0
                    ).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier
                    )
                    val constructor = ComposeUiNode.Companion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl = Updater.constructor_impl(composer)
                    val applyNodeUpdates = ComposeHelpers.applyNodeUpdates(
                        ComposeUiNode.Companion,
                        constructorImpl,
                        measurePolicy,
                        constructorImpl,
                        currentCompositionLocalMap
                    )
                    if (constructorImpl.getInserting() || constructorImpl.rememberedValue() != Integer.valueOf(
                            currentCompositeKeyHashCode
                        )
                    ) {
                        ComposeHelpers.rememberAndApply(
                            applyNodeUpdates,
                            currentCompositeKeyHashCode,
                            constructorImpl,
                            currentCompositeKeyHashCode
                        )
                    }
                    Updater.set_impl_2(
                        constructorImpl,
                        materialized,
                        ComposeUiNode.Companion.getSetModifier()
                    )
                    // Slot content from secondCapture is called inside the Box with the captured
                    // item and changed flags of 0, so it makes its own comparisons.
                    BoxScopeInstance.INSTANCE
                    (this.secondCapture as Function3<Any?, Any?, Any?, Any?>).invoke(
                        this.thirdCapture as DaldaTraItem,
                        composer,
                        0
                    )
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // p1 is the item supplied by the caller on each call. The view model, height state
                // and modifier stay fixed for the life of this lambda.
                val cardItem = p1 as DaldaTraItem
                var changed2 = p3 as Int
                val composer = p2 as Composer
                if ((changed2 and 6) == 0) {
                    // When bit 8 of the flags is clear the item is compared with changed(),
                    // otherwise with changedInstance(). Either way the slot is then set to 4 when
                    // the item differs and 2 when it is the same.
                    val itemChanged = if ((changed2 and 8) == 0) composer.changed(cardItem) else composer.changedInstance(cardItem)
                    changed2 = changed2 or (if (itemChanged) 4 else 2)
                }
                // Skips only when the item slot reads "same" and nothing forces a run. The child
                // then gets changed2 and 0xe, the first-argument bits 1 to 3, so it can reuse this
                // comparison. The Dp is read from the captured State during this call, so a change
                // to that State recomposes this lambda.
                if (composer.shouldExecute((changed2 and 0x13) != 18, changed2 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1471622189,
                            changed2,
                            -1,
                            "dk.brarono.common.ui.layouts.ui.daldatra.DaldaTraScreen.<anonymous> (DaldaTraScreen.kt:76)"
                        )
                    }
                    (this.firstCapture as DaldaTraViewModel).CardItemContent_rAjV9yQ(
                        cardItem,
                        ((this.thirdCapture as State<*>).value as Dp).unbox_impl(),
                        this.secondCapture as Modifier,
                        composer,
                        changed2 and 0xe
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val changed2 = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed2 and 0x11) != 16, changed2 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1785962640,
                            changed2,
                            -1,
                            "dk.brarono.profile.user.SheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserScreen.kt:538)"
                        )
                    }
                    // The same MutableState feeds both the visibility callback and isChecked, so
                    // updates made through the callback show up here on the next pass.
                    val state = this.thirdCapture as MutableState<*>
                    var rememberedValue = composer.rememberedValue()
                    // Has no key, so the scope is created once on first composition and then
                    // reused on every later pass. It is tied to this composition and is cancelled
                    // when the composition leaves.
                    if (rememberedValue == Composer.Empty) {
                        // EmptyCoroutineContext adds nothing, so the scope's context comes from
                        // the composition alone.
                        rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val coroutineScope = rememberedValue as e0_2
                    // While the remembered scope stays the same instance, the visibility callback
                    // is built once and keeps the same identity, so the modifier below is not
                    // rebuilt on every pass.
                    val scopeChanged = composer.changedInstance(coroutineScope)
                    var onVisibilityChanged = composer.rememberedValue()
                    if (scopeChanged || onVisibilityChanged == Composer.Empty) {
                        onVisibilityChanged = SwitchingCallback(23, coroutineScope, state)
                        composer.updateRememberedValue(onVisibilityChanged)
                    }
                    // Only the callback is given; the other visibility parameters keep their
                    // defaults.
                    val horizontalPagerIndicator =
                        OnVisibilityChangedModifierKt.`onVisibilityChanged$default`(
                            Modifier.Companion,
                            0L,
                            0.0f,
                            null,
                            onVisibilityChanged as Function1<*, *>,
                            7,
                            null
                        )
                    // The MutableState must hold a non-null Boolean. A null or other value fails
                    // the cast during composition.
                    val isChecked = state.value as Boolean
                    // This remember and the next are both keyed on the same secondCapture using
                    // equals. A new but equal function keeps the old wrappers, and any unequal one
                    // rebuilds both.
                    val tracedLambdaValue2 = composer.changed(this.secondCapture as Function1<*, *>)
                    val rememberedValue2 = composer.rememberedValue()
                    val function1Value = if (tracedLambdaValue2 || rememberedValue2 == Composer.Empty) {
                        androidx.compose.runtime.snapshots.b_2(this.secondCapture as Function1<*, *>, 17)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        rememberedValue2
                    }
                    val tracedLambdaValue3 = composer.changed(this.secondCapture as Function1<*, *>)
                    val rememberedValue3 = composer.rememberedValue()
                    val function0Value = if (tracedLambdaValue3 || rememberedValue3 == Composer.Empty) {
                        OnboardingNavigationAction(this.secondCapture as Function1<*, *>, 11)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        rememberedValue3
                    }
                    VehicleAccountingSection.VehicleAccountingList(
                        this.firstCapture as BrareRixBase,
                        function1Value as Function1<*, *>,
                        isChecked,
                        horizontalPagerIndicator,
                        function0Value as Function0<*>,
                        composer,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val changed = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1477543439,
                            changed,
                            -1,
                            "dk.brarono.profile.user.SheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserScreen.kt:560)"
                        )
                    }
                    // Keyed on the function by equals, so an equal replacement keeps the
                    // remembered wrapper.
                    val tracedLambdaValue = composer.changed(this.thirdCapture as Function1<*, *>)
                    val rememberedValue = composer.rememberedValue()
                    val function1Value = if (tracedLambdaValue || rememberedValue == Composer.Empty) {
                        androidx.compose.runtime.snapshots.b_2(this.thirdCapture as Function1<*, *>, 18)
                            .also { composer.updateRememberedValue(it) }
                    } else {
                        rememberedValue
                    }
                    VehicleSection.vehicleSectionRow(
                        this.firstCapture as List<*>,
                        this.secondCapture as Function0<*>,
                        null,
                        function1Value as Function1<*, *>,
                        composer,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val changed = p3 as Int
                val composer = p2 as Composer
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1191164100,
                            changed,
                            -1,
                            "dk.brarono.profile.user.SheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserScreen.kt:571)"
                        )
                    }
                    // Keyed on the function by equals, as in the branches above.
                    val tracedLambdaValue = composer.changed(this.thirdCapture as Function1<*, *>)
                    val rememberedValue = composer.rememberedValue()
                    val function0Value = if (tracedLambdaValue || rememberedValue == Composer.Empty) {
                        OnboardingNavigationAction(
                            this.thirdCapture as Function1<*, *>,
                            8
                        ).also { composer.updateRememberedValue(it) }
                    } else {
                        rememberedValue
                    }
                    paymentOverviewsSection(
                        this.firstCapture as PurchaseOverviewsUiState,
                        this.secondCapture as Function1<*, *>,
                        null,
                        function0Value as Function0<*>,
                        composer,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // From here on each index forwards to a named helper with the same three arguments.
            16 ->
                renderHomeAppSwitchContent(p1, p2, p3)
            17 ->
                renderEvChargerItem(p1, p2, p3)
            18 ->
                renderEvChargingStations(p1, p2, p3)
            19 ->
                renderVehicleSelection(p1, p2, p3)
            20 ->
                renderEvSearchBottomSheet(p1, p2, p3)
            21 ->
                renderMessagesConsentSheet(p1, p2, p3)
            22 ->
                renderAssistanceFaq(p1, p2, p3)
            23 ->
                renderBrareRix(p1, p2, p3)
            else -> {
                // Only caseIndex values without a branch reach here, so type, title and subtitle
                // must be captured in that order.
                val type = this.firstCapture as VehicleType
                // title may be null, and the layout then drops the title line and its 3dp gap.
                // subtitle must not be null.
                val title = this.secondCapture as String?
                val subtitle = this.thirdCapture as String
                val composer = p2 as Composer
                val changed = p3 as Int

                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            517046322,
                            changed,
                            -1,
                            "dk.brarono.profile.user.vehiclesection.VehicleSection.<anonymous> (VehicleSection.kt:148)"
                        )
                    }
                    val companion = Modifier.Companion
                    // 16dp on every side of the row.
                    val modifier = PaddingKt.padding_3ABfNKs(
                        companion,
                        Dp.constructor_impl(16f)
                    )
                    val arrangement = Arrangement.INSTANCE
                    // SpaceBetween together with the weighted spacer at the end keeps the icon and
                    // texts at the start.
                    val spaceBetween = arrangement.getSpaceBetween()
                    val alignment = Alignment.Companion
                    val measurePolicy = RowKt.rowMeasurePolicy(
                        spaceBetween,
                        alignment.getCenterVertically(),
                        composer,
                        54
                    )
                    val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(
                        composer,
                        0
                    ).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl = Updater.constructor_impl(composer)
                    val applyNodeUpdates = ComposeHelpers.applyNodeUpdates(
                        nodeCompanion,
                        constructorImpl,
                        measurePolicy,
                        constructorImpl,
                        currentCompositionLocalMap
                    )
                    if (constructorImpl.getInserting() || constructorImpl.rememberedValue() != Integer.valueOf(
                            currentCompositeKeyHashCode
                        )
                    ) {
                        ComposeHelpers.rememberAndApply(
                            applyNodeUpdates,
                            currentCompositeKeyHashCode,
                            constructorImpl,
                            currentCompositeKeyHashCode
                        )
                    }
                    Updater.set_impl_2(
                        constructorImpl,
                        materialized,
                        nodeCompanion.getSetModifier()
                    )
                    val rowScope = RowScopeInstance.INSTANCE
                    // The icon is fixed at 48dp, so icon art of any size takes the same space.
                    val iconModifier = SizeKt.size_3ABfNKs(
                        companion,
                        Dp.constructor_impl(48f)
                    )
                    // Car icon unless the vehicle is one of the other known types
                    var icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_car
                    if (type !is VehicleType.Car) {
                        if (type is VehicleType.Motorcycle) {
                            icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_motorcycle
                        } else if (type is VehicleType.Semi) {
                            icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_truck
                        } else if (type is VehicleType.Van) {
                            icon = dk.ok.android.obrono.R.drawable.icon_profile_vehicle_van
                        }
                    }
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(
                            icon,
                            composer,
                            0
                        ),
                        null,
                        iconModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                    // 14dp between the icon and the text column.
                    HSpacer(Dp.constructor_impl(14f), null, composer, 6)
                    val measurePolicy2 = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(),
                        alignment.getStart(),
                        composer,
                        0
                    )
                    val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(
                        composer,
                        0
                    ).hashCode()
                    val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
                    // The inner column has no modifier, so it is only as wide as its longest line.
                    val materialized2 = ComposedModifierKt.materializeModifier(
                        composer,
                        companion
                    )
                    val constructor2 = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl2 = Updater.constructor_impl(composer)
                    val applyNodeUpdates2 = ComposeHelpers.applyNodeUpdates(
                        nodeCompanion,
                        constructorImpl2,
                        measurePolicy2,
                        constructorImpl2,
                        currentCompositionLocalMap2
                    )
                    if (constructorImpl2.getInserting() || constructorImpl2.rememberedValue() != Integer.valueOf(
                            currentCompositeKeyHashCode2
                        )
                    ) {
                        ComposeHelpers.rememberAndApply(
                            applyNodeUpdates2,
                            currentCompositeKeyHashCode2,
                            constructorImpl2,
                            currentCompositeKeyHashCode2
                        )
                    }
                    Updater.set_impl_2(
                        constructorImpl2,
                        materialized2,
                        nodeCompanion.getSetModifier()
                    )
                    ColumnScopeInstance.INSTANCE
                    // The title group opens only with a title. The empty group in the else branch
                    // keeps the slot layout aligned.
                    if (title != null) {
                        composer.startReplaceGroup(1223145665)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(
                                1902577338,
                                0,
                                -1,
                                "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                            )
                        }
                        composer.consume(OKThemeLocals.localCviTypography) as CviTypography
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        val titleSmallBold = CviTypography.titleSmallBold
                        val start = TextAlign.Companion.getStart_e0LSkKk()
                        val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                        TextKt.Text_Nvy7gAk(
                            title,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            TextAlign.box_impl(start),
                            0L,
                            ellipsis,
                            false,
                            1,
                            0,
                            null,
                            titleSmallBold,
                            composer,
                            0,
                            24960,
                            109566
                        )
                        // The 3dp gap is added only under a title, so a lone subtitle sits at the
                        // top.
                        ComposeHelpers.applyDpModifier(3f, 6, 2, composer, null)
                    } else {
                        composer.startReplaceGroup(1217223146)
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1902577338,
                            0,
                            -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)"
                        )
                    }
                    composer.consume(OKThemeLocals.localCviTypography) as CviTypography
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val bodyMedium = CviTypography.bodyMedium
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1186512686,
                            0,
                            -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)"
                        )
                    }
                    composer.consume(OKThemeLocals.localAppCviColors) as AppCviColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The subtitle is limited to one line with an ellipsis, in the surface colour
                    // and bodyMedium.
                    TextKt.Text_Nvy7gAk(
                        subtitle,
                        null,
                        AppCviColors.surface,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                        false,
                        1,
                        0,
                        null,
                        bodyMedium,
                        composer,
                        0,
                        24960,
                        110586
                    )
                    // Closes the text column. The spacer that follows belongs to the row.
                    composer.endNode()
                    // weight 1 lets this spacer take all width the icon and texts leave free.
                    SpacerKt.Spacer(
                        RowScope.`weight$default`(
                            rowScope,
                            companion,
                            1.0f,
                            false,
                            2,
                            null
                        ),
                        composer,
                        0
                    )
                    // Closes the row opened at the start of this branch. Both endNode calls must
                    // balance the two startReusableNode calls.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
