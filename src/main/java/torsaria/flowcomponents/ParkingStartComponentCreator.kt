/*
 * Produces ParkingStartComponent instances from collaborators injected once, so every
 * startParkingComponent call yields a new component that shares the same dependencies.
 */
package torsaria.flowcomponents

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.parkingkit.components.flowtype.ParkingAreaFlowTypeProvider
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint

/**
 * vehicleLocation may be null and is passed through unchanged, and errorHandler is typed as Marker
 * but must be an ErrorHandlerComponent.
 */
class ParkingStartComponentCreator(
    private val userLocationComponent: UserLocationComponentProtocol,
    private val vehicleLocation: VehicleLocationPoint?,
    private val parkingStartRequestComponent: ParkingStartRequestComponentProtocol,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
    private val errorHandler: Marker,
    private val parkingAreasInvalidationComponent: ParkingAreasInvalidationComponentProtocol,
    private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,
    private val cameraParkingStartRequestComponent: CameraParkingStartRequestComponent,
    private val parkingAreaFlowTypeProvider: ParkingAreaFlowTypeProvider
) : ParkingStartCreatorProtocol {

    /**
     * Nothing is cached, so each call builds and returns a fresh component.
     */
    override fun startParkingComponent(): ParkingStartComponentProtocol {
        // The PSP start request component is not injected but fetched from
        // PspParkingEntryPoint.entry on each call. The Marker is cast to ErrorHandlerComponent,
        // which throws ClassCastException when another Marker type was supplied.
        return ParkingStartComponent(
            userLocationComponent = userLocationComponent,
            vehicleLocation = vehicleLocation,
            parkingStartRequestComponent = parkingStartRequestComponent,
            pspParkingStartRequestComponent = PspParkingEntryPoint.entry.pspParkingStartRequestComp(),
            parkingTrackingProvider = parkingTrackingProvider,
            errorHandler = errorHandler as ErrorHandlerComponent,
            parkingAreasInvalidationComponent = parkingAreasInvalidationComponent,
            parkingSessionsRefreshComponent = parkingSessionsRefreshComponent,
            cameraParkingStartRequestComponent = cameraParkingStartRequestComponent,
            parkingAreaFlowTypeProvider = parkingAreaFlowTypeProvider
        )
    }
}
