package app.fragments

import evcharging.lock.LockSettingsPage

/**
 * One screen snapshot: the lock settings page plus a checked flag per option row.
 */
data class RennoFenOnboardingPage(
    val lockSettingsPage: LockSettingsPage,
    val lockSettingsChecked: Boolean,
    val editSettingsChecked: Boolean,
    val messageSettingsChecked: Boolean
)
