/*
 * Presents a vehicle's registration number as a license plate information entry.
 */
package vehicle.info

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.Vehicle

data class LicensePlateInformation(val vehicle: Vehicle): CarInformation() {
    /**
     * Unlike the variant and year entries, this value is a non-null String.
     */
    override val value: String = vehicle.registrationNumber
    override val iconResId: Int = R.drawable.icon_profile_vehicle_licenseplate
    override val labelResId: Int = R.string.car_info_license_plate
}
