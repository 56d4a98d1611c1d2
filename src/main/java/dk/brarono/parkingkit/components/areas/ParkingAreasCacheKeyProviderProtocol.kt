/*
 * Supplies the storage key under which the parking-area list is cached.
 */
package dk.brarono.parkingkit.components.areas

interface ParkingAreasCacheKeyProviderProtocol {

    fun parkingAreasCacheKey(): String
}
