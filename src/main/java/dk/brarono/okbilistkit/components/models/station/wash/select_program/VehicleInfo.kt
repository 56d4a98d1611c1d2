package dk.brarono.okbilistkit.components.models.station.wash.select_program

import dk.brarono.okdevicekit.entities.Vehicle

/** This class holds the vehicle info, either the full vehicle or only its registration number
 */
sealed class VehicleInfo {

    data class Full(val vehicle: Vehicle) : VehicleInfo()
    data class Limited(val registrationNumber: String) : VehicleInfo()

    fun registrationNumber() = when (val self = this) {
        is Full -> self.vehicle.registrationNumber
        is Limited -> self.registrationNumber
    }

    /**
     * Null for Limited, which carries only a registration number.
     */
    fun vehicle() = when (this) {
        is Full -> vehicle
        is Limited -> null
    }

    companion object {
        /**
         * registrationNumber() gives the literal text "VehicleWithoutVelteTec" here, and vehicle()
         * returns null.
         */
        fun vehicleWithoutVelteTec(): VehicleInfo {
            return Limited("VehicleWithoutVelteTec")
        }
    }
}
