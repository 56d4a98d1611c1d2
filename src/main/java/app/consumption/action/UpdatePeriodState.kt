package app.consumption.action

import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod

/**
 * Action carrying a new period state, imported under AppSheetPeriod.
 */
data class UpdatePeriodState(
    val periodState: AppSheetPeriod
): BrareRixAction()
