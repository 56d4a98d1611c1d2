/*
 * Acts as the click callback for the fixed period options. It stores the clicked item's data in
 * the shared Compose state, then hands a summary period to the sheet updater. The period depends
 * only on periodIndex: 0 gives a week summary, 1 a three-month summary, and any other value a
 * six-month summary. The state is always written before the updater runs.
 */
package consumption.overview.selector

import androidx.compose.runtime.MutableState

import app.consumption.TitledData
import app.consumption4.SheetResultUpdater

import consumption.overview.ConsumptionPeriodBuilder

class PeriodSelectCallback(
    val state: MutableState<Any?>,
    val onPeriodChanged: SheetResultUpdater,
    val periodIndex: Int) : (TitledData) -> Unit {
    override fun invoke(it: TitledData) {
        when (periodIndex) {
            0 -> {
                state.value = it.data
                // weekSummary is called on the builder's companion, while the monthly branches
                // below pass the month count: 3 here and 6 in the else branch.
                onPeriodChanged.invoke(ConsumptionPeriodBuilder.weekSummary())
            }
            1 -> {
                state.value = it.data
                onPeriodChanged.invoke(
                    ConsumptionPeriodBuilder
                        .monthSummary(3))
            }
            else -> {
                // This covers index 2 and any other unexpected index, so an out-of-range value
                // still selects six months.
                state.value = it.data
                onPeriodChanged.invoke(
                    ConsumptionPeriodBuilder
                        .monthSummary(6))
            }
        }
    }

}
