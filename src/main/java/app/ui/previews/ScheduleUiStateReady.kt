package app.ui.previews

/**
 * The invitation screen's state once loading gave no usable invitation: a failed call or an
 * expired invitation.
 */
object ScheduleUiStateReady : ScheduleUiState()
