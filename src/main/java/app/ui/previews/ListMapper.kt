package app.ui.previews

/**
 * The invitation screen's state while the invitation is still loading.
 */
object ListMapper : ScheduleUiState()
