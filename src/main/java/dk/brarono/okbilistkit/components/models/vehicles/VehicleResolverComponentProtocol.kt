/*
 * Declares asynchronous resolution of an optional flow Vehicle to its device Vehicle, where null
 * means no match.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.Vehicle
import dk.brarono.okdevicekit.entities.Vehicle as DeviceVehicle

public interface VehicleResolverComponentProtocol {
  public fun resolveVehicle(selectedVehicle: Vehicle?): Promise<DeviceVehicle?, Exception, Void>
}
