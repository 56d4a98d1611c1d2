/*
 * A single-argument callback whose behaviour is picked by id. Each call casts the value to the
 * type that id expects, writes a derived value into the shared MutableState and then reports to
 * onChanged. The secondary constructor fixes id to 1, the month case.
 */
package app.onboarding.addvehicle

import androidx.compose.runtime.MutableState

import app.bindingadapters.toIntValue
import app.consumption.TitledData

import calendar.model.MonthItem

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant

class StateUpdater(
    private val id: Int,
    private val state: MutableState<Any?>,
    private val onChanged: (Any?) -> Unit,
) : (Any?) -> Unit {

    constructor(state: MutableState<Any?>, onChanged: (Any?) -> Unit) : this(1, state, onChanged)

    override fun invoke(value: Any?) {
        // For id 0, a string longer than 10 characters leaves the state unchanged and onChanged is
        // not called. For id 1, the state holds the month's Int value but onChanged gets the
        // MonthItem itself. Any other id unwraps TitledData. A value of the wrong type throws
        // ClassCastException.
        when (id) {
            0 -> {
                val text = value as String
                // Input longer than 10 characters is ignored.
                if (text.length <= 10) {
                    state.value = text
                    onChanged(text)
                }
            }
            1 -> {
                val selectedMonth = value as MonthItem
                state.value = selectedMonth.toIntValue()
                onChanged(selectedMonth)
            }
            else -> {
                // value must be a TitledData whose data is a BrareRixSheetVariant.
                val data = (value as TitledData).data as BrareRixSheetVariant
                state.value = data
                // This reads back state.value, which the line above has just set to data.
                onChanged(state.value as BrareRixSheetVariant)
            }
        }
    }
}
