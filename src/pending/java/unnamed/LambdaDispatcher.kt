package unnamed

import actions.FragmentActions
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.RectF
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.DarkThemeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.material.TextKt
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.window.DialogWindowProvider
import androidx.navigation3.scene.SinglePaneScene
import coroutinescope.CoroutineLauncher as CoroutineLaunch
import async.JobHandle
import async.JobKey
import async.JobSupportFields
import async.ParentHandle
import app.evcharging.ui.ChargerButtonLayout
import compat.ComposeCompatibleView
import design.OkTheme
import app.bindingadapters.ReceiptState
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.RennoFenScheduleTimePickerDialog
import app.chart.bar.ElectricityGraphData
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistdebug.Debug
import drawing.DrawLambdas
import app.faq.FaqDataEntity
import flowcheck.CheckedCollector
import guide.ChargingGuideFragment
import guide.ChargingGuideKt
import infocard.InfoRowKt
import invitationcard.InvitationDateLabel
import invitationcard.InvitationSelectors
import invitationdetails.DetailSelectors
import loading.LoadingModuleKt
import palette.BrandColors
import palette.ColorTokens
import app.evcharging.flow.ChargeFailedState
import app.evcharging.flow.EvChargingCarCoordinator
import app.evcharging.flow.TorriLor as TorriLorEvent
import placeholder.PlaceholderBlock
import dialogs.DaldaTraDialog
import dialogs.FullScreenPopoverDialog
import app.popover.DaldaTraHeaderIconState
import app.car3.EvChargingReceiptState
import app.car3.RoamingReceiptState
import app.receipts.viewmodel.ReceiptFilterDialog
import receiptfilter.ReceiptFilterState
import app.receipts2.ReceiptEntry
import app.receipts2.ReceiptListViewModel
import app.draggable.LazyItemScroller as ReorderableListState
import app.charging.schedule.Content
import schedule.EVHomeScheduleDialog
import app.charging.schedule.RennoFenSchedulePage
import app.charging.schedule.ScheduleLayoutKt
import scopes.ScopedCoroutine
import app.composables.SwitchingSuspendLambda as ScrollToItemTask
import shape.dk.okbil.appwidgets.ui.large.LargeWidgetConfigurationActivity
import snackbar.OkSnackbarContent
import spacing.Spacers
import strings.CharSearch
import systemui.SystemUiDefaults
import systemui.WindowSystemUiController
import timepicker.TimePickerContent
import torsaria.definitions.PaymentTransactionData
import vehicle.AddVehicleFormState
import vehicleform.AddVehicleFormFields
import widget.LargeWidgetContent
import widgetconfig.WidgetOptionKt
import widgetconfig.WidgetTypeSelection
import kotlin.coroutines.CoroutineContext
import java.text.Collator
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date

/**
 * Shared two-argument function whose behaviour is chosen by [kind]; [captured] holds the
 * value the selected body works on.
 */
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the widget-type chooser for LargeWidgetConfigurationActivity: a title, a description
     * and one option per widget type. It also ties the status bar icon colour to the system theme.
     */
    private fun braleTorConfigurationContent(p0: Any?, p1: Any?): Any? {
        val activity = captured as LargeWidgetConfigurationActivity
        val composer = p0 as Composer
        val changed = p1 as Int
        // When the low two bits of changed equal 2, no parameter changed. In that case the body is
        // skipped unless the composer must run it.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2041415552, changed, -1,
                    "shape.dk.okbil.appwidgets.ui.large.LargeWidgetConfigurationActivity.onCreate.<anonymous> (LargeWidgetConfigurationActivity.kt:54)"
                )
            }
            val scrim = SystemUiDefaults.scrim
            composer.startReplaceableGroup(-715745933)
            composer.startReplaceableGroup(1009281237)
            if (isTraceInProgress()) {
                traceEventStart(
                    1009281237, 0, -1,
                    "com.google.accompanist.systemuicontroller.findWindow (SystemUiController.kt:208)"
                )
            }
            // Prefer the dialog's window, otherwise walk the context chain up to the hosting activity
            val parent = composer.consume(LocalView).parent
            val provider = if (parent is DialogWindowProvider) parent else null
            var window: Window? = provider?.window
            if (window == null) {
                var context: Context = composer.consume(LocalView).context
                while (true) {
                    if (context is Activity) {
                        window = context.window
                        break
                    }
                    // A context that is neither an Activity nor a ContextWrapper ends the walk
                    // with no window.
                    if (context !is ContextWrapper) {
                        window = null
                        break
                    }
                    context = context.baseContext
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventStart(
                    -715745933, 0, -1,
                    "com.google.accompanist.systemuicontroller.rememberSystemUiController (SystemUiController.kt:201)"
                )
            }
            val view = composer.consume(LocalView)
            composer.startReplaceableGroup(-1044852491)
            // The controller is rebuilt whenever the view or the window instance changes;
            // otherwise the remembered one is reused.
            val controllerChanged = composer.changed(view) or composer.changed(window)
            var rememberedController = composer.rememberedValue()
            if (controllerChanged || rememberedController === Composer.Empty) {
                rememberedController = WindowSystemUiController(window, view)
                composer.updateRememberedValue(rememberedController)
            }
            val systemUiController = rememberedController as WindowSystemUiController
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceableGroup()
            // Icons are dark exactly when the system is not in dark theme.
            val darkIcons = !DarkThemeKt.isSystemInDarkTheme(composer, 0)
            // The side effect is recreated only when the controller or the icon choice changes.
            // SideEffect runs it after every successful composition.
            val effectChanged = composer.changed(systemUiController) or composer.changed(darkIcons)
            var rememberedEffect = composer.rememberedValue()
            if (effectChanged || rememberedEffect === Composer.Empty) {
                rememberedEffect = androidx.compose.foundation.text.o(systemUiController, darkIcons, 4)
                composer.updateRememberedValue(rememberedEffect)
            }
            EffectsKt.SideEffect(rememberedEffect as Function0<Unit>, composer, 0)
            val companion = Modifier
            val modifier = WindowInsetsPadding_androidKt.statusBarsPadding(
                PaddingKt.padding_3ABfNKs(
                    BackgroundKt.`background_bw27NRU$default`(
                        SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null),
                        ColorResources_androidKt.colorResource(R.color.widget_background, composer, 0),
                        null, 2, null
                    ),
                    Dp.constructor_impl(32f)
                )
            )
            val arrangement = Arrangement
            val top = arrangement.Top
            val alignment = Alignment
            val policy = ColumnKt.columnMeasurePolicy(top, alignment.Start, composer, 0)
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
            val node = ComposeUiNode.Companion
            val constructor = node.Constructor
            // A layout node may only be emitted while an applier exists. The node is created on
            // first insertion and reused on recomposition.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val columnComposer = Updater.constructor_impl(composer)
            val setHash = NodeUpdates.applyMeasurePolicy(node, columnComposer, policy, columnComposer, localMap)
            // The composite key hash is written only for a new node or when the stored hash
            // differs.
            if (columnComposer.inserting || columnComposer.rememberedValue() != hashCode) {
                NodeUpdates.applyCompositeKeyHash(setHash, hashCode, columnComposer, hashCode)
            }
            Updater.set_impl(columnComposer, materialized, node.SetModifier)
            androidx.room.coroutines.b_2.q(16, companion, composer, 6)
            val title = StringResources_androidKt.stringResource(R.string.shortcuts_widget_configuration_title, composer, 0)
            val titleSize = TextUnitKt.getSp(28)
            val titleColor = ColorResources_androidKt.colorResource(R.color.widget_text, composer, 0)
            TextKt.Text__4IGK_g(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(
                    titleColor, titleSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null
                ), composer, 0, 0, 65534
            )
            androidx.room.coroutines.b_2.q(8, companion, composer, 6)
            val description = StringResources_androidKt.stringResource(R.string.shortcuts_widget_configuration_description, composer, 0)
            val descriptionSize = TextUnitKt.getSp(16)
            val descriptionColor = ColorResources_androidKt.colorResource(R.color.widget_text, composer, 0)
            TextKt.Text__4IGK_g(
                description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(
                    descriptionColor, descriptionSize, null, null, null, null, null, 0L, null, null, null, 0L, null,
                    null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777212, null
                ), composer, 0, 0, 65534
            )
            androidx.room.coroutines.b_2.q(56, companion, composer, 6)
            val rowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement.SpaceEvenly, alignment.Top, composer, 6)
            val rowHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowConstructor = node.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val rowSetHash = NodeUpdates.applyMeasurePolicy(node, rowComposer, rowPolicy, rowComposer, rowLocalMap)
            if (rowComposer.inserting || rowComposer.rememberedValue() != rowHashCode) {
                NodeUpdates.applyCompositeKeyHash(rowSetHash, rowHashCode, rowComposer, rowHashCode)
            }
            Updater.set_impl(rowComposer, rowMaterialized, node.SetModifier)
            OkTheme.brandColors(composer, 0)
            val evColor = BrandColors.evCharging
            OkTheme.brandColors(composer, 0)
            // The selection callback is rebuilt only for a different activity instance. The index
            // 0 goes with the EV option and 1 with the fuel option.
            val evChanged = composer.changedInstance(activity)
            var onEvSelected = composer.rememberedValue()
            if (evChanged || onEvSelected === Composer.Empty) {
                onEvSelected = WidgetTypeSelection(activity, 0)
                composer.updateRememberedValue(onEvSelected)
            }
            WidgetOptionKt.WidgetOption(
                R.drawable.icon_widgets_ev_charging,
                R.string.shortcuts_widget_ev, evColor, evColor, onEvSelected as Function0<Unit>, composer, 0
            )
            val fuelIconColor = OkTheme.colorScheme(composer, 0).accent
            val fuelTextColor = OkTheme.colorScheme(composer, 0).accent
            val fuelChanged = composer.changedInstance(activity)
            var onFuelSelected = composer.rememberedValue()
            if (fuelChanged || onFuelSelected === Composer.Empty) {
                onFuelSelected = WidgetTypeSelection(activity, 1)
                composer.updateRememberedValue(onFuelSelected)
            }
            WidgetOptionKt.WidgetOption(
                R.drawable.icon_widgets_fuel,
                R.string.shortcuts_widget_fuel, fuelIconColor, fuelTextColor, onFuelSelected as Function0<Unit>, composer, 0
            )
            if (androidx.compose.animation.c_2.y(composer)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * The body is chosen by kind. captured, p0 and p1 must have the types that kind casts to, or a
     * ClassCastException is thrown. Any kind not listed, including values above 28, runs the
     * ReceiptFilterDialog body.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = captured as MutableState<*>
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1452785766, changed, -1,
                            "PasswordTextField.<anonymous>.<anonymous> (PasswordTextField.kt:99)"
                        )
                    }
                    val visible = state.value as Boolean
                    var onToggle = composer.rememberedValue()
                    // The toggle is created once for this slot and reused, since it closes over
                    // nothing but the captured state.
                    if (onToggle === Composer.Empty) {
                        onToggle = PasswordVisibilityToggle(state, 0)
                        composer.updateRememberedValue(onToggle)
                    }
                    PasswordTextFieldParts.VisibilityButton(visible, onToggle as Function0<Unit>, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> SnapshotStateObserver.a(captured as SnapshotStateObserver, p0 as Set<*>, p1 as Snapshot)
            // The paragraph's range-for-rect check: a text segment counts when the strategy
            // includes its bounds in the area.
            2 -> (captured as TextInclusionStrategy).isIncluded((p0 as RectF).toComposeRect(), (p1 as RectF).toComposeRect())
            // The saved-state saver of a mutable state: a new state holding the saved form of the
            // value, under the same mutation policy.
            3 -> {
                val state = p1 as SnapshotMutableState<Any?>
                mutableStateOf(with(captured as Saver<Any?, Any>) { (p0 as SaverScope).save(state.value) }, state.policy as SnapshotMutationPolicy<Any?>)
            }
            4 -> {
                // Drag step of a reorderable list: move the dragged item or request an edge scroll
                val state = captured as ReorderableListState
                val change = p0 as PointerInputChange
                val offset = p1 as Offset
                // The pointer change is consumed first so this drag step owns the movement.
                change.consume()
                val listState = state.listState
                val dragDistance = state.pendingOffset
                val previous = dragDistance.value
                // Drag distance builds up across steps. For example, 12 so far and a step of -5
                // gives 7. Its sign picks the edge-scroll direction further down.
                dragDistance.value = offset.y + previous
                val dragged = state.findTargetItem()
                if (dragged != null) {
                    val start = dragged.offset.toFloat()
                    // top and bottom are where the dragged item is drawn now: its laid-out offset
                    // plus the drag offset. For example, offset 200, drag 30 and size 50 give 230
                    // to 280.
                    val top = state.computeTargetOffset() + start
                    val bottom = dragged.size + top
                    val iterator = listState.layoutInfo.visibleItemsInfo.iterator()
                    var target: LazyListItemInfo?
                    while (true) {
                        if (!iterator.hasNext()) {
                            target = null
                            break
                        }
                        val candidate = iterator.next()
                        target = candidate
                        // A candidate must overlap the dragged span vertically and be a different
                        // item. A rejected candidate never survives, because target is reset to
                        // null when iteration ends.
                        if (!(candidate.size + candidate.offset > top) || !(candidate.offset < bottom)
                            || dragged.index == candidate.index
                        ) {
                            continue
                        }
                        // When moving down, the swap waits until the dragged bottom passes the
                        // candidate's bottom. When moving up, it waits until the dragged top
                        // passes above the candidate's top. For example, a candidate at 100 with
                        // size 50 is taken once bottom exceeds 150.
                        if (top - dragged.offset > 0.0f) {
                            if (!(bottom > candidate.size + candidate.offset)) {
                                continue
                            }
                        } else if (!(top < candidate.offset)) {
                            continue
                        }
                        break
                    }
                    if (target != null) {
                        // When either item is the first visible one, the move goes through
                        // ScrollToItemTask with the other item's index instead of calling onMove
                        // here.
                        val scrollIndex: Int? = if (target.index == listState.firstVisibleItemIndex) {
                            dragged.index
                        } else if (dragged.index == listState.firstVisibleItemIndex) {
                            target.index
                        } else {
                            null
                        }
                        if (scrollIndex != null) {
                            CoroutineLaunch.launch(
                                state.scope, null, null,
                                ScrollToItemTask(state, scrollIndex, dragged, target, null, 2), 3
                            )
                        } else {
                            state.onScrollDone.invoke(dragged.index, target.index)
                        }
                        // draggedIndex follows the item to its new slot in both branches, so the
                        // next step resolves the dragged item at that index.
                        state.targetIndex.value = target.index
                    } else {
                        // With no swap target, overscroll measures how far the item sticks out of
                        // the viewport in the drag direction. It is positive past the end and
                        // negative past the start. For example, bottom 1020 against an end of 1000
                        // gives 20.
                        var overscroll: Float
                        if (dragDistance.value > 0.0f) {
                            overscroll = bottom - listState.layoutInfo.viewportEndOffset
                            if (overscroll < 0.0f) {
                                overscroll = 0.0f
                            }
                        } else if (dragDistance.value < 0.0f) {
                            overscroll = top - listState.layoutInfo.viewportStartOffset
                            if (overscroll > 0.0f) {
                                overscroll = 0.0f
                            }
                        } else {
                            overscroll = 0.0f
                        }
                        // Only a non-zero overscroll is sent. An item fully inside the viewport,
                        // or a drag distance of exactly zero, requests no scroll.
                        if (overscroll != 0.0f) {
                            state.eventsFlow.trySend(overscroll)
                        }
                    }
                }
                Unit
            }
            5 -> {
                val list = captured as SnapshotStateList<Any?>
                val from = p0 as Int
                // The target index applies after the removal. For example, [a, b, c] moved from 0
                // to 2 gives [b, c, a]. A target above the shortened size throws
                // IndexOutOfBoundsException.
                list.add(p1 as Int, list.removeAt(from))
                Unit
            }
            6 -> {
                val dialog = captured as EVHomeScheduleDialog
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            563466641, changed, -1,
                            "dk.brarono.evcharging.home.feature.charging_flow.schedule.EVHomeScheduleDialog.ComposeContent.<anonymous>.<anonymous> (EVHomeScheduleDialog.kt:201)"
                        )
                    }
                    val agreement: ElectricalAgreement
                    // Only a Content price status carries an agreement; any other status falls
                    // back to None.
                    if ((dialog.scheduleViewModel().uiState.value as RennoFenSchedulePage).priceDetails.status is Content) {
                        val status = (dialog.scheduleViewModel().uiState.value as RennoFenSchedulePage).priceDetails.status
                        agreement = (status as Content).electricalAgreement
                    } else {
                        agreement = ElectricalAgreement.None
                    }
                    val groupKey: Int
                    val tooltipRes: Int
                    if (agreement == ElectricalAgreement.None) {
                        groupKey = 325578998
                        tooltipRes = R.string.EV_HOME_PRICE_CONTENT_NORD_POOL_TOOLTIP
                    } else {
                        // Only None and OKSubscription have a tooltip; any other agreement reaches
                        // the throw.
                        if (agreement != ElectricalAgreement.OKSubscription) {
                            throw androidx.compose.animation.c_2.t(composer, 325576819)
                        }
                        groupKey = 325583156
                        tooltipRes = R.string.EV_HOME_PRICE_CONTENT_OK_SUBSCRIPTION_NORD_POOL_TOOLTIP
                    }
                    ScheduleLayoutKt.PriceTooltip(
                        0, composer, null,
                        androidx.room.coroutines.b_2.f(composer, groupKey, tooltipRes, composer, 0)
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val delimiters = captured as CharArray
                val sequence = p0 as CharSequence
                val startIndex = p1 as Int
                // Case is matched exactly, and the search starts at startIndex.
                val index = CharSearch.indexOfAny(sequence, delimiters, startIndex, false)
                if (index < 0) {
                    null
                } else {
                    // The pair holds the match position and its length. The length is always 1
                    // because a single delimiter character matched. null means no delimiter was
                    // found at or after startIndex.
                    Pair(index, 1)
                }
            }
            8 -> {
                val picker = captured as TimePickerContent
                val hour = p0 as Int
                val minute = p1 as Int
                val dayInfo: DayInfoViewModel = picker.dayInfoViewModel
                when (picker.dateToSelect) {
                    RennoFenScheduleTimePickerDialog.DateToSelect.StartDate -> {
                        val calendar = Calendar.getInstance()
                        val value = dayInfo.startDate.value as Date?
                        if (value != null) {
                            calendar.time = value
                            calendar.set(Calendar.HOUR_OF_DAY, hour)
                            // Only hour and minute change, so the seconds and milliseconds of the
                            // stored date are kept.
                            calendar.set(Calendar.MINUTE, minute)
                        }
                        // A start date highlights the first bar and an end date the last. The
                        // highlight is set before the date itself.
                        dayInfo.setHighlightedBar(ElectricityGraphData.HighlightedBar.First)
                        dayInfo.setStartDate(calendar.time)
                    }
                    RennoFenScheduleTimePickerDialog.DateToSelect.EndDate -> {
                        val calendar = Calendar.getInstance()
                        val value = dayInfo.endDate.value as Date?
                        if (value != null) {
                            calendar.time = value
                            calendar.set(Calendar.HOUR_OF_DAY, hour)
                            calendar.set(Calendar.MINUTE, minute)
                        }
                        dayInfo.setHighlightedBar(ElectricityGraphData.HighlightedBar.Last)
                        dayInfo.setEndDate(calendar.time)
                    }
                }
                Unit
            }
            9 -> {
                val modifier = captured as Modifier
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -617591945, changed, -1,
                            "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.AverageLineHorizontal.<anonymous> (AverageLineHorizontal.kt:30)"
                        )
                    }
                    // The line is 0.5 dp tall on top of the passed modifier. Its drawing lambda
                    // takes no value from this call, so it is remembered once.
                    val lineModifier = SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(0.5f))
                    var drawLine = composer.rememberedValue()
                    if (drawLine === Composer.Empty) {
                        drawLine = DrawLambdas(16)
                        composer.updateRememberedValue(drawLine)
                    }
                    SpacerKt.Spacer(
                        DrawModifierKt.drawBehind(lineModifier, drawLine as Function1<DrawScope, Unit>),
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // p1 is the index of the option chosen in the dialog.
            10 -> Debug.onDebugOptionSelected(captured as AppCompatActivity, p0 as DialogInterface, p1 as Int)
            11 -> {
                val formState = captured as AddVehicleFormState
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1426603497, changed, -1,
                            "dk.brarono.microonboarding.vehicle.AddVehicleFormContent.<anonymous>.<anonymous> (MicroOnboardingAddVehicleScreen.kt:190)"
                        )
                    }
                    AddVehicleFormFields.Fields(formState, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val data = captured as SnackbarData
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -981034568, changed, -1,
                            "dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarHost.<anonymous>.<anonymous> (OkSnackbarHost.kt:99)"
                        )
                    }
                    OkSnackbarContent.Snackbar(data, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // The single-pane scene's content: it runs the scene's own composable content.
            13 -> ((captured as SinglePaneScene<*>).content as (Composer, Int) -> Unit)(p0 as Composer, p1 as Int)
            14 -> {
                val collator = captured as Collator
                val first = p0 as Map.Entry<*, *>
                val second = p1 as Map.Entry<*, *>
                // Entries are ordered by their keys through the collator. A key that is not a
                // String throws ClassCastException.
                collator.compare(first.key as String, second.key as String)
            }
            15 -> {
                val coordinator = captured as EvChargingCarCoordinator
                val data = p0 as PaymentTransactionData
                val paymentMethodId = p1 as String
                // The navigator returns to root before anything else, even when no payment flow is
                // active.
                coordinator.screenManager.popToRoot()
                val paymentFlow = coordinator.session
                if (paymentFlow != null) {
                    val events = paymentFlow.events
                    val receiptState: ReceiptState
                    if (data is PaymentTransactionData.EVChargingPaymentTransactionData) {
                        receiptState = EvChargingReceiptState(data)
                    } else {
                        // Any transaction type other than the two charging kinds emits
                        // ChargeFailedState and returns without a receipt event.
                        if (data !is PaymentTransactionData.EVRoamingChargingPaymentTransactionData) {
                            events.tryEmit(ChargeFailedState)
                            return Unit
                        }
                        receiptState = RoamingReceiptState(data)
                    }
                    events.tryEmit(TorriLorEvent(receiptState, paymentMethodId))
                }
                Unit
            }
            16 -> {
                val connector = captured as RennoFenConnector
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1351365992, changed, -1,
                            "dk.brarono.evcharging.home.feature.common_layout.ConnectorDescription.<anonymous> (ChargerButtonLayout.kt:502)"
                        )
                    }
                    val companion = Modifier
                    // 8 dp horizontal and 4 dp vertical padding around the icon and text row.
                    val modifier = PaddingKt.padding_VpY3zN4(companion, Dp.constructor_impl(8f), Dp.constructor_impl(4f))
                    val centerVertically = Alignment.CenterVertically
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val rowComposer = Updater.constructor_impl(composer)
                    val setHash = NodeUpdates.applyMeasurePolicy(node, rowComposer, policy, rowComposer, localMap)
                    if (rowComposer.inserting || rowComposer.rememberedValue() != hashCode) {
                        NodeUpdates.applyCompositeKeyHash(setHash, hashCode, rowComposer, hashCode)
                    }
                    Updater.set_impl(rowComposer, materialized, node.SetModifier)
                    ChargerButtonLayout.ConnectorIcon(connector, null, composer, 0)
                    androidx.compose.material3.l5_2.w(5, companion, composer, 6)
                    ChargerButtonLayout.ConnectorText(connector, false, false, null, composer, 432)
                    // Closes the row node opened above, after the icon, the gap and the text.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                // Orders FAQ entries by the product of their weights for the given categories, then by order
                val categories = captured as Set<FaqCategory>
                val first = p0 as FaqDataEntity
                val second = p1 as FaqDataEntity
                // One is added to every weight so that a missing category gives a factor of 1
                // instead of zeroing the product. For example, weights 0.5 and 1.0 for two
                // categories give 1.5 × 2.0 = 3.0.
                val firstWeights = categories.map { category ->
                    val weight = first.categoryScores[category] as Double?
                    (weight ?: 0.0) + 1
                }
                var secondProduct = 1.0
                var firstProduct = 1.0
                for (weight in firstWeights) {
                    firstProduct *= weight
                }
                val secondWeights = categories.map { category ->
                    val weight = second.categoryScores[category] as Double?
                    (weight ?: 0.0) + 1
                }
                for (weight in secondWeights) {
                    secondProduct *= weight
                }
                // Both comparisons are reversed: the higher product comes first and, on equal
                // products, the higher order. With an empty category set both products are 1, so
                // order alone decides.
                if (firstProduct == secondProduct) second.order.compareTo(first.order) else secondProduct.compareTo(firstProduct)
            }
            18 -> {
                val view = captured as ComposeCompatibleView?
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            390894504, changed, -1,
                            "dk.brarono.common.ui.layouts.bindComposeCompatibilityView.<anonymous> (ComposeBindingAdapter.kt:14)"
                        )
                    }
                    // Null and non-null take different group keys, so switching between them
                    // replaces the group instead of reusing the other branch's slots.
                    if (view == null) {
                        composer.startReplaceGroup(1481852304)
                    } else {
                        composer.startReplaceGroup(1987464337)
                        view.Compose(composer, 0)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val brush = captured as Brush
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -67214843, changed, -1,
                            "dk.brarono.frontpage.consumer.loading.LoadingModuleLayout.<anonymous> (LoadingModuleLayout.kt:35)"
                        )
                    }
                    LoadingModuleKt.LoadingModule(
                        ComposableLambdaKt.rememberComposableLambda(
                            2075537104, true,
                            androidx.compose.ui.text.platform.a_2(brush, 2), composer, 54
                        ),
                        ComposableLambdaKt.rememberComposableLambda(536755856, true, PlaceholderBlock(brush, 0), composer, 54),
                        ComposableLambdaKt.rememberComposableLambda(1755619991, true, PlaceholderBlock(brush, 1), composer, 54),
                        Color.box_impl(Color.Companion.getLightGray_0d7_KjU()), null, null, null,
                        false,
                        ComposableLambdaKt.rememberComposableLambda(-1362645392, true, PlaceholderBlock(brush, 2), composer, 54),
                        composer, 100666806, 240
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val dialog = captured as DaldaTraDialog
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -868965477, changed, -1,
                            "dk.brarono.common.ui.layouts.dialogs.DaldaTraDialog.onCreateView.<anonymous>.<anonymous> (DaldaTraDialog.kt:209)"
                        )
                    }
                    val content = dialog.popoverContent
                    // Separate group keys for the empty and filled cases keep the two branches
                    // from sharing slots when content appears or disappears.
                    if (content == null) {
                        composer.startReplaceGroup(-1582592355)
                    } else {
                        composer.startReplaceGroup(-1852166684)
                        content.content(composer, 0)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val dialog = captured as FullScreenPopoverDialog
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            314885681, changed, -1,
                            "dk.brarono.common.ui.layouts.dialogs.FullScreenPopoverDialog.onCreateView.<anonymous>.<anonymous> (FullScreenPopoverDialog.kt:101)"
                        )
                    }
                    dialog.popoverContent.content(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val fragment = captured as ChargingGuideFragment
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1801842501, changed, -1,
                            "dk.brarono.evcharging.onboarding.guide.ChargingGuideFragment.onCreateView.<anonymous>.<anonymous> (ChargingGuideFragment.kt:30)"
                        )
                    }
                    // The close callback is rebuilt only when a different fragment instance
                    // arrives.
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onClose = composer.rememberedValue()
                    if (fragmentChanged || onClose === Composer.Empty) {
                        onClose = FragmentActions(fragment, 26)
                        composer.updateRememberedValue(onClose)
                    }
                    ChargingGuideKt.ChargingGuide(onClose as Function0<Unit>, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                // Counts matching context elements and rejects emissions from a foreign job
                val collector = captured as CheckedCollector
                var count = p0 as Int
                val element = p1 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // The count comes in as p0 and the next element of the emitting context as p1. The
                // Job element is checked by ancestry; every other element must be the very
                // instance found in the collector's context.
                if (key === JobKey.KEY) {
                    // collectJob is null when the collector's context holds no Job.
                    val collectJob = collectElement as JobHandle?
                    var emissionJob: JobHandle? = element as JobHandle
                    while (true) {
                        if (emissionJob == null) {
                            break
                        }
                        // Only ScopedCoroutine jobs are stepped through. The walk stops at the
                        // collector's own job or at the first job of any other kind, and that job
                        // is the one compared below.
                        if (emissionJob === collectJob || emissionJob !is ScopedCoroutine) {
                            break
                        }
                        // The parent is read through the job's parent-handle field. A job with no
                        // handle ends the walk with null, and null then matches only a collector
                        // that has no job either.
                        val handle = JobSupportFields.PARENT_HANDLE.get(emissionJob) as ParentHandle?
                        if (handle != null) {
                            emissionJob = handle.parent
                            continue
                        }
                        emissionJob = null
                    }
                    // An emission whose job does not lead to the collector's job through scoped
                    // parents is rejected here, before the count changes.
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // A matching Job counts only when the collector itself had a job. With both
                    // sides null the element passes the check but adds nothing.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE marks a mismatch for good, because later increments over a
                    // context's elements cannot bring it back to zero or above. For example,
                    // MIN_VALUE + 5 is still negative.
                    count = Int.MIN_VALUE
                } else {
                    // An element counts only when it is the identical instance, not merely an
                    // equal one.
                    count++
                }
                count
            }
            24 -> {
                val content = captured as LargeWidgetContent
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1180040759, changed, -1,
                            "dk.brarono.appwidgets.ui.large.BraleTor.provideGlance.<anonymous> (BraleTor.kt:42)"
                        )
                    }
                    app.charging.schedule.Content(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val details = captured as EVInvitationDetails?
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1098751686, changed, -1,
                            "dk.brarono.evcharging.onboarding.invitation.EVOnboardingInvitationInfoCard.<anonymous> (EVOnboardingInvitationInfoCard.kt:63)"
                        )
                    }
                    val centerHorizontally = Alignment.CenterHorizontally
                    val companion = Modifier
                    val largeSpace = 24f
                    // The padding is 24 dp horizontal only; vertical padding is left at its
                    // default.
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(largeSpace), 0.0f, 2, null)
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = Updater.constructor_impl(composer)
                    val setHash = NodeUpdates.applyMeasurePolicy(node, columnComposer, policy, columnComposer, localMap)
                    if (columnComposer.inserting || columnComposer.rememberedValue() != hashCode) {
                        NodeUpdates.applyCompositeKeyHash(setHash, hashCode, columnComposer, hashCode)
                    }
                    Updater.set_impl(columnComposer, materialized, node.SetModifier)
                    val topSpace = 30f
                    Spacers.VerticalSpace(Dp.constructor_impl(topSpace), 6, 2, composer, null)
                    val now = LocalDateTime.now()
                    // start and end stay null when details or the respective date is missing. now
                    // is read once per composition and shared by all date labels.
                    val start: LocalDateTime? = details?.startDate?.let {
                        com.google.android.gms.internal.mlkit_vision_barcode.nd_2.C(it)
                    }
                    val end: LocalDateTime? = details?.endDate?.let {
                        com.google.android.gms.internal.mlkit_vision_barcode.nd_2.C(it)
                    }
                    // Each row's selector depends on nothing in this call, so it is remembered
                    // once for its slot.
                    var firstSelector = composer.rememberedValue()
                    if (firstSelector === Composer.Empty) {
                        firstSelector = DetailSelectors(28)
                        composer.updateRememberedValue(firstSelector)
                    }
                    OkTheme.tokens(composer, 0).colors
                    val labelColor = ColorTokens.textSecondary
                    InfoRowKt.InfoRow(
                        details, firstSelector as Function1<*, *>, labelColor, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            344803452, true,
                            androidx.lifecycle.viewmodel.navigation3.a_2(end, 13), composer, 54
                        ), composer,
                        1572912, 56
                    )
                    Spacers.VerticalSpace(Dp.constructor_impl(largeSpace), 6, 2, composer, null)
                    var secondSelector = composer.rememberedValue()
                    if (secondSelector === Composer.Empty) {
                        secondSelector = DetailSelectors(29)
                        composer.updateRememberedValue(secondSelector)
                    }
                    OkTheme.tokens(composer, 0).colors
                    InfoRowKt.InfoRow(
                        details, secondSelector as Function1<*, *>, labelColor,
                        SizeKt.`widthIn_VpY3zN4$default`(companion, Dp.constructor_impl(150f), 0.0f, 2, null),
                        null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            228012659, true,
                            InvitationDateLabel(start, now, end, 1), composer, 54
                        ), composer, 1575984, 48
                    )
                    val smallSpace = 10f
                    Spacers.VerticalSpace(Dp.constructor_impl(smallSpace), 6, 2, composer, null)
                    var thirdSelector = composer.rememberedValue()
                    if (thirdSelector === Composer.Empty) {
                        thirdSelector = InvitationSelectors(0)
                        composer.updateRememberedValue(thirdSelector)
                    }
                    OkTheme.tokens(composer, 0).colors
                    InfoRowKt.InfoRow(
                        details, thirdSelector as Function1<*, *>, labelColor,
                        SizeKt.`widthIn_VpY3zN4$default`(companion, Dp.constructor_impl(170f), 0.0f, 2, null),
                        null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -773043212, true,
                            InvitationDateLabel(start, now, end, 2), composer, 54
                        ), composer, 1575984, 48
                    )
                    Spacers.VerticalSpace(Dp.constructor_impl(largeSpace), 6, 2, composer, null)
                    // A 1 dp full-width divider separates the rows above from the rows below.
                    val dividerModifier = SizeKt.`fillMaxWidth$default`(
                        SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(1f)), 0.0f, 1, null
                    )
                    OkTheme.tokens(composer, 0).colors
                    SpacerKt.Spacer(
                        BackgroundKt.`background_bw27NRU$default`(dividerModifier, ColorTokens.divider, null, 2, null),
                        composer, 0
                    )
                    Spacers.VerticalSpace(Dp.constructor_impl(18f), 6, 2, composer, null)
                    var fourthSelector = composer.rememberedValue()
                    if (fourthSelector === Composer.Empty) {
                        fourthSelector = InvitationSelectors(1)
                        composer.updateRememberedValue(fourthSelector)
                    }
                    OkTheme.tokens(composer, 0).colors
                    InfoRowKt.InfoRow(
                        details, fourthSelector as Function1<*, *>, labelColor,
                        SizeKt.`widthIn_VpY3zN4$default`(companion, Dp.constructor_impl(80f), 0.0f, 2, null), null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1774099083, true,
                            InvitationDateLabel(start, end, now, 3), composer, 54
                        ), composer, 1575984, 48
                    )
                    Spacers.VerticalSpace(Dp.constructor_impl(smallSpace), 6, 2, composer, null)
                    var fifthSelector = composer.rememberedValue()
                    if (fifthSelector === Composer.Empty) {
                        fifthSelector = DetailSelectors(27)
                        composer.updateRememberedValue(fifthSelector)
                    }
                    OkTheme.tokens(composer, 0).colors
                    InfoRowKt.InfoRow(
                        details, fifthSelector as Function1<*, *>, labelColor,
                        SizeKt.`widthIn_VpY3zN4$default`(companion, Dp.constructor_impl(100f), 0.0f, 2, null),
                        null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1519812342, true,
                            InvitationDateLabel(start, end, now, 0), composer, 54
                        ), composer, 1575984, 48
                    )
                    if (okio.a_2.o(topSpace, 6, 2, composer, null)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                // Renames the receipt entry with the given id
                val viewModel = captured as ReceiptListViewModel
                val id = p0 as Long
                val title = p1 as String
                val entries = viewModel.entries
                val current = entries.get() as List<ReceiptEntry>?
                var updated: List<ReceiptEntry>? = null
                if (current != null) {
                    // Every entry with a matching id gets the new title, and other entries are
                    // kept as they are. A null list is written back as null.
                    updated = current.map { entry ->
                        if (entry.id() == id) entry.withNote(title) else entry
                    }
                }
                entries.set(updated)
                Unit
            }
            27 -> braleTorConfigurationContent(p0, p1)
            28 -> {
                val iconState = captured as DaldaTraHeaderIconState
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -658651954, changed, -1,
                            "dk.brarono.common.ui.layouts.ui.daldatra.DaldaTraHeaderIcon.<anonymous> (DaldaTraHeaderIcon.kt:32)"
                        )
                    }
                    val companion = Modifier
                    val modifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val node = ComposeUiNode.Companion
                    val constructor = node.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = Updater.constructor_impl(composer)
                    val setHash = NodeUpdates.applyMeasurePolicy(node, boxComposer, policy, boxComposer, localMap)
                    if (boxComposer.inserting || boxComposer.rememberedValue() != hashCode) {
                        NodeUpdates.applyCompositeKeyHash(setHash, hashCode, boxComposer, hashCode)
                    }
                    Updater.set_impl(boxComposer, materialized, node.SetModifier)
                    // The shown and hidden icon states use different group keys, so toggling
                    // showIcon replaces the group.
                    if (iconState.showIcon) {
                        composer.startReplaceGroup(1740475699)
                        ImageKt.Image(
                            PainterResources_androidKt.painterResource(iconState.iconRes, composer, 0), null,
                            PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(10f)), null, null, 0.0f,
                            null, composer, 432, 120
                        )
                    } else {
                        composer.startReplaceGroup(1739039066)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val dialog = captured as ReceiptFilterDialog
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -586803312, changed, -1,
                            "dk.brarono.feature.common.receipts.filter.dialog.ReceiptFilterDialog.ComposeHeader.<anonymous> (ReceiptFilterDialog.kt:46)"
                        )
                    }
                    dialog.Header(dialog.filterState.value as ReceiptFilterState, composer, 0)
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
