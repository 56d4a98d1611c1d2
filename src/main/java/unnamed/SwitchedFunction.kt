/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor fixes a
 * target and a mode, and invoke casts the target and the argument to the types that mode expects,
 * then acts on them. Some cases return a result, and the rest fall through to return Unit. A
 * target or value of the wrong type fails with a ClassCastException. Apart from what the targets
 * hold, the only state that calls share is mode 21's BooleanRef.
 */
package unnamed

import android.util.Log
import android.widget.DatePicker
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationEventState
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.toRawQuery
import charging.TeldeTraPresenter
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import app.auto.error.ResultEvent
import app.auto.error.SearchResult
import app.evcharging.flow.EvChargingCarCoordinator
import dc.g0
import sessions.SessionDataStore
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.DateToSelect
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar
import dk.brarono.okbilistkit.entities.parking.search.FilteredJalvaNorStatus
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResultStatus
import app.flags.CounterPreferences
import app.parking.ui.ParkingTimePicker
import app.jalvanor.AddressSearchViewModel
import app.jalvanor.JalvaNorAutocompleteComponent
import app.jalvanor.PlaceItemViewModel
import app.jalvanor.SearchStatus
import app.picker.ScheduleTimePickerDialog
import app.charging.schedule.RennoFenScheduleViewModel
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

// Dispatches to one of several single-argument functions selected by [mode]
class SwitchedFunction(
    val target: Any?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            // Mode 0 sets the receiver's semantics content type to the fixed target.
            0 -> (value as SemanticsPropertyReceiver).contentType = target as ContentType
            // The redirected source delivered a value: the live data takes it through its map
            // function (getValue() maps the source's current value, the one just delivered).
            1 -> (target as MappingRedirectableLiveData<Any?, Any?>).let { it.value = it.value }
            // The argument is only cast to Void?, so it must be null. The target itself is
            // returned as the provider.
            2 -> return (target as LifecycleCameraProviderImpl).also { value as Void? } as LifecycleCameraProvider
            // As in mode 2, the argument must be null. The result is the CameraX initialization
            // future.
            3 -> return (target as CameraX).also { value as Void? }.initializeFuture
            // Opening the menu records the position that the value carries as an Offset.
            4 -> (target as ContextMenuState).status = ContextMenuState.Status.Open(value as Offset)
            // The fixed span is returned whatever Int the value holds.
            5 -> return (target as StaggeredGridItemSpan).also { value as Int }
            // Returns what dispatchRawDelta returns for the delta, which is the part of the scroll
            // that was consumed.
            6 -> return (target as LazyStaggeredGridState).dispatchRawDelta(value as Float)
            // A state read while the observer watches its scope is recorded in the observer's
            // current scope map, through the observer's own (private) read observer.
            7 -> (target as SnapshotStateObserver).let { observer ->
                (SnapshotStateObserver::class.java.getDeclaredField("readObserver").apply { isAccessible = true }.get(observer) as (Any) -> Unit).invoke(value as Any)
            }
            // The axis name goes in single quotes, followed by the value resolved against the
            // target density. For example, axis wght with 700 gives 'wght'700.0.
            8 -> return (value as FontVariation.Setting).let { setting ->
                "'" + setting.axisName + "'" + setting.toVariationValue(target as Density)
            }
            // require throws IllegalArgumentException unless the state is a snapshot state,
            // because its policy is carried over.
            9 -> return (value as MutableState<Any?>).let { state ->
                require(state is SnapshotMutableState<Any?>)
                // A null stored value stays null without calling the saver. Otherwise the saver
                // restores it, and a new state with the same policy is returned.
                mutableStateOf(state.value?.let { (target as Saver<Any?, Any>).restore(it) }, state.policy)
            }
            10 -> (target as NavigationEventState<*>).transitionState = value as NavigationEventTransitionState
            // Returns the dispose result, which disposes the dispatcher when the effect leaves
            // composition.
            11 -> return (value as DisposableEffectScope).onDispose { (target as NavigationEventDispatcher).dispose() }
            // The connection is only type-checked. The callable runs without it, and its result is
            // returned.
            12 -> return (target as Callable<*>).also { value as SQLiteConnection }.call()
            // The manager records the database its support open helper opened. The record is private
            // to the served library, which makes it only in the manager's open handling, so the
            // opened database goes through that handling.
            13 -> (value as SupportSQLiteDatabase).let { db ->
                (target as RoomConnectionManager).SupportOpenHelperCallback(db.version).onOpen(db)
            }
            // The open helper the database made from its configuration.
            14 -> return (target as RoomDatabase).also { value as DatabaseConfiguration }.openHelper
            // Binds the query's stored arguments onto the statement.
            15 -> (target as RoomSQLiteQuery).bindTo(value as SQLiteStatement)
            // Looks the spec up by the UUID's string form. An unknown id yields null rather than a
            // WorkInfo.
            16 -> return (value as WorkDatabase).workSpecDao()
                .getWorkStatusPojoForId((target as UUID).toString())?.toWorkInfo()
            // Runs the query as raw SQL and maps the returned rows to WorkInfo objects through the
            // shared mapper.
            17 -> return WorkSpec.WORK_INFO_MAPPER.apply(
                (value as WorkDatabase).rawWorkInfoDao().getWorkInfoPojos((target as WorkQuery).toRawQuery())
            )
            18 -> (target as ParkingTimePicker).pickerTime = value as Date
            19 -> (target as AddressSearchViewModel).run {
                // For a places status, an autocomplete result fills searchItems through sd.b with
                // one item model per place, passing this view model twice, and then switches the
                // view to results. A failure shows its error instead.
                when (val status = value as FilteredJalvaNorStatus) {
                    is FilteredJalvaNorStatus.places -> when (val places = status.places) {
                        is PlacesSearchResultStatus.autocomplete -> {
                            sd.b(searchItems, places.result.map {
                                PlaceItemViewModel(it, this, this)
                            })
                            viewState.set(SearchStatus.RESULTS)
                        }
                        is PlacesSearchResultStatus.failure -> showError(places.error)
                    }
                }
            }
            // Same handling as mode 19, applied to the component's items list.
            20 -> (target as JalvaNorAutocompleteComponent).run {
                when (val status = value as FilteredJalvaNorStatus) {
                    is FilteredJalvaNorStatus.places -> when (val places = status.places) {
                        is PlacesSearchResultStatus.autocomplete  -> {
                            sd.b(items, places.result.map {
                                PlaceItemViewModel(it, this, this)
                            })
                            viewState.set(SearchStatus.RESULTS)
                        }
                        is PlacesSearchResultStatus.failure -> showError(places.error)
                    }
                }
            }
            // Lets every value through except the first null
            21 -> return (target as Ref.BooleanRef).let { ref ->
                if (!ref.element && value == null) {
                    // Only the first null sets the flag, so that call alone yields false. For
                    // example, the values null, 1, null give false, true, true.
                    ref.element = true
                    false
                } else {
                    true
                }
            }
            // Keeps only the current date in each stored date set and records how many sets were kept
            22 -> {
                (target as CounterPreferences).let { self ->
                    (value as MutablePreferences).also { itPreferences ->
                        val datesCounterKey = CounterPreferences.countKey
                        // Counts how many date sets survive. Values that are not sets are left
                        // untouched.
                        var count = 0L
                        itPreferences.asMap().forEach { (key, value) ->
                            if (value is Set<*>) {
                                val currentDate = self.formatDate(System.currentTimeMillis())
                                // A set holding today's date shrinks to just today, and any other
                                // set is removed. For example, {a, today, b} becomes {today} and
                                // adds 1 to count.
                                if (value.contains(currentDate)) {
                                    val newValue = setOf(currentDate)
                                    itPreferences[key as Preferences.Key<Set<String>>] = newValue
                                    count++
                                } else {
                                    itPreferences.remove(key)
                                }
                            }
                        }
                        // With no sets kept, the counter key is removed rather than stored as 0.
                        if (count == 0L) {
                            itPreferences.remove(datesCounterKey)
                        } else {
                            itPreferences[datesCounterKey] = count
                        }
                    }
                }
                // The preferences are edited in place, and this mode returns null rather than
                // Unit.
                return null
            }
            23 -> (target as EvChargingCarCoordinator).apply {
                val result = value as SearchResult
                // Each pushed error screen is built on this coordinator's car context.
                screenManager.push(ResultEvent(carContext, result))
            }
            // The car screen's stop button: value says whether the stop is forced.
            24 -> (target as TeldeTraPresenter).stopCharge(value as Boolean)
            // The value is ignored, and the view model's change callback runs.
            25 -> (target as RennoFenScheduleViewModel).onChange.invoke()
            // The match's group at an index, as the groups collection's iterator reads them.
            26 -> return (target as MatchGroupCollection)[value as Int]

            27 -> return (target as SessionDataStore).run {
                // Logs the corruption with the FirebaseSessions tag, then returns a g0 built from
                // generator.generate(null) and two nulls.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", value as CorruptionException)
                g0(generator.generate(null), null, null)
            }

            // Returns the picker itself. The value is neither used nor checked.
            28 -> return target as DatePicker

            else -> (target as ScheduleTimePickerDialog).run {
                // The value must be a Date, and dateToSelect decides which end of the range it
                // sets.
                val date = value as Date
                when (dateToSelect) {
                    DateToSelect.StartDate -> {
                        // For the start, the chosen date and time selects an hour, the first bar
                        // is highlighted, and the same instant becomes the selected time.
                        val calendar = Calendar.getInstance().apply {
                            time = date
                        }
                        chartViewModel.selectHour(calendar.time)
                        chartViewModel.setHighlightedBar(HighlightedBar.First)
                        viewModel.selectedTime.value = calendar.time
                    }
                    DateToSelect.EndDate -> {
                        // The end needs a start already selected. Without one, return@run leaves
                        // the block, nothing changes, and invoke returns Unit.
                        val startDate = chartViewModel.selectedDate.value ?: return@run
                        // The end keeps the start's year and time of day but takes the chosen
                        // month and day. Both Date.month and Calendar.MONTH count from 0. For
                        // example, a start on day 10 at 22:00 with day 11 chosen gives day 11 at
                        // 22:00.
                        val calendar = Calendar.getInstance().apply {
                            time = startDate
                            set(Calendar.MONTH, date.month)
                            set(Calendar.DAY_OF_MONTH, date.date)
                        }
                        // The end uses selectNextHour rather than selectHour and highlights the
                        // last bar.
                        chartViewModel.selectNextHour(calendar.time)
                        chartViewModel.setHighlightedBar(HighlightedBar.Last)
                        viewModel.selectedTime.value = calendar.time
                    }
                }
            }
        }
        // Every case that does not return reaches this line, so setters and actions yield Unit.
        return Unit
    }
}
