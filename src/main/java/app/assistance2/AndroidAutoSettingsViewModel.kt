package app.assistance2

/**
 * A navigation event that the assistance coordinator (FaqRepository) sends to the assistance
 * tab's view model, which changes its back stack accordingly.
 */
sealed interface AndroidAutoSettingsViewModel
