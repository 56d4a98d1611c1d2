package app.assistance2

/**
 * Assistance navigation event: open the FAQ list on top of the current page.
 */
class CameraStateInit : AndroidAutoSettingsViewModel
