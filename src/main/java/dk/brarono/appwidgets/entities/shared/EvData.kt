/*
 * Holds one EV charging location's data as a plain value; every field is a String except the
 * roaming flag.
 */
package dk.brarono.appwidgets.entities.shared

data class EvData(
    val chargingLocationId: String,
    val statusToken: String,
    val prettyStatusText: String,
    val power: String,
    val chargedInKWh: String,
    val streetNumber: String,
    val updateTime: String,
    val isRoaming: Boolean
)
