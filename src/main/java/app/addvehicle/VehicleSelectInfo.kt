/*
 * Carries a vehicle's display texts, type and registration number; its toString labels the value
 * SelectVehicleInfo.
 */
package app.addvehicle

import dk.brarono.feature.common.station.popover.vehicle.SelectVehicleInfo

data class VehicleSelectInfo(
  val title: String,
  val subtitle: String?,
  val type: SelectVehicleInfo.Type,
  val registrationNumber: String,
) {
  override fun toString(): String =
    "SelectVehicleInfo(title=$title, subtitle=$subtitle, type=$type, registrationNumber=$registrationNumber)"
}
