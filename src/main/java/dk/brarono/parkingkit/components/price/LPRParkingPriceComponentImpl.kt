/*
 * Returns LPR price lists per area, serving a cached list when one is present and otherwise
 * fetching through the camera parking agreement request component. A successful fetch replaces the
 * area's cache entry and an error removes it, so the next call for that area requests again.
 */
package dk.brarono.parkingkit.components.price

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice

class LPRParkingPriceComponentImpl(
        private val lprRequestComponent: CameraParkingAgreementRequestComponent
): LPRParkingPriceComponent {

    /**
     * Keyed by area id and kept for the life of this instance.
     */
    private val temporaryCachedPricing = mutableMapOf<String, List<LPRParkingPrice>>()

    override suspend fun lprParkingPricing(areaId: String): Result2<List<LPRParkingPrice>, Exception> {
        val existingCache = temporaryCachedPricing[areaId]
        // An empty cached list counts as missing and triggers a new request.
        if (!existingCache.isNullOrEmpty()) {
            return Result2.Success(existingCache)
        }

        val result = lprRequestComponent.getParkingPricesLPR(areaId)
        if (result is Result.Success) {
            temporaryCachedPricing[areaId] = result.value
        }
        if (result is Result.Error) {
            temporaryCachedPricing.remove(areaId)
        }
        return result
    }
}
