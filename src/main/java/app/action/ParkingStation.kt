/*
 * Navigation route keyed by a station id, printed as parking(...).
 */
package app.action

data class ParkingStation(val stationId: String) : NavRoute() {
    override fun toString() = "parking(stationId=$stationId)"
}
