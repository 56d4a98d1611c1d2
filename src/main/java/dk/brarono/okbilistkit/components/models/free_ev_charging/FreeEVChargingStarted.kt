/*
 * Holds a status token and a charging token together in one data class value.
 */
package dk.brarono.okbilistkit.components.models.free_ev_charging

data class FreeEVChargingStarted(
    val statusToken: String,
    val chargingToken: String
)
