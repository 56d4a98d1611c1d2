package vehicledetails

/**
 * The vehicle holds no camera parking agreement: the details screen shows its content with the
 * option to sign the vehicle up for automatic camera parking.
 */
object AutomaticCameraLabel : VehicleDetailsResult {
    override fun toString(): String = "NoAgreement"
}
