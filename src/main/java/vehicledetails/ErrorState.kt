/*
 * VehicleDetailsResult variant holding an error message, printed as Error(message=...).
 */
package vehicledetails

data class ErrorState(val message: String) : VehicleDetailsResult {
	override fun toString(): String = "Error(message=$message)"
}
