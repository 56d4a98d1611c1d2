package app.settings

/**
 * One-off events the settings view model sends to its screen: a finished log-in, and a log-out
 * (also sent after the account is deleted).
 */
sealed interface SettingsUiEvent {
    data object Login : SettingsUiEvent

    data object Logout : SettingsUiEvent
}
