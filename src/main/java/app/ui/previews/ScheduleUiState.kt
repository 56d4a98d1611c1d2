package app.ui.previews

/**
 * The invitation screen's state: one state object at a time, told apart by type.
 */
abstract class ScheduleUiState
