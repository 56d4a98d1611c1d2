package app.assistance2

/**
 * Assistance navigation event: go back to the assistance page, clearing the pages above it.
 */
data object Bar : AndroidAutoSettingsViewModel
