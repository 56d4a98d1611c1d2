/*
 * Presents a vehicle's power type as a car information entry, deriving both the displayed text and
 * the icon from the integer powerType.
 */
package vehicle.info

import util.toDisplayName
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.PowerType
import dk.brarono.okdevicekit.entities.Vehicle

data class CarFuelTypeInformation(val vehicle: Vehicle): CarInformation() {
    /**
     * The text is the resolved PowerType case's simple class name passed through toDisplayName, so
     * PowerType.diesel starts from "diesel".
     */
    override val value: String = PowerType.fromInt(vehicle.powerType).javaClass.simpleName.toDisplayName()
    /**
     * Unknown and NA share the empty icon, and benzin, gas and diesel share the fuel icon.
     */
    override val iconResId: Int = when (PowerType.fromInt(vehicle.powerType)) {
        is PowerType.unknown,
        is PowerType.NA -> R.drawable.icon_profile_vehicle_propellantempty
        is PowerType.benzin,
        is PowerType.gas,
        is PowerType.diesel -> R.drawable.icon_profile_vehicle_propellantfuel
        is PowerType.electric -> R.drawable.icon_profile_vehicle_propellantev
        is PowerType.hydro -> R.drawable.icon_profile_vehicle_propellanthydro
    }
    override val labelResId: Int = R.string.car_info_fuel_type
}
