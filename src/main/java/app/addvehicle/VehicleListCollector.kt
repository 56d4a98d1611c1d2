/*
 * Takes the outcome of loading popover vehicles for a selection card item. Case 0 stores the list,
 * resizes the card and rebuilds its list items; any other case treats the input as an error and
 * empties the list. Case 0 reads maxHeight, minHeight, setupData and isStandalone from the card.
 * It writes vehicles, viewHeight and vehicleList. Each built item selects through VehicleCallback
 * case 2, and a trailing holder carries case 3.
 */
package app.addvehicle

import androidx.databinding.ObservableInt
import app.coroutines.StateHolder
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.brandModelName

class VehicleListCollector(val cardItem: VehicleSelectionCardItem, val switch: Int) :
  suspend (Any?) -> Unit {
  override suspend fun invoke(p1: Any?) {
    when (switch) {
      0 -> {
        val p1: List<StationPopoverVehicle> = p1 as List<StationPopoverVehicle>
        val maxHeight: Int = cardItem.maxHeight
        val viewHeight: ObservableInt = cardItem.viewHeight
        cardItem.vehicles = p1
        // the height follows the vehicle count below five vehicles and is left as is from then on
        when {
          // With maxHeight 50 and minHeight 20, two vehicles give 2*50+20+50 = 170 and four give
          // 4*50+50 = 250. Zero vehicles still give 70.
          p1.size < 3 -> {
            viewHeight.set(p1.size * maxHeight + cardItem.minHeight + maxHeight)
          }
          p1.size < 5 -> {
            viewHeight.set(p1.size * maxHeight + maxHeight)
          }
        }

        val isStandalone = cardItem.isStandalone
        val vehicleListItems = cardItem.vehicleList
        val setupData = cardItem.setupData
        val vehicles = cardItem.vehicles
        if (vehicles != null) {
          vehicleListItems.clear()
          vehicles.forEach { stationState ->
            val vehicleInfo = when (val info = stationState.vehicleInfo) {
              is VehicleInfo.Full -> {
                val brandModelName = when (val nameInfo = stationState.vehicleInfo) {
                  is VehicleInfo.Full -> nameInfo.vehicle.brandModelName
                  is VehicleInfo.Limited -> null
                }
                // A full vehicle without a brand and model name gets the plate icon, like a
                // limited one; otherwise the icon comes from its vehicle type.
                when (brandModelName) {
                  null -> R.drawable.vehicle_icon_plate_small
                  else -> VehicleType.fromInt(info.vehicle.type).paymentIcon
                }
              }
              is VehicleInfo.Limited -> R.drawable.vehicle_icon_plate_small
            }

            // Items are matched by registration number, and standalone cards never mark an item
            // selected.
            val selected = setupData.selectedVehicle()?.registrationNumber ==
              stationState.vehicleInfo.registrationNumber()

            val vehicleTitle = VehicleSelectionCardItem.titleAndSubtitle(stationState).first
            val vehicleList = VehicleSelectionCardItem.titleAndSubtitle(stationState).second
            vehicleListItems.add(
              VehicleListItem(
                vehicleInfo = stationState.vehicleInfo,
                paymentIcon = vehicleInfo,
                title = vehicleTitle,
                subtitle = vehicleList,
                selected = selected && !isStandalone,
                onSelect = VehicleCallback(cardItem, 2)
              )
            )
          }
          // The holder is appended after every vehicle, so it is always the last entry in the
          // list.
          vehicleListItems.add(StateHolder().apply { state = VehicleCallback(cardItem, 3) })
        }

      }
      else -> {
        val error = p1 as Exception
        cardItem.vehicleList.clear()
      }
    }

  }
}
