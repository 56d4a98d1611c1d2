/*
 * VehicleDetailsResult variant wrapping an LPRAgreement, printed as HasAgreement(agreement=...).
 */
package vehicledetails

import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement

data class HasAgreementState(val agreement: LPRAgreement) : VehicleDetailsResult {
	override fun toString(): String = "HasAgreement(agreement=$agreement)"
}
