/*
 * Takes a period from the selector, stores it in the shared result Ref and passes the same value
 * to ActionsSection.applyPeriod, so the Ref and the applied period match.
 */
package app.consumption4

import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import kotlin.jvm.internal.Ref
import consumption.overview.ConsumptionPeriodBuilder
import app.consumption.action.BrareRixViewModel

class SheetResultUpdater(
    private val result: Ref.ObjectRef<AppSheetPeriod?>,
    private val viewModel: BrareRixViewModel,
    private val index: Int,
) : (AppSheetPeriod?) -> Unit {
    // Any index but 0 falls back to a default period when none is given.
    override fun invoke(period: AppSheetPeriod?) {
        when (index) {
            // Index 0 passes null through unchanged, leaving the Ref empty.
            0 -> { result.element = period; ActionsSection.applyPeriod(period, viewModel) }
            else -> { val newPeriod = period ?: ConsumptionPeriodBuilder().defaultWeek; result.element = newPeriod; ActionsSection.applyPeriod(newPeriod, viewModel) }
        }
    }
}
