/*
 * A vehicle's position as latitude and longitude in double precision.
 */
package dk.brarono.parkingkit.entities

data class VehicleLocationPoint(
    val latitude: Double,
    val longitude: Double
)
