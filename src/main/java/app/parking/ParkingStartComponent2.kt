/*
 * Groups the dependencies for starting a parking session into one Component: a start-request
 * component, a tracking provider, an error marker, a camera start-request component and a
 * flow-type provider.
 */
package app.parking

import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.parkingkit.components.flowtype.ParkingAreaFlowTypeComponent
import dk.brarono.parkingkit.components.flowtype.ParkingAreaFlowTypeProvider
import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent

class ParkingStartComponent2(
    val startRequestComponent: ParkingStartRequestComponentProtocol,
    val parkingTrackingPovider: ParkingTrackingProviderInterface,
    val errorHandler: Marker,
    val cameraParkingStartRequestComponent: CameraParkingStartRequestComponent,
    parkingAreaFlowTypeProvider: ParkingAreaFlowTypeComponent
) : Component() {
    /**
     * The constructor takes a ParkingAreaFlowTypeComponent but this property exposes it only
     * through its ParkingAreaFlowTypeProvider type.
     */
    val parkingAreaFlowTypeProvider: ParkingAreaFlowTypeProvider = parkingAreaFlowTypeProvider
}
