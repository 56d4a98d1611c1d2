/*
 * Holds a station number and a wash hall number as one value, compared by both.
 */
package torsaria.flowcomponents.station.wash

data class EmergencyStopStationIdentifier(
    val stationID: Int,
    val washHallId: Int
)
