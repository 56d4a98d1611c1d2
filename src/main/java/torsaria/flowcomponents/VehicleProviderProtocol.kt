/*
 * Declares vehicle and observeVehicle, each returning a Promise with unspecified types.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface VehicleProviderProtocol {
    fun vehicle(): Promise<*, *, *>
    fun observeVehicle(): Promise<*, *, *>
}
