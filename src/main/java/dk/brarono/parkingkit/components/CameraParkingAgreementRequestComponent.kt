package dk.brarono.parkingkit.components

import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice

/**
 * Every call here is a suspend function that reports failure as the error side of Result2 instead
 * of throwing. Unlike CameraParkingComponent, the create, update and delete calls answer with a
 * list of agreements rather than Unit, so callers get agreements back without a separate
 * getAllLPRAgreements request.
 */
interface CameraParkingAgreementRequestComponent {
    /**
     * Get parking prices relating to a specific parking area
     * @param parkingAreaObjectId Id of the parking area for which parking prices should be fetched
     * @return List of parking prices related to the parking area in a Success and Error in case of failure
     */
    suspend fun getParkingPricesLPR(parkingAreaObjectId: String): Result2<List<LPRParkingPrice>, Exception>
    /**
     * Get all camera parking agreements created by the user
     * @return List of [LPRAgreement] in a Success and Error in case of failure
     */
    suspend fun getAllLPRAgreements(): Result2<List<LPRAgreement>, Exception>

    /**
     * Registers a camera parking license to the user's account
     * @param vehicleToken Token of the vehicle for which the guest is registering a camera license
     * @param cardToken Token of the card for which the guest is registering a camera license
     * @return List of [LPRAgreement] in a Success and Error in case of failure
     */
    suspend fun createLPRAgreement(vehicleToken: String, cardToken: String): Result2<List<LPRAgreement>, Exception>

    /**
     * Updates a camera parking agreement
     * @param lprAgreementToken Token of camera parking agreement
     * @param paymentToken Token of the payment information associated to the camera parking agreement
     * @return List of [LPRAgreement] in a Success and Error in case of failure
     */
    suspend fun updateLPRPayment(lprAgreementToken: String, paymentToken: String): Result2<List<LPRAgreement>, Exception>

    /**
     * Deletes a camera parking license from the user's account
     * @param lprAgreementToken Token of the camera parking agreement to delete from the user's account
     * @return List of [LPRAgreement] in a Success and Error in case of failure
     */
    suspend fun deleteLPRAgreement(lprAgreementToken: String): Result2<List<LPRAgreement>, Exception>
}
