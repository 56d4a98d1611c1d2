package vehicledetails

/**
 * The vehicle details screen's loading state: the vehicle's agreement is being fetched. The screen
 * shows its loading view while the status is this.
 */
object ChargingState : VehicleDetailsResult {
    override fun toString(): String = "Loading"
}
