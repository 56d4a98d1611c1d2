/*
 * Presents a vehicle's variant as a car information entry with its own icon and label.
 */
package vehicle.info

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.Vehicle

data class CarVariantInformation(val vehicle: Vehicle): CarInformation() {
    /**
     * The value is nullable and is taken unchanged from the vehicle.
     */
    override val value: String? = vehicle.vehicleVariant
    override val iconResId: Int = R.drawable.icon_profile_vehicle_variant
    override val labelResId: Int = R.string.car_info_variant
}
