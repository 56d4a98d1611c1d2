/*
 * Failure cases of the parking-area cache, each a distinct Exception subclass.
 */
package dk.brarono.parkingkit.components.areas

sealed class ParkingAreasCacheError : Exception() {

    class serializationError : ParkingAreasCacheError()
    class cacheEmpty : ParkingAreasCacheError()
    class deserializationError : ParkingAreasCacheError()
}
