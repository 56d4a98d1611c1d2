/*
 * Routes a picked vehicle to a selection card item's selectVehicle. The last case also reloads the
 * popover vehicles through the list collector.
 */
package app.addvehicle

import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okdevicekit.entities.Vehicle

class VehicleCallback(val cardItem: VehicleSelectionCardItem, val switch: Int) :
  Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (switch) {
      0 -> {
        val vehicle: VehicleInfo = p1 as VehicleInfo
        cardItem.selectVehicle(vehicle)
      }
      1 -> {
        val vehicle: VehicleInfo = p1 as VehicleInfo
        cardItem.selectVehicle(vehicle)
      }
      2 -> {
        val vehicle: VehicleInfo = p1 as VehicleInfo
        cardItem.selectVehicle(vehicle)
      }
      else -> {
        // Any switch other than 0 to 2 expects a full Vehicle and wraps it as VehicleInfo.Full.
        // Values go to collector case 0 and errors to case 1.
        val fullVehicle = p1 as Vehicle
        cardItem.selectVehicle(VehicleInfo.Full(fullVehicle))
        cardItem.pageComponent.stationPopoverVehicles().onMainValue(VehicleListCollector(cardItem, 0))
          .onMainError(VehicleListCollector(cardItem, 1))
      }
    }

  }
}
