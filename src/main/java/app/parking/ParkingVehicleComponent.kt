/*
 * Gives PriceLookupLambda its vehicle list source and the component that runs the parking-area
 * free-minutes check.
 */
package app.parking

import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface

class ParkingVehicleComponent(
    val vehiclesComponent: VehiclesComponentInterface,
    val areaComponent: UserTrackingComponent,
) : Component()
