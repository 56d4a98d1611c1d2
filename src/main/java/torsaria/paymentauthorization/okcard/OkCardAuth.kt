/*
 * Holds one card authorization: its id, token and card type, which vehicle details it asks for,
 * and optional membership and club ids.
 */
package torsaria.paymentauthorization.okcard

data class OkCardAuth(val id: String,
                      val token: String,
                      val okCardType: OKCardType,
                      val vehicleInformation: VehicleInformationType,
                      val coopMembershipID: Int?,
                      val sponsorClubId: Int?) {

    /**
     * The values case carries one ValueTypes choice (odometer, vehicle, or both), while vehicle
     * and none are singleton cases with no data.
     */
    sealed class VehicleInformationType {

        sealed class ValueTypes {
            object odometer : ValueTypes()
            object vehicle : ValueTypes()
            object vehicleAndOdometer : ValueTypes()
        }

        data class values(val valueTypes: ValueTypes) : VehicleInformationType()

        object vehicle : VehicleInformationType()

        object none : VehicleInformationType()
    }
}
