/*
 * Two animation states for the lock-settings dialog: collapsed or expanded.
 */
package dk.brarono.evcharging.home.feature.settings.dialogs.lock_settings

enum class DialogAnimationState {
    Collapsed, Expanded
}
