/*
 * Navigation route keyed by a station id, printed as diesel(...).
 */
package app.action

data class DieselStation(val stationId: String) : NavRoute() {
    override fun toString() = "diesel(stationId=$stationId)"
}
