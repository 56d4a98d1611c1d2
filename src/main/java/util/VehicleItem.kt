package util

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.brandModelName

/**
 * One vehicle row of the vehicle picker list (layout view_model_vehicle). The title is the brand
 * and model, or the registration number when the vehicle has neither; the details line is the
 * registration number. A click hands the vehicle to [onClick].
 */
class VehicleItem(
    @JvmField val item: Vehicle,
    @JvmField val onClick: (Vehicle) -> Any?
) {
    @JvmField
    val title = ObservableField<String>(item.brandModelName?.takeIf { it.isNotEmpty() } ?: item.registrationNumber)

    @JvmField
    val icon = ObservableField<Int>(VehicleType.fromInt(item.type).listIcon)

    @JvmField
    val expanded = ObservableBoolean(false)

    @JvmField
    val details = ObservableField<String>(item.registrationNumber)
}
