/*
 * Navigation route with a station id and a display name, printed as station(...).
 */
package app.action

data class Station2(val stationId: String, val facilityDisplayName: String) : NavRoute() {
    override fun toString() = "station(stationId=$stationId, facilityDisplayName=$facilityDisplayName)"
}
