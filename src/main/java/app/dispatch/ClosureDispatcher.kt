/*
 * Maps a numeric kind onto one of many small one-argument behaviours, so one class can stand in
 * for many different closures. Each instance holds up to four captured values plus a kind, and
 * invoke casts those values and its single input to the types that kind expects before running the
 * matching branch. The branches include turning a payment transaction response into a Result,
 * keeping a capped store of connector ids in preferences, building a stepped time picker view,
 * handling chart, login and car-screen events, drawing axis labels, and running library lambda
 * bodies by reflection through libraryLambda. Any kind not matched by 0 to 25 goes to the wash
 * transaction error handler. The secondary constructors fix which slot each argument lands in and
 * pick kinds 21 and 0.
 */
package app.dispatch

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.autofill.AutofillManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import app.composables.SwitchingSuspendLambda

import app.guides.ListIndexGetter

import app.consumption.overview2.BrareRixSheetsViewModel

import app.flags.CounterPreferences

import app.consumption.overview.ItemsLambda

import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.maps.model.LatLng

import definitions.TransactionError

import app.picker.RennoFenScheduleTimePickerPage
import app.picker.TimeChangeListener

import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartBase
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartDefaults
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.Clicked
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.Dragging
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.Finished
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.FinishedEvent
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.Idle
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.TimePickerEvent
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import app.chart.bar.BarData
import app.chart.bar.OnBarSelected
import app.chart.bar.OnDragOnBar

import app.evcharging.flow.ChargingPaymentFlow
import app.evcharging.flow.EvChargingCarCoordinator
import app.evcharging.flow.ScreenAction
import app.evcharging.flow.startCharge
import kotlinx.coroutines.launch

import com.google.android.gms.internal.mlkit_vision_barcode.qe_2.CleverInstructionsWarning as ErrorScreenMode
import ev.car.EvChargingErrorScreen
import ev.car.Event
import ev.car.EventBack
import ev.car.EventHelp
import ev.car.EventRetry

import app.chart.draw.PriceChartSettings
import app.chart.draw.ChartAlignmentValues
import androidx.compose.ui.graphics.toArgb
import chart.bar.SimpleBarChartEntry

import kotlinx.coroutines.CoroutineScope
import hz.i0_2

import java.util.Calendar

import kotlin.jvm.internal.Ref

import com.google.android.gms.maps.GoogleMap

import prefs.getOrDefault


import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.parking.debug_tool.debugToolNavGraph
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel
import shape.dk.okbil.pages.find.utilities.ParkingStartVerificationFlowHandler
import shape.dk.okbil.pages.find.utilities.selectParkingArea

import torsaria.definitions.PaymentTransaction
import torsaria.definitions.PaymentTransactionData
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.TransactionRequestError
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.station.wash.WashProductSelection
import torsaria.flowcomponents.station.wash.transaction.legacy.LegacyWashTransactionComponent
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface
import torsaria.transaction.TransactionResultResponse

import app.login3.UserExistingUiState
import app.login3.UserFirstLoginUiState

/**
 * The four slots have no fixed meaning of their own; each branch of invoke gives them one, so a
 * kind paired with values of other types fails with a cast exception on its first use rather than
 * at construction.
 */
class ClosureDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Returns whatever the chosen branch yields: a Result, a View, null, Unit, or the value of a
     * library or helper call. Casting a null slot to a non-null type throws.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Checks run in order and the first that matches decides the outcome. A missing response,
        // status code or receipt is an unknown error, while a status code other than 1 is a
        // success carrying an unavailable transaction, not an error.
        0 -> {
            val product = first as StationProduct
            val stationId = second as String
            val paymentMethod = third as String
            val paymentMethodIdentifier = fourth as String?
            with<TransactionResultResponse, Result<PaymentTransaction, Throwable>>(input as TransactionResultResponse) {
                when {
                    this.transactionResponse == null -> {
                        Result.error(TransactionRequestError.unknownError())
                    }

                    this.transactionResponse!!.statusCode == null -> {
                        Result.error(TransactionRequestError.unknownError())
                    }

                    // For example status 2 gives success(unavailable); only status 1 goes on to
                    // the receipt check and the completed transaction.
                    this.transactionResponse!!.statusCode!! != 1 -> {
                        Result.success(PaymentTransaction.unavailable)
                    }

                    this.transactionResponse!!.transactionReceipt == null -> {
                        Result.error(TransactionRequestError.unknownError())
                    }

                    else -> {
                        val transactionResponse = this.transactionResponse!!
                        // The product type is parsed from the receipt's product together with the
                        // captured product's own type.
                        val productType =
                            PaymentTransactionData.ProductPaymentTransactionData.ProductType.parseProductType(
                                transactionResponse.transactionReceipt!!.product,
                                product.type
                            )
                        // Any NullPointerException thrown while building the data is passed to the
                        // call in the catch block and then mapped to the same unknown error as the
                        // checks above.
                        try {
                            transactionResponse.let { transactionResponse ->
                                val transactionReceipt = transactionResponse.transactionReceipt!!
                                // Arguments follow the data class's constructor order: the
                                // captured paymentMethodIdentifier sits between product type and
                                // date, and the captured paymentMethod comes just before the bonus
                                // amount.
                                val data =
                                    PaymentTransactionData.ProductPaymentTransactionData(
                                        transactionReceipt.amount,
                                        transactionReceipt.quantity,
                                        productType,
                                        paymentMethodIdentifier,
                                        transactionReceipt.dateString,
                                        transactionReceipt.currencyCode,
                                        transactionReceipt.cardRemainingNumber,
                                        transactionReceipt.cardRemainingAmount,
                                        transactionReceipt.isNoBalanceRemaining,
                                        paymentMethod,
                                        transactionReceipt.coopBonusAmount
                                    )
                                // The captured stationId is attached to the completed transaction
                                // together with the receipt data.
                                Result.success(
                                    PaymentTransaction.completed(data, stationId)
                                )
                            }
                        } catch (e: NullPointerException) {
                            g20.e_2.a.n(e)
                            Result.error(TransactionRequestError.unknownError())
                        }
                    }
                }
            }
        }

        // Kinds 1 to 9 are the libraries' own lambdas: each passes the captured values and the
        // input to the library's lambda body. The casts fix which types each kind accepts. The
        // bodies are private to their libraries, so they are reached through their classes.
        1 -> libraryLambda(
            "androidx.compose.foundation.text.CoreTextFieldKt", "CoreTextField\$lambda\$36\$lambda\$35",
            arrayOf(Class.forName("androidx.compose.foundation.text.LegacyTextFieldState"), TextInputService::class.java, TextFieldValue::class.java, ImeOptions::class.java, DisposableEffectScope::class.java),
            first,
            second as TextInputService,
            third as TextFieldValue,
            fourth as ImeOptions,
            input as DisposableEffectScope,
        )

        // The second and fourth slots and the input are passed uncast, because their types are
        // only reachable by name through Class.forName in the parameter list.
        2 -> libraryLambda(
            "androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt", "contextMenuBuilder\$lambda\$1",
            arrayOf(State::class.java, Class.forName("androidx.compose.foundation.contextmenu.ContextMenuState"), Function2::class.java, Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState"), Class.forName("androidx.compose.foundation.contextmenu.ContextMenuScope")),
            first as State<*>,
            second,
            third as Function2<*, *, *>,
            fourth,
            input,
        )

        // The first slot must be a function returning Boolean and the second a function returning
        // Unit; the other three values are passed uncast.
        3 -> libraryLambda(
            "androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt",
            "addBasicTextFieldTextContextMenuComponents\$lambda\$10\$textFieldItem\$3\$lambda\$2",
            arrayOf(Function0::class.java, Function0::class.java, Class.forName("androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState"), Class.forName("androidx.compose.foundation.text.input.internal.selection.TextToolbarState"), Class.forName("androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession")),
            first as () -> Boolean,
            second as () -> Unit,
            third,
            fourth,
            input,
        )

        // The restore half of the state's Saver: the state for a saved value.
        4 -> AnchoredDraggableState.Saver<Any>(
            third as AnimationSpec<Float>,
            fourth as Function1<Any, Boolean>,
            first as Function1<Float, Float>,
            second as Function0<Float>,
        ).restore(input!!)

        // The density is stored in the first slot but passed as the Saver's last argument, so the
        // slot order differs from the parameter order; the input must be a saved BackdropValue.
        5 -> (BackdropScaffoldState.Saver(
            second as AnimationSpec<Float>,
            third as Function1<BackdropValue, Boolean>,
            fourth as SnackbarHostState,
            first as Density,
        ) as Saver<BackdropScaffoldState, Any>).restore(input as BackdropValue)

        // The swipeable state's dispose effect, a lambda object of the library.
        6 -> Class.forName("androidx.compose.material.SwipeableKt\$rememberSwipeableStateFor\$2\$1")
            .getDeclaredConstructor(Any::class.java, SwipeableState::class.java, Function1::class.java, MutableState::class.java)
            .also { it.isAccessible = true }
            .newInstance(
                first,
                second as SwipeableState<*>,
                third as Function1<*, *>,
                fourth as MutableState<*>,
            ).let { (it as Function1<DisposableEffectScope, Any?>).invoke(input as DisposableEffectScope) }

        // The restore lambda of the material3 anchored draggable Saver, with the input passed
        // uncast as the saved value to restore from.
        7 -> libraryLambda(
            "androidx.compose.material3.internal.AnchoredDraggableState\$Companion", "Saver\$lambda\$1",
            arrayOf(Function1::class.java, Function0::class.java, Function0::class.java, Function1::class.java, Any::class.java),
            first as Function1<Float, Float>,
            second as Function0<Float>,
            third as Function0<*>,
            fourth as Function1<Any?, Boolean>,
            input
        )

        // Runs navigation's navigate lambda for one back stack entry; the Bundle slot may be null,
        // while the other slots and the input must not be.
        8 -> libraryLambda(
            "androidx.navigation.internal.NavControllerImpl", "navigate\$lambda\$44",
            arrayOf(Ref.BooleanRef::class.java, Class.forName("androidx.navigation.internal.NavControllerImpl"), NavDestination::class.java, Bundle::class.java, NavBackStackEntry::class.java),
            first as Ref.BooleanRef,
            second,
            third as NavDestination,
            fourth as Bundle?,
            input as NavBackStackEntry,
        )

        // Runs the nav entry decoration's dispose effect; the two Set slots and the State are
        // cast, the second slot is passed as any value.
        9 -> libraryLambda(
            "androidx.navigation3.runtime.DecoratedNavEntriesKt", "decorateEntry\$lambda\$1\$0\$0",
            arrayOf(Set::class.java, Any::class.java, Set::class.java, State::class.java, DisposableEffectScope::class.java),
            first as Set<*>,
            second,
            third as Set<*>,
            fourth as State<*>,
            input as DisposableEffectScope,
        )

        // Packs the sheet state, the Boolean callback, the payment method given as input and the
        // charge callback into a SwitchingSuspendLambda and hands it, with the captured scope, to
        // the call below.
        10 -> {
            val pageContext = first as CoroutineScope
            val skipPartiallyExpandedState = second as SheetState
            val state = third as (Boolean) -> Unit
            val onChargeClick = fourth as () -> Unit
            val availablePaymentMethod = input as AvailablePaymentMethodType
            i0_2.s(
                pageContext,
                null,
                null,
                SwitchingSuspendLambda(
                    skipPartiallyExpandedState,
                    state,
                    availablePaymentMethod,
                    onChargeClick,
                    null,
                    0
                ),
                3
            )
            // The branch yields Unit whatever the call returned.
            Unit
        }

        // Records newConnectorId in the string set stored under ids, keeps a running count of
        // stored ids capped near 30 and remembers the last id seen. The branch always yields null.
        11 -> {
            val counter = first as CounterPreferences
            val newConnectorId = second as String
            val newChargepointId = third as String
            val ids = fourth as Preferences.Key<Set<String>>
            val preferences = input as MutablePreferences

            // The same id as the last call never changes the count; at most it moves the id
            // between keys.
            if ((preferences.getOrDefault(CounterPreferences.lastIdKey, "") as String) == newConnectorId) {
                // Only a non-null connector whose name differs from newChargepointId triggers the
                // move; otherwise this call changes nothing.
                val connector = counter.findKey(preferences, newConnectorId)
                // The connector is stored under another chargepoint: move it.
                if (connector != null && connector.name != newChargepointId) {
                    // Removal and re-add happen under a lock on the counter, and the count is left
                    // untouched because the id changes keys rather than being added.
                    synchronized(counter) {
                        counter.removeId(preferences, newConnectorId)
                        val idSet = HashSet(
                            preferences.getOrDefault(ids, HashSet<String>()) as Collection<String>
                        )
                        idSet.add(newConnectorId)
                        preferences[ids] = idSet
                    }
                }
            } else {
                // Runs when newConnectorId differs from the last stored id. The count goes up by
                // one only when the id is not already in the set.
                var count = preferences.getOrDefault(CounterPreferences.countKey, 0L) as Long
                // Eviction runs only when adding would make the count exactly 30 and the id is not
                // yet in the set. Worked example: count 29 with an unseen id evicts one id (count
                // 28), then the add below brings it back to 29; with an id already in the set
                // nothing is evicted and the count stays 29.
                if (count + 1L == 30L &&
                    newConnectorId !in (preferences.getOrDefault(ids, HashSet<String>()) as Collection<String>)
                ) {
                    // The store is full: drop the smallest stored id.
                    synchronized(counter) {
                        // The count is re-read inside the lock and the new count is derived from
                        // this value, not from the one read outside.
                        val countTwo =
                            preferences.getOrDefault(CounterPreferences.countKey, 0L) as Long
                        var oldestChargepoint = ""
                        var oldestConnectors: Set<String> = HashSet()
                        var oldest: String? = null
                        // Scans every string-set value in the store, whichever key holds it, and
                        // keeps the lexicographically smallest id along with its key name and its
                        // set.
                        for ((key, value) in preferences.asMap()) {
                            if (value is Set<*>) {
                                val connectorIds = value as Set<String>
                                for (connectorId in connectorIds) {
                                    // A candidate replaces the pick only when it sorts strictly
                                    // before it, so an equal id found later keeps the first one;
                                    // with "b7" then "a9" the pick ends as "a9".
                                    if (oldest != null && oldest <= connectorId) {
                                        continue
                                    }
                                    oldestChargepoint = key.name
                                    oldest = connectorId
                                    oldestConnectors = connectorIds
                                }
                            }
                        }
                        // Works on a copy of the chosen set, removes the smallest id and writes
                        // the copy back under a key made from the same name.
                        val connectorsTwo = HashSet(oldestConnectors)
                        oldest?.let { connectorsTwo.remove(it) }
                        preferences[stringSetPreferencesKey(oldestChargepoint)] = connectorsTwo
                        // The stored count drops by one to match the removed id, before the add
                        // below raises it again.
                        count = countTwo - 1L
                        preferences[CounterPreferences.countKey] = count
                    }
                }
                // The set is read again after any eviction, so a removal from this same key is
                // already reflected; add returns false for a duplicate.
                val idSet = HashSet(
                    preferences.getOrDefault(ids, HashSet<String>()) as Collection<String>
                )
                val added = idSet.add(newConnectorId)
                preferences[ids] = idSet
                // A duplicate keeps the count, so the count only tracks ids actually added.
                preferences[CounterPreferences.countKey] = if (added) count + 1L else count
                // Saving the id here sends the next call with the same id into the first branch.
                preferences[CounterPreferences.lastIdKey] = newConnectorId
            }
            null
        }

        // Adds one lazy-list item per element of list, keyed from each index and its element; item
        // content and content type come from ItemsLambda and ListIndexGetter using their own kind
        // numbers.
        12 -> {
            val list = first as SnapshotStateList<*>
            val sheetsViewModel = second as BrareRixSheetsViewModel
            val hiddenSheets = third as SnapshotStateList<*>
            val durationOptions = fourth as SnapshotStateList<*>
            val scope = input as LazyListScope
            // The key mapper is called with both the index and the element, and its result is used
            // as the item key.
            val keyMapper = androidx.compose.ui.text.LambdaDispatcher(17)
            scope.items(
                list.size,
                { index: Int -> keyMapper(index, list[index]) as Any },
                ListIndexGetter(list, 2),
                composableLambdaInstance(
                    2039820996,
                    true,
                    ItemsLambda(list, sheetsViewModel, hiddenSheets, durationOptions, 0)
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
            Unit
        }

        // Inflates the themed time picker layout, sets it to the page calendar's time in 24-hour
        // form and returns the inflated root view, not the picker itself.
        13 -> {
            val context = first as Context
            val selectedCalendar = (second as RennoFenScheduleTimePickerPage).calendar
            val inflater = third as (Int, Int) -> Unit
            val onTimeChangedListener = fourth as TimePicker.OnTimeChangedListener
            val view = LayoutInflater.from(ContextThemeWrapper(context, dk.brarono.okbilistkit.R.style.DateTimePickerTheme))
                .inflate(
                    dk.ok.android.obrono.R.layout.time_picker_layout,
                    null,
                    false
                )
            val timePicker = view.findViewById<TimePicker>(dk.ok.android.obrono.R.id.timePicker)!!
            var minuteDivisor = 1
            try {
                // Looks up the platform's minute spinner by its system id; if the lookup or the
                // cast fails, the catch keeps the picker's default minutes and a divisor of 1.
                val minutePickerId = Resources.getSystem().getIdentifier("minute", "id", "android")
                val minutePicker = (timePicker.findViewById<View>(minutePickerId) as NumberPicker).apply {
                    // Values 0 to 3 labelled 00, 15, 30 and 45, so the picker's minute becomes an
                    // index into the labels, not a count of minutes.
                    minValue = 0
                    maxValue = 3
                    this.displayedValues = mutableListOf<String>().apply {
                        for (i in 0 until 60 step 15) {
                            add(
                                String.format(
                                    "%02d",
                                    i
                                )
                            )
                        }
                    }.toTypedArray()
                }
                // Set only after the spinner was changed, so the divisor always matches what the
                // spinner shows.
                minuteDivisor = 15
            } catch (e: Exception) {
                // Without the system minute picker the default minute steps are kept.
            }
            timePicker.also {
                it.setLayoutMode(1)
                it.setIs24HourView(java.lang.Boolean.TRUE)
                it.hour = selectedCalendar[Calendar.HOUR_OF_DAY]
                // With the stepped spinner, converts minutes to the 15-minute index. Worked example:
                // 14:37 gives hour 14 and index 37 / 15 = 2, shown as "30". Minutes round down to the
                // step below. Without it, the minute is set as is.
                it.minute = selectedCalendar[Calendar.MINUTE] / minuteDivisor
                // The listener gets both captured callbacks and this picker.
                it.setOnTimeChangedListener(
                    TimeChangeListener(
                        inflater,
                        onTimeChangedListener,
                        timePicker
                    )
                )
                it.invalidate()
            }
            view
        }

        // Applies a chart drag, finish, click or idle event to the dragging flag, the selected
        // date and the bar callback; any other event type throws.
        14 -> {
            val chartState = first as ChartState
            val barClick = second as Function1<Any?, Unit>
            val viewModel = third as ScheduleChartViewModel
            val isDragging = fourth as MutableState<Boolean>

            when (val dragStatus = input as TimePickerEvent) {
                is Dragging -> {
                    isDragging.value = true
                    // The event's itemIndex indexes barData directly, so an index outside it
                    // throws.
                    val barItem = chartState.barData[dragStatus.itemIndex] as BarData
                    barClick(OnDragOnBar(barItem))
                }

                is Finished -> {
                    isDragging.value = false
                    val itemIndex = dragStatus.itemIndex
                    // The date comes from the view model's bars at the index, and becomes null
                    // when the call there returns null.
                    viewModel.selectedDate.value = fx.e_2.V(itemIndex, viewModel.bars)?.let { td_2.b(it.time) }
                }

                is Clicked -> {
                    isDragging.value = false
                    val itemIndex = dragStatus.itemIndex
                    val barItem = chartState.barData[itemIndex] as BarData
                    // The selected date is set before barClick runs, so the callback sees the new
                    // date.
                    viewModel.selectedDate.value = fx.e_2.V(itemIndex, viewModel.bars)?.let { td_2.b(it.time) }
                    barClick(OnBarSelected(barItem))
                }

                // Idle only clears the dragging flag and selects nothing.
                Idle.INSTANCE -> isDragging.value = false

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Only a FinishedEvent acts; ChartDefaults.Instance is accepted as a no-op and any other
        // event throws.
        15 -> with(first as ScheduleChartViewModel) {

            val chartState = second as ChartState
            val newItemClick: (itemIndex: Int, topAmount: Float) -> Unit =
                third as Function2<Int, Float, Unit>
            val topAmount = fourth as MutableState<Float>
            val barChartEvent = input as ChartBase

            if (barChartEvent is FinishedEvent) {
                val itemIndex = barChartEvent.itemIndex
                // Unlike the branch above, the date here is read from the chart state's bar data,
                // not from the view model's bars.
                val date = td_2.b((chartState.barData[itemIndex] as BarData).time)
                this.selectedDate.value = date

                // Order: date first, then the callback with the current top amount, then the
                // selected index.
                newItemClick(itemIndex, topAmount.value)
                this.selectedIndex.value = itemIndex
            } else if (barChartEvent != ChartDefaults.Instance) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Moves the cursor to the input index and re-selects the date of the currently selected
        // bar.
        16 -> {
            val viewModell = first as ScheduleChartViewModel
            val chartState = second as ChartState
            val itemIndex = third as MutableState<Int?>
            val selectedItemIndex = fourth as MutableState<Int>
            val ints = input as Int
            // The input index is written to the captured state before any date work.
            itemIndex.value = ints
            // An index of -1 or below skips the re-selection; the cursor is still moved.
            if (selectedItemIndex.value > -1) {
                viewModell.selectDate(
                    td_2.b((chartState.barData[selectedItemIndex.value.let {
                        if (it < 0) {
                            0
                        } else {
                            it
                        }
                    }] as BarData).time), false
                )
            }
            // The cursor index is set after selectDate, so it ends as the input value.
            viewModell.cursorIndex.value = ints
            Unit
        }

        // Submits the first-login form unless it is loading; the keyboard is hidden before
        // submitting and autofill is committed after, and a null keyboard controller or autofill
        // manager is just skipped.
        17 -> with(first as UserFirstLoginUiState) {

            val keyboardController = second as SoftwareKeyboardController?
            val onSubmitLogin = third as () -> Unit
            val autofillManager = fourth as AutofillManager?

            if (!this.showLoading) {
                keyboardController?.hide()
                onSubmitLogin()
                autofillManager?.commit()
            }
            Unit
        }

        // Same submit sequence as kind 17 for the existing-user state: nothing happens while
        // loading.
        18 -> with(first as UserExistingUiState) {

            val keyboardController = second as SoftwareKeyboardController?
            val onSubmitLogin = third as () -> Unit
            val autofillManager = fourth as AutofillManager?

            if (!this.showLoading) {
                keyboardController?.hide()
                onSubmitLogin()
                autofillManager?.commit()
            }
            Unit
        }

        // Handles the error screen's Retry, Back and Help events for a charging attempt; any other
        // event throws.
        19 -> {
            val controller = first as ChargingPaymentFlow?
            val coordinator = second as EvChargingCarCoordinator
            val connector = third as EVConnector
            val station = fourth as EVChargingStation

            when (input as Event) {
                EventRetry -> {
                    // With no controller, Retry does nothing.
                    if (controller != null) {
                        val flow = controller
                        // pendingRequest holds the running charge job, if any.
                        val job = flow.pendingRequest
                        // Only start a new attempt when none is running.
                        if (job == null || !job.isActive) {
                            // The new job is stored in pendingRequest, so the check above sees it on
                            // the next Retry.
                            flow.pendingRequest = flow.scope.launch { flow.startCharge() }
                        }
                    }
                }

                // Back posts a ScreenAction built from the coordinator to the coordinator itself.
                EventBack -> coordinator.post(ScreenAction(coordinator, 1))

                EventHelp -> {
                    val screenManager = coordinator.screenManager
                    val carContext = coordinator.carContext
                    val source = EVSource.fromValue(station.source)
                    // Help pushes an error screen for the captured connector, with the source read
                    // from the station's source value.
                    screenManager.push(EvChargingErrorScreen(carContext, connector, source, ErrorScreenMode))
                }

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // Draws the x-axis: fills its background, then draws every n-th entry label centred in its
        // block with the given typeface and letter spacing.
        20 -> {
            val typeface = first as Typeface
            val labels = second as ArrayList<SimpleBarChartEntry>
            val chartValues = third as ChartAlignmentValues
            val settings = fourth as PriceChartSettings
            val scope = input as DrawScope

            // Fills the x-axis background from the chart's data start to the right edge, leaving
            // the y-axis area left of it unpainted.
            scope.drawRect(color = settings.xAxisBackgroundColor, topLeft = Offset(chartValues.chartDataXPillOffset, 0f))
            // The x-axis font size is in dp; scaled by density to get pixels.
            val textSize = scope.density * settings.xAxisFontSizeDp
            val defaultColor = settings.xAxisTextColor.toArgb()

            // One Paint is shared by all labels, and only its colour changes per entry.
            val forLabel = Paint().also {
                it.textSize = textSize
                it.color = defaultColor
                it.textAlign = Paint.Align.CENTER
                it.typeface = typeface
                it.letterSpacing = settings.letterSpacing
            }

            labels.forEachIndexed { index, entry ->
                forLabel.color = entry.xAxisTextColor.toArgb()
                // drawNth must be positive: index.mod(interval) with 0 throws ArithmeticException.
                val interval = settings.drawNth
                val entryWidth = chartValues.blockWidth

                // Only every interval-th label is drawn, centred on its entry.
                if (index >= 0 && index.mod(interval) == 0) {
                    val height = scope.size.height
                    val descent = forLabel.descent()
                    // Puts the vertical middle of the text at half the height; ascent is negative,
                    // so height 40, ascent -12 and descent 4 give 20 - (-8) / 2 = 24 as the
                    // baseline.
                    val centerY = height / 2f - (forLabel.ascent() + descent) / 2f
                    // The baseline is then moved down by one density unit.
                    val yPos = scope.density * 1.0f + centerY
                    // The x position is the middle of the entry's block from the left edge: with
                    // blockWidth 20, index 0 gives 10 and index 2 gives 50.
                    val xPos = (index + 1) * entryWidth + 0f - entryWidth / 2f
                    scope.drawContext.canvas.nativeCanvas.drawText(entry.label, xPos, yPos, forLabel)
                }
            }
            Unit
        }

        // Sets a content description from four strings joined by single spaces, the time last.
        21 -> {
            val value = (input as SemanticsPropertyReceiver)
            val parkingAreaFee = second as String
            val remarks = third as String
            val colour = fourth as String
            val timeString = first as String
            value.contentDescription = "$parkingAreaFee $remarks $colour $timeString"
            Unit
        }

        // Adds one lazy-list item per entry without keys, with content from ItemsLambda and
        // content type from ListIndexGetter.
        22 -> {
            val entries = first as List<*>
            val firstText = second as String
            val secondText = third as String
            val onItemClick = fourth as Function1<Any?, Unit>
            val scope = input as LazyListScope
            scope.items(
                entries.size,
                null,
                ListIndexGetter(entries, 13),
                composableLambdaInstance(
                    802480018,
                    true,
                    ItemsLambda(entries, firstText, secondText, onItemClick, 1)
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
            Unit
        }

        // Builds the debug tool's navigation graph on the given builder and yields that call's
        // result.
        23 -> debugToolNavGraph(
            first as Function1<Any?, Unit>,
            second as DriveScreenViewModel,
            third as NavHostController,
            fourth as ParkedVehicleListViewModel,
            input as NavGraphBuilder,
        )

        // Forwards the chosen area and the captured polygons, position, callback and polygon to
        // selectParkingArea.
        24 -> selectParkingArea(
            first as List<ParkingAreaPolygon>,
            second as LatLng,
            third as (ParkingAreaProtocol) -> Unit,
            fourth as ParkingAreaPolygon,
            input as ParkingAreaProtocol,
        )

        // Forwards the confirmed area to the verification handler with the map, which may be null,
        // the polygons and the callback.
        25 -> ParkingStartVerificationFlowHandler.handleConfirmedParkingArea(
            first as GoogleMap?,
            second as List<ParkingAreaPolygon>,
            third as ParkingStartVerificationFlowHandler,
            fourth as (ParkingAreaProtocol) -> Unit,
            input as ParkingAreaProtocol,
        )

        else -> LegacyWashTransactionComponent.handleTransactionError(
            first as LegacyWashTransactionComponent,
            second as WashProductSelection,
            third as WashConfiguration,
            fourth as PaymentAuthorizationComponentInterface,
            input as TransactionError,
        )
    }

    /**
     * Kind 21 constructor: tag goes into the first slot and the others shift one place right, so
     * arguments (a, b, c, t) give the description "a b c t".
     */
    constructor(foo: String, bar: String, view: String, tag: String) : this(
        tag,
        foo,
        bar,
        view,
        21
    )

    /**
     * Kind 0 constructor: the station product, fragmentTag, uniqueId and product fill the four
     * slots, which kind 0 reads as product, station id, payment method and payment method
     * identifier.
     */
    constructor(
        transactionComponent: TransactionComponent,
        stationProduct: StationProduct,
        fragmentTag: String,
        uniqueId: String,
        product: String?,
    ) : this(
        stationProduct,
        fragmentTag,
        uniqueId,
        product,
        0
    )

    private companion object {
        /** Runs a library's private static lambda body, found by its class, name and parameter types. */
        fun libraryLambda(className: String, methodName: String, types: Array<Class<*>>, vararg args: Any?): Any? {
            // getDeclaredMethod finds only methods declared on that class with exactly these
            // parameter types; a missing class or method throws.
            val method = Class.forName(className).getDeclaredMethod(methodName, *types)
            method.isAccessible = true
            // The receiver is null because the body is static; an exception thrown by the body
            // arrives wrapped in InvocationTargetException.
            return method.invoke(null, *args)
        }
    }
}
