/*
 * Lists three parking types as singletons, each carrying its raw string value.
 */
package dk.brarono.parkingkit.entities.areas

sealed class ParkingAreaParkingType constructor(val rawValue: String) {

    object basement : ParkingAreaParkingType("kaelder")

    object house : ParkingAreaParkingType("hus")

    object street : ParkingAreaParkingType("gade")


}
