/*
 * Implements one two-argument function object that many call sites share: `kind` selects one of
 * thirty bodies, and `captured` supplies the object that body acts on. Every `invoke` casts
 * `captured` and both arguments to the types its branch expects, so a `kind` paired with the wrong
 * values fails with ClassCastException. Composable branches receive a Composer and change flags
 * and pass them through `renderContent`. The other branches act as comparators, list and state
 * updates, a delimiter search, a flow-context check and event handlers, returning Unit or the
 * computed value. Kind 27 goes to `braleTorConfigurationContent`, which uses `findWindow` to set
 * the status bar icon appearance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.common.ValueProvider
import app.compose5.OkSnackbarUI
import app.evcharging.ui.ConnectorDescriptionIcon
import app.evcharging.ui.ConnectorDescriptionText
import app.onboarding.addvehicle.VehicleSearchResultIcon
import app.tooltip.TransitionLambda
import app.ui.common.HSpacer
import app.ui.compose3.ChargingGuide
import app.ui.compose3.WelcomeDialogFragment
import braletor.BraleTor
import databinding.layouts.ComposableContent
import dialogs.DaldaTraFlowLayout
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import widgetconfig.WidgetOption
import androidx.compose.foundation.layout.widthIn
import app.ui.common.VSpacer
import app.ui.previews.InvitationInfoLambda
import ui2.ShimmerOverlay
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.RectF
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.DialogWindowProvider
import androidx.navigation3.scene.SinglePaneScene
import coroutinescope.CoroutineLauncher as CoroutineLaunch
import app.bindingadapters.ReceiptState
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistdebug.Debug
import app.faq.FaqDataEntity
import loading.ShimmerCard
import app.evcharging.flow.ChargeFailedState
import app.evcharging.flow.EvChargingCarCoordinator
import app.evcharging.flow.TorriLor as TorriLorEvent
import dialogs.DaldaTraDialog
import dialogs.FullScreenPopoverDialog
import app.popover.DaldaTraHeaderIconState
import app.car3.EvChargingReceiptState
import app.car3.RoamingReceiptState
import app.receipts.viewmodel.ReceiptFilterDialog
import app.receipts2.ReceiptEntry
import app.receipts2.ReceiptListViewModel
import app.draggable.LazyItemScroller as ReorderableListState
import app.charging.schedule.Content
import app.charging.schedule.RennoFenScheduleDialog as EVHomeScheduleDialog
import app.charging.schedule.RennoFenSchedulePage
import dk.brarono.evcharging.home.feature.charging_flow.schedule.TooltipNordPoolText
import app.composables.SwitchingSuspendLambda as ScrollToItemTask
import shape.dk.okbil.appwidgets.ui.large.LargeWidgetConfigurationActivity
import app.picker.ScheduleTimePickerDialog
import torsaria.definitions.PaymentTransactionData
import widgetconfig.WidgetTypeSelection
import kotlin.coroutines.CoroutineContext
import java.text.Collator
import java.time.LocalDateTime

/**
 * Shared two-argument function whose behaviour is chosen by [kind]; [captured] holds the
 * value the selected body works on.
 */
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Body for kind 27. It draws the widget configuration screen: a title, a description and a row
     * with the EV and fuel options, under the system bar inset. `captured` must be a
     * LargeWidgetConfigurationActivity, because both option callbacks are built from it.
     */
    private fun braleTorConfigurationContent(p0: Any?, p1: Any?): Any? {
        val activity = captured as LargeWidgetConfigurationActivity
        renderContent(p0, p1) {
            val view = LocalView.current
            // Prefer the dialog's window, otherwise walk the context chain up to the hosting
            // activity. It is looked up again only for another view.
            val window = remember(view) { findWindow(view) }
            // Light status bar appearance, meaning dark icons, is requested only when the system
            // is not in dark theme, so the icons contrast with the background.
            val darkIcons = !isSystemInDarkTheme()
            // SideEffect runs after every successful composition, so the status bar follows the
            // theme.
            SideEffect {
                // When `findWindow` returns null, the status bar is left as it is.
                window?.let { WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = darkIcons }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.widget_background))
                    .padding(32.dp)
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                androidx.room.coroutines.b_2.q(16, Modifier)
                Text(
                    text = stringResource(R.string.shortcuts_widget_configuration_title),
                    style = TextStyle(color = colorResource(R.color.widget_text), fontSize = 28.sp),
                )
                androidx.room.coroutines.b_2.q(8, Modifier)
                Text(
                    text = stringResource(R.string.shortcuts_widget_configuration_description),
                    style = TextStyle(color = colorResource(R.color.widget_text), fontSize = 16.sp),
                )
                androidx.room.coroutines.b_2.q(56, Modifier)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The EV option takes the EV colour (the EV shortcut's colour) for icon and
                    // text.
                    val evColor = colorResource(dk.brarono.okdevicekit.R.color.app_cvi_maroon_700)
                    // Keyed on the activity, so the same callback object survives recompositions
                    // and is rebuilt only for another activity. Argument 0 is used for the EV
                    // option and 1 for the fuel option below.
                    val onEvSelected = remember(activity) { WidgetTypeSelection(activity, 0) }
                    WidgetOption(
                        R.drawable.icon_widgets_ev_charging,
                        R.string.shortcuts_widget_ev, evColor, evColor, onEvSelected,
                    )
                    val fuelColor = OKTheme.AppCviColors.fuelAccent
                    val onFuelSelected = remember(activity) { WidgetTypeSelection(activity, 1) }
                    WidgetOption(
                        R.drawable.icon_widgets_fuel,
                        R.string.shortcuts_widget_fuel, fuelColor, fuelColor, onFuelSelected,
                    )
                }
            }
        }
        // Like the other composable kinds, this one returns Unit; the real output is the UI
        // emitted into the composer.
        return Unit
    }

    /**
     * The window a composition in [view] draws into: a dialog's own window, else the window of the
     * activity found by walking the context chain; null when neither is found.
     */
    private fun findWindow(view: android.view.View): Window? {
        (view.parent as? DialogWindowProvider)?.window?.let { return it }
        // Reached only when the view is not hosted by a dialog window.
        var context: Context = view.context
        while (true) {
            if (context is Activity) {
                return context.window
            }
            if (context !is ContextWrapper) {
                return null
            }
            // Each wrapper is unwrapped one level. For example, a theme wrapper around the
            // activity reaches the Activity on the second pass, and a plain application context
            // ends the walk with null.
            context = context.baseContext
        }
    }

    /** Runs a composable body with the composer and change flags this function was called with. */
    private fun renderContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    /**
     * Selects the body by `kind`. Composable kinds expect p0 to be the Composer and p1 the change
     * flags. Comparator kinds return an Int, where a negative result puts p0 first. Any `kind`
     * outside 0 to 28 falls to the filter dialog's header action in the last branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The password field's trailing icon: it shows the captured visibility state and
                // flips it on a tap.
                val state = captured as MutableState<Boolean>
                renderContent(p0, p1) {
                    PasswordTrailingIcon(state.value) { state.value = !state.value }
                }
            }
            // Forwards a set of changed objects and the snapshot they were applied in to the
            // observer, which reacts for whatever it is observing.
            1 -> (captured as SnapshotStateObserver).notifyChanges(p0 as Set<Any>, p1 as Snapshot)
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
                // The pointer change is consumed so that other gesture handlers further along do
                // not also act on this drag movement.
                change.consume()
                val listState = state.listState
                // The vertical drag accumulates across calls. For example, deltas of 12 and then
                // -5 leave 7 in `pendingOffset`, and its sign is used below to pick the edge to
                // check.
                val dragDistance = state.pendingOffset
                val previous = dragDistance.value
                dragDistance.value = offset.y + previous
                // With no dragged item found, the step only records the offset: no target is
                // searched and no edge scroll is requested.
                val dragged = state.findTargetItem()
                if (dragged != null) {
                    val start = dragged.offset.toFloat()
                    // The dragged item's current span on screen. For example, an item at offset
                    // 100 with size 50 and a computed target offset of 30 spans top 130 to bottom
                    // 180.
                    val top = state.computeTargetOffset() + start
                    val bottom = dragged.size + top
                    // The search looks for the first visible item the dragged span has moved past.
                    // If the loop ends without a break, `target` is reset to null, even though it
                    // was set to each candidate along the way.
                    val iterator = listState.layoutInfo.visibleItemsInfo.iterator()
                    var target: LazyListItemInfo?
                    while (true) {
                        if (!iterator.hasNext()) {
                            target = null
                            break
                        }
                        val candidate = iterator.next()
                        target = candidate
                        // A candidate is skipped unless it overlaps the dragged span (its end lies
                        // below `top` and its start above `bottom`), and the dragged item never
                        // matches itself.
                        if (!(candidate.size + candidate.offset > top) || !(candidate.offset < bottom)
                            || dragged.index == candidate.index
                        ) {
                            continue
                        }
                        // When moving down (top beyond the item's own offset), a candidate counts
                        // only once the dragged bottom passes the candidate's end. With bottom
                        // 180, a candidate at 150 of size 20 (end 170) qualifies. When moving up,
                        // the dragged top must be above the candidate's start.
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
                        // A swap that involves the first visible item needs a scroll so that the
                        // list does not jump. The scroll goes to the dragged index when the target
                        // is first, and to the target index when the dragged item is first.
                        val scrollIndex: Int? = if (target.index == listState.firstVisibleItemIndex) {
                            dragged.index
                        } else if (dragged.index == listState.firstVisibleItemIndex) {
                            target.index
                        } else {
                            null
                        }
                        if (scrollIndex != null) {
                            // In the first-item case, the swap is handed to a task launched in the
                            // state's scope, which receives both items and the scroll index,
                            // instead of calling `onScrollDone` here.
                            CoroutineLaunch.launch(
                                state.scope, null, null,
                                ScrollToItemTask(state, scrollIndex, dragged, target, null, 2), 3
                            )
                        } else {
                            // Otherwise the move is reported at once as (from index, to index).
                            state.onScrollDone.invoke(dragged.index, target.index)
                        }
                        // Recorded in both cases, so the state knows where the dragged item now
                        // belongs.
                        state.targetIndex.value = target.index
                    } else {
                        var overscroll: Float
                        // No target means the drag may have reached an edge. Dragging down
                        // measures how far `bottom` runs past the viewport end, clamped to at
                        // least 0. For example, bottom 1020 against an end of 1000 sends 20.
                        if (dragDistance.value > 0.0f) {
                            overscroll = bottom - listState.layoutInfo.viewportEndOffset
                            if (overscroll < 0.0f) {
                                overscroll = 0.0f
                            }
                        } else if (dragDistance.value < 0.0f) {
                            // Dragging up gives a value of 0 or below: how far `top` is above the
                            // viewport start. For example, top -15 against a start of 0 sends -15.
                            overscroll = top - listState.layoutInfo.viewportStartOffset
                            if (overscroll > 0.0f) {
                                overscroll = 0.0f
                            }
                        } else {
                            overscroll = 0.0f
                        }
                        // Only a non-zero overscroll is sent, so a drag that stays inside the
                        // viewport, or has a zero total, queues nothing.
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
                // Moves the item at p0 to index p1. The index p1 applies to the list after
                // removal. For example, [a, b, c] moved from 0 to 2 becomes [b, c] and then [b, c,
                // a].
                list.add(p1 as Int, list.removeAt(from))
                Unit
            }
            6 -> {
                val dialog = captured as EVHomeScheduleDialog
                renderContent(p0, p1) {
                    val agreement: ElectricalAgreement
                    // The agreement is taken from the schedule page's price details only while
                    // their status is Content. Any other status falls back to None, so a tooltip
                    // is always shown.
                    if ((dialog.viewModel.uiState.value as RennoFenSchedulePage).priceDetails.status is Content) {
                        val status = (dialog.viewModel.uiState.value as RennoFenSchedulePage).priceDetails.status
                        agreement = (status as Content).electricalAgreement
                    } else {
                        agreement = ElectricalAgreement.None
                    }
                    // Only None and OKSubscription have a tooltip.
                    TooltipNordPoolText(
                        when (agreement) {
                            ElectricalAgreement.None ->
                                stringResource(R.string.EV_HOME_PRICE_CONTENT_NORD_POOL_TOOLTIP)
                            ElectricalAgreement.OKSubscription ->
                                stringResource(R.string.EV_HOME_PRICE_CONTENT_OK_SUBSCRIPTION_NORD_POOL_TOOLTIP)
                        }
                    )
                }
                Unit
            }
            7 -> {
                val delimiters = captured as CharArray
                val sequence = p0 as CharSequence
                val startIndex = p1 as Int
                // Case-sensitive search for the next delimiter from `startIndex`. The result pairs
                // its position with a length of 1, since each delimiter is a single character. For
                // example, "a,b" with ',' from 0 gives (1, 1). No further delimiter gives null.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                if (index < 0) {
                    null
                } else {
                    Pair(index, 1)
                }
            }
            8 -> {
                // The time picker's change of hour and minute; the picker's view model applies it
                // to the date being picked.
                val picker = captured as ScheduleTimePickerDialog
                picker.viewModel.onTimeChanged(p0 as Int, p1 as Int)
                Unit
            }
            9 -> {
                val modifier = captured as Modifier
                renderContent(p0, p1) {
                    // The line is 0.5 dp tall on top of the passed modifier. Its drawing lambda (a
                    // dashed line along the top edge) takes no value from this call, so it is
                    // remembered once.
                    val drawLine = remember { TransitionLambda(16) }
                    Spacer(modifier.height(0.5.dp).drawBehind(drawLine as DrawScope.() -> Unit))
                }
            }
            // Passes the activity, the dialog and the index of the chosen item to the debug
            // options handler.
            10 -> Debug.onDebugOptionSelected(captured as AppCompatActivity, p0 as DialogInterface, p1 as Int)
            11 -> {
                // The plate field's trailing icon: the icon of the vehicle search result.
                val searchResult = captured as ValueProvider<*>?
                renderContent(p0, p1) {
                    // The captured search result may be null and is passed as it is.
                    VehicleSearchResultIcon(searchResult)
                }
            }
            12 -> {
                val data = captured as SnackbarData
                renderContent(p0, p1) {
                    // Draws the captured snackbar data with the app's snackbar UI.
                    OkSnackbarUI(data)
                }
            }
            // The single-pane scene's content: it runs the scene's own composable content.
            13 -> ((captured as SinglePaneScene<*>).content as (Composer, Int) -> Unit)(p0 as Composer, p1 as Int)
            14 -> {
                // Comparator for map entries by key under the captured collator's locale rules.
                // Both keys must be Strings, or the cast throws.
                val collator = captured as Collator
                val first = p0 as Map.Entry<*, *>
                val second = p1 as Map.Entry<*, *>
                collator.compare(first.key as String, second.key as String)
            }
            15 -> {
                val coordinator = captured as EvChargingCarCoordinator
                val data = p0 as PaymentTransactionData
                val paymentMethodId = p1 as String
                // The screen stack is popped to the root first, even when there is no session to
                // notify.
                coordinator.screenManager.popToRoot()
                val paymentFlow = coordinator.session
                // Without a session, nothing is emitted and the result is still Unit.
                if (paymentFlow != null) {
                    val events = paymentFlow.events
                    val receiptState: ReceiptState
                    // A direct EV charging transaction and a roaming transaction each get their
                    // own receipt state.
                    if (data is PaymentTransactionData.EVChargingPaymentTransactionData) {
                        receiptState = EvChargingReceiptState(data)
                    } else {
                        // Any other transaction type is reported as a failed charge, and no
                        // receipt event follows.
                        if (data !is PaymentTransactionData.EVRoamingChargingPaymentTransactionData) {
                            events.tryEmit(ChargeFailedState)
                            return Unit
                        }
                        receiptState = RoamingReceiptState(data)
                    }
                    // The receipt state and the payment method id are emitted together as one
                    // event.
                    events.tryEmit(TorriLorEvent(receiptState, paymentMethodId))
                }
                Unit
            }
            16 -> {
                val connector = captured as RennoFenConnector
                renderContent(p0, p1) {
                    // One connector row: its icon, a 5 dp gap and its description text, centred
                    // vertically.
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ConnectorDescriptionIcon(connector, Modifier)
                        HSpacer(5.dp)
                        ConnectorDescriptionText(connector, false, false)
                    }
                }
            }
            17 -> {
                // Orders FAQ entries by the product of their weights for the given categories, then by order
                val categories = captured as Set<FaqCategory>
                val first = p0 as FaqDataEntity
                val second = p1 as FaqDataEntity
                // Each category adds a factor of score plus one, and a missing score counts as 0,
                // giving a neutral factor of 1. For example, with categories {A, B}, an entry
                // scoring A=0.5 gives 1.5 × 1 = 1.5, and one scoring B=2 gives 1 × 3 = 3, so the
                // second entry sorts first.
                val firstWeights = categories.map { category ->
                    val weight = first.categoryScores[category] as Double?
                    (weight ?: 0.0) + 1
                }
                // Both products start at 1, so entries with no scored categories tie and go to the
                // rating comparison below.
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
                // products, the higher rating. With an empty category set both products are 1, so
                // rating alone decides.
                if (firstProduct == secondProduct) second.rating.compareTo(first.rating) else secondProduct.compareTo(firstProduct)
            }
            18 -> {
                val view = captured as ComposableContent?
                renderContent(p0, p1) {
                    // Nothing is drawn when no view is bound.
                    view?.Compose()
                }
            }
            19 -> {
                // The loading module's content: one shimmer card painted with the captured brush.
                val brush = captured as Brush
                renderContent(p0, p1) {
                    ShimmerCard(brush = brush)
                }
            }
            20 -> {
                val dialog = captured as DaldaTraDialog
                renderContent(p0, p1) {
                    // Without a view model the sheet stays empty.
                    dialog.viewModel?.let { DaldaTraFlowLayout(viewModel = it) }
                }
            }
            21 -> {
                val dialog = captured as FullScreenPopoverDialog
                renderContent(p0, p1) {
                    dialog.daldaTraViewModel.content()
                }
            }
            22 -> {
                val fragment = captured as WelcomeDialogFragment
                renderContent(p0, p1) {
                    // Remembered per fragment, so the dismiss callback keeps its identity across
                    // recompositions.
                    val onDismiss = remember(fragment) { { fragment.dismiss() } }
                    ChargingGuide.ChargingGuideScreen(onDismiss = onDismiss)
                }
            }
            23 -> {
                // Counts matching context elements and rejects emissions from a foreign job
                val collector = captured as SafeCollector<*>
                // A fold step over the emission's context. p0 is the count so far and p1 is one
                // element, and the returned value is the count passed to the next element.
                var count = p0 as Int
                val element = p1 as CoroutineContext.Element
                val key = element.key
                // The collector's element under the same key, or null when the collecting context
                // has none.
                val collectElement = collector.collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionJob: Job? = element as Job
                    while (true) {
                        if (emissionJob == null) {
                            break
                        }
                        // Only ScopeCoroutine jobs are stepped through. The walk stops at the
                        // collector's own job or at the first job of any other kind, and that job
                        // is the one compared below.
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine<*>) {
                            break
                        }
                        // The walk moves on to the job's parent. A job with no parent ends the walk
                        // with null, and null then matches only a collector that has no job either.
                        emissionJob = emissionJob.parent
                    }
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // A matching job is counted only when the collector has a job. When neither
                    // side has one, the count is unchanged.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any element not identical to the collector's (including one the collector
                    // lacks) sets the count to Int.MIN_VALUE. That is far below any count later
                    // increments could reach, so the mismatch stays visible.
                    count = Int.MIN_VALUE
                } else {
                    // An identical element counts one. For example, a collector with job J and
                    // dispatcher D receiving an emission whose ScopeCoroutine has parent J and the
                    // same D goes from 0 to 2.
                    count++
                }
                count
            }
            24 -> {
                val widget = captured as BraleTor
                renderContent(p0, p1) {
                    // Draws the captured BraleTor's own composable content.
                    widget.Content()
                }
            }
            25 -> {
                val details = captured as EVInvitationDetails?
                renderContent(p0, p1) {
                    val largeSpace = 24.dp
                    val smallSpace = 10.dp
                    // Every row shimmers on the screen's background while the invitation is still
                    // loading (null).
                    val shimmerBackground = OKTheme.colors.palette.backgroundStart
                    Column(
                        modifier = Modifier.padding(horizontal = largeSpace),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        VSpacer(30.dp)
                        // Read once per composition and passed to the info rows together with the
                        // start and end times.
                        val now = LocalDateTime.now()
                        // Start and end are null while details or their dates are missing, and the
                        // rows receive them as null.
                        val start: LocalDateTime? = details?.activeFrom?.let {
                            com.google.android.gms.internal.mlkit_vision_barcode.nd_2.C(it)
                        }
                        val end: LocalDateTime? = details?.activeTo?.let {
                            com.google.android.gms.internal.mlkit_vision_barcode.nd_2.C(it)
                        }
                        ShimmerOverlay(
                            details, { it == null }, shimmerBackground,
                            content = androidx.lifecycle.viewmodel.navigation3.a_2(end, 13)
                                as @Composable (EVInvitationDetails?) -> Unit,
                        )
                        VSpacer(largeSpace)
                        // The minimum widths give each shimmer placeholder a visible size while
                        // details is still null.
                        ShimmerOverlay(details, { it == null }, shimmerBackground, Modifier.widthIn(min = 150.dp)) {
                            InvitationInfoLambda(start, now, end, 1)(it)
                        }
                        VSpacer(smallSpace)
                        ShimmerOverlay(details, { it == null }, shimmerBackground, Modifier.widthIn(min = 170.dp)) {
                            InvitationInfoLambda(start, now, end, 2)(it)
                        }
                        VSpacer(largeSpace)
                        Spacer(
                            Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(OKTheme.colors.palette.divider)
                        )
                        VSpacer(18.dp)
                        ShimmerOverlay(details, { it == null }, shimmerBackground, Modifier.widthIn(min = 80.dp)) {
                            InvitationInfoLambda(start, end, now, 3)(it)
                        }
                        VSpacer(smallSpace)
                        ShimmerOverlay(details, { it == null }, shimmerBackground, Modifier.widthIn(min = 100.dp)) {
                            InvitationInfoLambda(start, end, now, 0)(it)
                        }
                    }
                }
            }
            26 -> {
                // Renames the receipt entry with the given id
                val viewModel = captured as ReceiptListViewModel
                val id = p0 as Long
                val title = p1 as String
                val entries = viewModel.entries
                // The current entries may be null, for example before any list has been loaded.
                val current = entries.get() as List<ReceiptEntry>?
                var updated: List<ReceiptEntry>? = null
                if (current != null) {
                    // Every entry with the given id gets the new title as its note; other entries
                    // are kept unchanged. Duplicate ids are all renamed.
                    updated = current.map { entry ->
                        if (entry.id() == id) entry.withNote(title) else entry
                    }
                }
                // Writes back the new list, or null when there was none, so a missing list stays
                // missing.
                entries.set(updated)
                Unit
            }
            // Delegates to the widget configuration screen above.
            27 -> braleTorConfigurationContent(p0, p1)
            28 -> {
                val iconState = captured as DaldaTraHeaderIconState
                renderContent(p0, p1) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // The icon image is drawn only when the state asks for it.
                        if (iconState.showHeaderIconImage) {
                            Image(
                                painterResource(iconState.headerIconDrawableResource),
                                null,
                                Modifier.padding(10.dp),
                            )
                        }
                    }
                }
            }
            else -> {
                // The filter dialog header's right-hand action (erase the selection).
                val dialog = captured as ReceiptFilterDialog
                // Draws the dialog's right header button, driven by the dialog's own view model.
                renderContent(p0, p1) {
                    dialog.rightButton(dialog.viewModel)
                }
            }
        }
    }
}
