/*
 * Presents a vehicle's production year as a car information entry.
 */
package vehicle.info

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.Vehicle

data class CarYearInformation(val vehicle: Vehicle): CarInformation() {
    /**
     * The year stays a nullable String, passed through unchanged.
     */
    override val value: String? = vehicle.productionYear
    override val iconResId: Int = R.drawable.icon_profile_vehicle_year
    override val labelResId: Int = R.string.car_info_year
}
