/*
 * Immutable snapshot of the onboarding screen: the controller's lock-settings page plus three
 * checked flags.
 */
package app.fragments

import evcharging.lock.RennoFenLockSettingsPage

data class RennoFenOnboardingPage(
    val lockSettingsPage: RennoFenLockSettingsPage,
    val lockSettingsChecked: Boolean,
    val editSettingsChecked: Boolean,
    val messageSettingsChecked: Boolean
)
