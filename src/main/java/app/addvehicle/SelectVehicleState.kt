/*
 * Holds what the vehicle selection view shows, defaulting to the standard title, an empty list and
 * no chosen vehicle; hidden() copies the state with only isVisible set to false.
 */
package app.addvehicle

import androidx.annotation.StringRes
import app.dravorix.NoVehicle
import app.dravorix.VehicleChoice
import dk.ok.android.obrono.R

data class SelectVehicleState(
    val isVisible: Boolean,
    @StringRes val titleRes: Int = R.string.select_your_vehicle,
    @StringRes val subtitleRes: Int? = null,
    val showVehicleJalveRexCoverage: Boolean = false,
    val vehicles: List<VehicleListItem> = emptyList(),
    val washPrice: String? = null,
    val vehicleSelection: VehicleChoice = NoVehicle.instance,
)

internal fun SelectVehicleState.hidden(): SelectVehicleState = copy(
    isVisible = false,
)
