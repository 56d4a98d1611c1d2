/*
 * Sealed result with three cases: none, a single vehicle, or a list of vehicles.
 */
package dk.brarono.jalverex.entities

sealed class JalveRexEligibilityStatus {
    data object none : JalveRexEligibilityStatus()

    /**
     * Plain data holder, not itself a case of the sealed result.
     */
    data class VehicleInfo(
        val id: String,
        val registrationNumber: String,
        val title: String
    )

    data class single(
        val vehicleInfo: VehicleInfo
    ) : JalveRexEligibilityStatus()

    data class multiple(
        val vehicleInfoList: List<VehicleInfo>
    ) : JalveRexEligibilityStatus()
}
