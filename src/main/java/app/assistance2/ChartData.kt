package app.assistance2

/**
 * Assistance navigation event: go back one page.
 */
data object ChartData : AndroidAutoSettingsViewModel
