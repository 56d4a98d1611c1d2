package app.onboarding.addvehicle

/**
 * How the add-vehicle prompt ended: with the registration number the user typed ([Value]), or
 * skipped with nothing typed ([Skipped]).
 */
sealed class AddVehicleLambda {

    data class Value(val registrationNumber: String) : AddVehicleLambda()

    data object Skipped : AddVehicleLambda()
}
