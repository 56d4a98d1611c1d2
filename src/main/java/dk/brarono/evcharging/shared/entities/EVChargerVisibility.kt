/*
 * Visibility levels whose integer codes rise by ten from Hidden to Visible.
 */
package dk.brarono.evcharging.shared.entities

enum class EVChargerVisibility(val value: Int) {
    Hidden(10),
    Coming(20),
    Restrictions(30),
    Visible(40)
}
