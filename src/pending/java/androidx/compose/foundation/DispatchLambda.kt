/*
 * Packs many unrelated one-argument callbacks into one class. A constructor stores three captured
 * values and a selector, and invoke casts those values and its own argument to the types that the
 * selected branch needs. Branches 0 to 13, 27, 28 and the fallback forward everything to an
 * outside function. Branches 14 to 26 run their own logic: filling lazy lists, placing a child,
 * updating state, mapping image states, building a selected period and setting up the status bar.
 * The fields are vals, so one instance runs the same branch every time it is invoked, and branches
 * that write state do so on each call.
 */
package androidx.compose.foundation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.material.DismissValue
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.d
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidViewBindingKt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import blocks.ComposeBlock
import blocks.SuspendBlock
import categories.CategoryComposables
import categories.CategoryFilterState
import chart.ChartEntry
import coil3.request.NullRequestDataException
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import coroutine.TaskLaunch
import coroutine.TaskScope
import dates.SelectedDate
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_domain.`BrareRixAppSheetPeriod$BrareRixAppSheetPeriodAll`
import dk.brarono.consumption_overview_domain.`BrareRixAppSheetPeriod$BrareRixAppSheetPeriodMonth`
import dk.brarono.consumption_overview_domain.`BrareRixAppSheetPeriod$BrareRixAppSheetPeriodWeek`
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartBase
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartData
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.FinishedEvent
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleState
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.okdevicekit.entities.PaymentMethod
import events.DataEvent
import imagestate.EmptyState
import imagestate.ErrorState
import imagestate.ImageState
import imagestate.LoadingState
import imagestate.SuccessState
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
import lazyitems.ItemContentLambda
import lazyitems.ItemKeyLambda
import lazyrows.ItemRowLambda
import lazytypes.ItemTypeLambda
import listkeys.KeyLambda
import periodcallbacks.PeriodCallback
import periodselection.MonthSelection
import periodselection.PeriodSelection
import periodselection.WeekSelection
import picker.PickerViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationVM
import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.CameraParkingSelectVehicleCellKt
import sorting.ListSorting
import systembars.StatusBarEffectResult
import torsaria.UIComponents.PinProviderComponent
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle
import unnamed.SelectionLambda
import vehiclekeys.VehicleKeyLambda
import vehicles.VehicleComposables
import vehicles.VehicleListState

/**
 * Shared one-argument lambda; [selector] picks the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val selector: Int,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    // The flag is not read; only the argument order differs from the primary constructor.
    constructor(second: Any?, first: Any?, third: Any?, flag: Boolean, selector: Int) :
        this(first, second, selector, third)

    /**
     * Builds the PIN-entry callback with selector 27. The string goes into first, the view model
     * into second and the PIN provider into third, and branch 27 reads them back in that order,
     * adding the entered string from p0 as the last argument.
     */
    constructor(viewModel: EVChargingConfirmationVM, pinProvider: PinProviderComponent, first: String) :
        this(first, viewModel, 27, pinProvider)

    /**
     * Each branch casts the fields and p0 to the types it needs, so values of the wrong type fail
     * with ClassCastException only when the callback runs, not when it is constructed. A negative
     * selector, or one above 28, lands in the fallback branch.
     */
    override fun invoke(p0: Any?): Any? = when (selector) {
        // Branches 0 through 13 do no work of their own. They pass first, second, third and the
        // cast argument, in that order, to a helper and return whatever it returns.
        0 -> BasicTooltipKt.c(
            first as String,
            second as TaskScope,
            third as BasicTooltipState,
            p0 as SemanticsPropertyReceiver,
        )

        1 -> LazyStaggeredGridMeasureKt.c(
            first as List<Any?>,
            second as LazyStaggeredGridMeasureContext,
            third as LazyLayoutMeasureScope,
            p0 as Placeable.PlacementScope,
        )

        2 -> LazyStaggeredGridMeasureKt.a(
            first as LazyStaggeredGridMeasureContext,
            second as ArrayList<Any?>,
            third as LazyLayoutMeasureScope,
            p0 as Placeable.PlacementScope,
        )

        3 -> TextFieldSelectionState.k(
            first as Function0<Any?>,
            second as TextFieldSelectionState,
            third as Function0<Any?>,
            p0 as Offset,
        )

        4 -> TextFieldSelectionState.a(
            first as Ref.LongRef,
            second as TextFieldSelectionState,
            third as Ref.LongRef,
            p0 as Offset,
        )

        5 -> TextFieldSelectionState_androidKt.b(
            first as TextFieldSelectionState,
            second as TaskScope,
            third as Context,
            p0 as TextContextMenuBuilderScope,
        )

        6 -> LiveDataAdapterKt.a(
            first as LiveData<Any?>,
            second as LifecycleOwner,
            third as MutableState<Any?>,
            p0 as DisposableEffectScope,
        )

        7 -> AndroidViewBindingKt.d(
            first as Function1<Any?, Any?>,
            second as Fragment,
            third as Context,
            p0 as View,
        )

        // The argument is forwarded without a cast, so this branch accepts any value, including
        // null.
        8 -> Transformations.a(
            first as Function1<Any?, Any?>,
            second as Ref.ObjectRef<Any?>,
            third as MediatorLiveData<Any?>,
            p0,
        )

        9 -> LifecycleEffectKt.o(
            first as LifecycleOwner,
            second as Lifecycle.Event,
            third as State<Any?>,
            p0 as DisposableEffectScope,
        )

        10 -> LifecycleEffectKt.p(
            first as LifecycleOwner,
            second as LifecycleStartStopEffectScope,
            third as Function1<Any?, Any?>,
            p0 as DisposableEffectScope,
        )

        11 -> LifecycleEffectKt.l(
            first as LifecycleOwner,
            second as LifecycleResumePauseEffectScope,
            third as Function1<Any?, Any?>,
            p0 as DisposableEffectScope,
        )

        12 -> Navigator.b(
            first as Navigator<*>,
            second as NavOptions,
            third as Navigator.Extras,
            p0 as NavBackStackEntry,
        )

        13 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(
            first as String,
            second as String,
            third as Array<Any?>,
            p0 as SupportSQLiteDatabase,
        )

        // Fills a lazy list with one item per entry in the sheets list; the payment-method list is
        // only handed on to the item content.
        14 -> {
            val sheets = first as SnapshotStateList<Any?>
            val viewModel = second as PickerViewModel
            val paymentMethods = third as SnapshotStateList<Any?>
            val scope = p0 as LazyListScope
            val keyFactory = d(18)
            // The item count is read once from sheets.size, while the key, type and content
            // lambdas each keep the list itself. The composable wrapper is created with tracking
            // on, because its second argument is true.
            scope.items(
                sheets.size,
                ItemKeyLambda(0, keyFactory, sheets),
                ItemTypeLambda(sheets, 1),
                ComposableLambdaKt.composableLambdaInstance(
                    2039820996,
                    true,
                    ItemContentLambda(sheets, viewModel, sheets, paymentMethods, 0),
                ) as Function4<LazyItemScope, Int, Composer, Int, Unit>,
            )
            Unit
        }

        // Places the measured child at the parent's origin and, in the same placement pass, copies
        // the captured height into state; a null height is stored as null.
        15 -> {
            val placeable = first as Placeable
            val h = second as Float?
            val hState = third as MutableState<Float?>
            with(p0 as Placeable.PlacementScope) {
                placeable.placeRelative(0, 0)
            }
            // The write runs on every placement pass, not just the first, so the state is set
            // again each time the layout is placed.
            hState.value = h
            Unit
        }

        // Records a size change by storing the new pixel width as dp and then converting it back
        // to pixels with the same density. For example, at density 2.0 a width of 300 px becomes
        // 150 dp and then 300.0 px. The px state is derived from the dp value just written, so
        // within this call the two agree.
        16 -> {
            val density = first as Density
            val widthDp = second as MutableState<Dp>
            val widthPx = third as MutableState<Float>
            widthDp.value = with(density) { (p0 as IntSize).width.toDp() }
            widthPx.value = with(density) { widthDp.value.toPx() }
            Unit
        }

        // Handles a drag state from the schedule chart. A finished drag selects the entry at its
        // index, and the ChartBase state does nothing.
        17 -> {
            val viewModel = first as ScheduleChartViewModel
            val chartData = second as ChartData
            val onIndexSelected = third as Function1<Any?, Any?>
            val dragStatus = p0 as ScheduleState
            if (dragStatus is FinishedEvent) {
                val items = chartData.items
                // The index must lie inside chartData.items because the list is read without a
                // range check, and a bad index throws before any callback runs.
                val index = dragStatus.index
                // The date is set first, so both the caller's callback and the selectedIndex
                // update run after the view model already holds the new date.
                viewModel.selectDate(td_2.b((items[index] as ChartEntry).time), false)
                onIndexSelected.invoke(index)
                viewModel.selectedIndex.updateState(null, index)
            } else if (dragStatus != ChartBase) {
                // Any state other than FinishedEvent or ChartBase throws, in the same way an
                // exhaustive when with no matching branch does.
                throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Reacts to a swipe-dismiss value. Any value other than Default launches a coroutine in
        // the captured scope with the snackbar data and state, and the branch returns true whether
        // or not it launched one.
        18 -> {
            val scope = second as TaskScope
            val snackbarData = first as SnackbarData
            val state = third as MutableState<Any?>
            if ((p0 as DismissValue) != DismissValue.Default) {
                TaskLaunch.launch(scope, null, null, SuspendBlock(snackbarData, state, null, 15), 3)
            }
            true
        }

        // Turns a pair of period selections into a period for the callback. The first callback
        // argument is true only when both ends are non-null, yet the period can still be null: a
        // week start with a month end passes true and null.
        19 -> {
            val start = first as PeriodSelection?
            val end = second as PeriodSelection?
            val onPeriodSelected = third as Function2<Boolean, AppSheetPeriod?, Any?>
            val conditions = start != null && end != null
            var period: AppSheetPeriod? = null
            if (conditions) {
                // A week period takes start year, end year, start week and end week. For example,
                // week 5 to week 9 of the same year Y becomes (Y, Y, 5, 9).
                if (start is WeekSelection && end is WeekSelection) {
                    period = `BrareRixAppSheetPeriod$BrareRixAppSheetPeriodWeek`(
                        start.year,
                        end.year,
                        start.week,
                        end.week,
                    )
                } else if (start is MonthSelection && end is MonthSelection) {
                    // The month constructor takes its arguments in a different order from the week
                    // one: start month, start year, end month, end year.
                    period = `BrareRixAppSheetPeriod$BrareRixAppSheetPeriodMonth`(
                        start.month,
                        start.year,
                        end.month,
                        end.year,
                    )
                }
            }
            onPeriodSelected.invoke(conditions, period)
            Unit
        }

        // Builds the category list from a filter header item, a separator, and then one row per
        // category. The rows are sorted one way when nothing is selected, and another way, built
        // from the selected set, otherwise.
        20 -> {
            val filterState = first as CategoryFilterState
            val onSelect = second as Function1<Any?, Any?>
            val onItemClick = third as Function1<Any?, Any?>
            val scope = p0 as LazyListScope
            scope.item(
                null,
                null,
                ComposableLambdaKt.composableLambdaInstance(1633186954, true, ComposeBlock(10, filterState, onSelect)),
            )
            scope.item(null, null, CategoryComposables.separatorItem)
            val items = filterState.items
            val selectedCategories = filterState.selectedCategories
            val available = if (selectedCategories.isEmpty()) {
                ListSorting.sortedWith(items, com.android.volley.toolbox.a_2(3))
            } else {
                val selection = SelectionLambda(selectedCategories, 17)
                ListSorting.sortedWith(items, androidx.camera.core.internal.compat.workaround.a_2(selection, 5))
            }
            val keyFactory = KeyLambda(29)
            // The row count comes from the sorted list, and the key, type and row lambdas get that
            // same sorted list, so the item positions follow the sorted order rather than
            // filterState.items.
            scope.items(
                available.size,
                ItemKeyLambda(2, keyFactory, available),
                ItemTypeLambda(available, 4),
                ComposableLambdaKt.composableLambdaInstance(
                    802480018,
                    true,
                    ItemRowLambda(available, onItemClick, 1, filterState),
                ) as Function4<LazyItemScope, Int, Composer, Int, Unit>,
            )
            Unit
        }

        // Copies the event's data into the state on every call. The period callback fires with the
        // all-time period only when a date was captured.
        21 -> {
            val dataState = first as MutableState<Any?>
            val date = second as Date?
            val onPeriodSelected = third as PeriodCallback
            dataState.value = (p0 as DataEvent).data
            if (date != null) {
                SelectedDate(date)
                onPeriodSelected.invoke(`BrareRixAppSheetPeriod$BrareRixAppSheetPeriodAll`.INSTANCE)
            }
            Unit
        }

        // Swaps in the configured painters. Loading uses the placeholder, an error caused by a
        // null request uses the fallback, and any other error uses the error painter. When the
        // matching painter is null, the incoming state is returned unchanged, and success, empty
        // and null states pass through as they are.
        22 -> {
            val placeholder = first as Painter?
            val fallback = second as Painter?
            val error = third as Painter?
            var state = p0 as ImageState?
            if (state is LoadingState) {
                if (placeholder != null) {
                    state = LoadingState(placeholder)
                }
            } else if (state is ErrorState) {
                val result = state.result
                // Only a NullRequestDataException chooses the fallback. If the fallback is null,
                // the error painter is not tried and the original error state is kept.
                if (result.throwable is NullRequestDataException) {
                    if (fallback != null) {
                        state = ErrorState(fallback, result)
                    }
                } else if (error != null) {
                    state = ErrorState(error, result)
                }
            }
            state
        }

        // Sends the state to the matching optional callback, and a missing callback means that
        // state is ignored. An empty state does nothing, while a null state reaches the throw
        // because null is not an EmptyState.
        23 -> {
            val onLoading = first as Function1<Any?, Any?>?
            val onSuccess = second as Function1<Any?, Any?>?
            val onError = third as Function1<Any?, Any?>?
            val state = p0 as ImageState?
            if (state is LoadingState) {
                onLoading?.invoke(state)
            } else if (state is SuccessState) {
                onSuccess?.invoke(state)
            } else if (state is ErrorState) {
                onError?.invoke(state)
            } else if (state !is EmptyState) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Lays out the vehicle list: the selected vehicle, if there is one, comes first as its own
        // item, followed by a separator and one row per vehicle.
        24 -> {
            val listState = first as VehicleListState
            val vehicles = second as List<Any?>
            val onVehicleSelected = third as Function1<Any?, Any?>
            val scope = p0 as LazyListScope
            val selectedVehicle: OKCardVehicleProviderVehicle? = listState.selectedVehicle
            if (selectedVehicle != null) {
                scope.item(
                    null,
                    null,
                    ComposableLambdaKt.composableLambdaInstance(
                        1305339631,
                        true,
                        androidx.compose.material3.carousel.a_2(listState, selectedVehicle, 7, onVehicleSelected),
                    ),
                )
            }
            // With an empty vehicle list neither the separator nor any rows are added, so a
            // selected vehicle is shown alone. The separator appears only when there is both a
            // selection and at least one row.
            if (!vehicles.isEmpty()) {
                if (listState.selectedVehicle != null) {
                    scope.item(null, null, VehicleComposables.separatorItem)
                }
                val keyFactory = VehicleKeyLambda(20)
                scope.items(
                    vehicles.size,
                    ItemKeyLambda(3, keyFactory, vehicles),
                    ItemTypeLambda(vehicles, 7),
                    ComposableLambdaKt.composableLambdaInstance(
                        802480018,
                        true,
                        ItemRowLambda(vehicles, onVehicleSelected, 2, listState),
                    ) as Function4<LazyItemScope, Int, Composer, Int, Unit>,
                )
            }
            Unit
        }

        // Sets the status bar icon style for a start/stop effect. A null activity, or an activity
        // without a window, leaves the controller null, so no appearance is set. A result wrapping
        // the scope and the null controller is still returned.
        25 -> {
            val activity = first as Activity?
            val view = second as View
            val lightStatusBars = third as State<Boolean>
            val scope = p0 as LifecycleStartStopEffectScope
            var controller: WindowInsetsControllerCompat? = null
            val window: Window? = activity?.window
            if (window != null) {
                controller = WindowInsetsControllerCompat(window, view)
            }
            controller?.isAppearanceLightStatusBars = lightStatusBars.value
            StatusBarEffectResult(scope, controller)
        }

        // Stores every new text field value but reports only changes to the text. If the last text
        // was "ab" and the new value is "ab" with a different selection, no callback fires; if it
        // is "abc", onValueChange receives "abc". When lastText holds null, the first call reports
        // the text.
        26 -> {
            val onValueChange = first as Function1<Any?, Any?>
            val textFieldValueState = second as MutableState<TextFieldValue>
            val lastText = third as MutableState<String?>
            val value = p0 as TextFieldValue
            textFieldValueState.value = value
            val unchanged = lastText.value == value.text
            // lastText is updated before the callback runs, so a callback that reads it sees the
            // new text.
            lastText.value = value.text
            if (!unchanged) {
                onValueChange.invoke(value.text)
            }
            Unit
        }

        27 -> EVChargingConfirmationVM.handlePinEntered(
            second as EVChargingConfirmationVM,
            third as PinProviderComponent,
            first as String,
            p0 as String,
        )

        // The fields are passed out of storage order: the view model comes from second, the two
        // strings from first and third, and the session status from p0.
        28 -> FreeEVPopoverViewModel.handleSessionStatus(
            second as FreeEVPopoverViewModel,
            first as String,
            third as String,
            p0 as EVChargingSessionStatus,
        )

        else -> CameraParkingSelectVehicleCellKt.handleSelectionChange(
            first as PaymentMethod,
            second as Function0<Any?>,
            third as Function1<Any?, Any?>,
            p0 as Boolean,
        )
    }
}
