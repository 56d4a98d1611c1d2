/*
 * Immutable snapshot of everything the settings screen renders, including dialog and progress
 * flags.
 */
package app.settings

import dk.brarono.okdevicekit.entities.User

data class SettingsUiState(
    val user: User?,
    val deviceId: String?,
    val alertDialogState: DialogOption?,
    val isLoggingOut: Boolean,
    val isDeletingAccount: Boolean,
    val showDemoItem: Boolean
)
