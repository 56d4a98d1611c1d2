/*
 * Pairs a vehicle with a drawable resource id and an optional brand-and-model label.
 */
package dk.brarono.jalverex.entities

import androidx.annotation.DrawableRes
import dk.brarono.okdevicekit.entities.Vehicle

data class WashVehicle(
    val vehicle: Vehicle,
    @DrawableRes val imageRes: Int,
    val brandAndModelName: String?
)
