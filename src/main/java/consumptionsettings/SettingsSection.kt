package consumptionsettings

import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod

/**
 * The consumption overview's display settings: the period the sheets show now, and where a newly
 * picked one goes.
 */
data class SettingsSection(
    val selectedPeriod: BrareRixAppSheetPeriod,
    val onPeriodSelected: (BrareRixAppSheetPeriod?) -> Unit,
)
