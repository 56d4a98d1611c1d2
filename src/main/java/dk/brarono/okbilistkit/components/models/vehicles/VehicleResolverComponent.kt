/*
 * Finds the device vehicle whose id matches a flow Vehicle. resolveVehicle returns its Promise at
 * once and fills it from a background block after loading the full vehicle list. A missing list or
 * a lack of any id match both resolve to null rather than to an error.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import torsaria.flowcomponents.Vehicle
import dk.brarono.okdevicekit.entities.Vehicle as DeviceVehicle

public class VehicleResolverComponent(public val vehiclesComponent: VehiclesComponentInterface)
  : Component(), VehicleResolverComponentProtocol {
  override fun resolveVehicle(selectedVehicle: Vehicle?): Promise<DeviceVehicle?, Exception, Void> {
    val promise = Promise<DeviceVehicle?, Exception, Void>()
    async {
      val vehiclesResult = vehiclesComponent.vehicles().waitForResult()
      if (vehiclesResult.valueOrNull == null) {
        promise.returnValue(null)
      } else {
        // With a null selectedVehicle, each id is compared against null.
        val foundVehicle = vehiclesResult.valueOrNull!!.firstOrNull { it.id == selectedVehicle?.id }
        promise.returnValue(foundVehicle)
      }
    }
    return promise
  }
}
