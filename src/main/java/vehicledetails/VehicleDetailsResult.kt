package vehicledetails

/**
 * Where a vehicle's camera-parking agreement stands on the vehicle details screen.
 */
interface VehicleDetailsResult {
    /**
     * The token of the agreement the vehicle holds, or null when it holds none.
     */
    fun agreementId(): String? = (this as? HasAgreementState)?.agreement?.agreementToken
}
