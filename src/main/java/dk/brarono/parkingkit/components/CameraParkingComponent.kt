package dk.brarono.parkingkit.components

import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement

/**
 * Failures come back as the error side of Result2 rather than as thrown exceptions. The mutating
 * calls return only Unit, so a caller that needs the agreements afterwards reads them through
 * getAllAgreements.
 */
interface CameraParkingComponent {

    /**
     * Get all camera parking agreements created by the user
     * @param forceRefresh specify if the cache should be forcefully refreshed
     * @return List of [LPRAgreement] in a Success and Error in case of failure
     */
    suspend fun getAllAgreements(forceRefresh: Boolean): Result2<List<LPRAgreement>, Exception>

    /**
     * Registers a camera parking license to the user's account
     * @param vehicleToken Token of the vehicle for which the guest is registering a camera license
     * @param cardToken Token of the card for which the guest is registering a camera license
     * @return Error in case of failure
     */
    suspend fun createAgreement(vehicleToken: String, cardToken: String): Result2<Unit, Exception>

    /**
     * Updates a camera parking agreement
     * @param lprAgreementToken Token of camera parking agreement
     * @param paymentToken Token of the payment information associated to the camera parking agreement
     * @return Error in case of failure
     */
    suspend fun updatePayment(lprAgreementToken: String, paymentToken: String): Result2<Unit, Exception>

    /**
     * Deletes a camera parking license from the user's account
     * @param lprAgreementToken Token of the camera parking agreement to delete from the user's account
     * @return Error in case of failure
     */
    suspend fun deleteAgreement(lprAgreementToken: String): Result2<Unit, Exception>

    /**
     * Pairs with the forceRefresh flag of getAllAgreements, which otherwise may be answered from
     * this cache.
     */
    fun clearCache()
}
