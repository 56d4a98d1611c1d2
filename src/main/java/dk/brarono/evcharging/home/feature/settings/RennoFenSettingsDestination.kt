/*
 * Names the destinations that the settings feature can navigate to.
 */
package dk.brarono.evcharging.home.feature.settings

enum class RennoFenSettingsDestination {
    LockSettings,
    Support,
    Restart,
    GetStarted,
    Edit
}
