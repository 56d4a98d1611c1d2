/*
 * Backs a parking progress page by passing work to other components. Status monitoring goes to a
 * progress status component built once from the session id. Location observation reads a stream
 * from the location component and turns each outcome into an optional location. Vehicle lookup
 * waits for the vehicles component inside an async block and copies its success, error or
 * cancellation onto a new promise.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.chargers.createPromiseFor
import app.common.StateHolder.Companion.lookupPromise
import app.location2.GeoLocation
import app.location2.LocationFailure
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.RequestId
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import torsaria.flowcomponents.ParkingProgressStatusComponentCreatorProtocol
import torsaria.flowcomponents.ParkingProgressStatusComponentProtocol

class ParkingProcessIndicatorPageComponent(
    private val sessionId: String,
    private val parkingProgressStatusComponentCreator: ParkingProgressStatusComponentCreatorProtocol,
    private val vehiclesComponent: VehiclesComponentInterface,
    private val locationComponent: LocationComponentInterface,
) : Component(), ParkingProcessIndicatorPageComponentProtocol {

    interface Factory {
        fun create(sessionId: String) : ParkingProcessIndicatorPageComponent
    }

    /**
     * Built once per instance from sessionId, so monitorStatus and stopMonitoring act on the same
     * status component for this session.
     */
    private val parkingProgressStatusComponent: ParkingProgressStatusComponentProtocol = parkingProgressStatusComponentCreator.parkingProgressStatusComponent(sessionId)

    override fun monitorStatus() = parkingProgressStatusComponent.monitorStatus()

    override fun observeLocation(key: RequestId): Promise<LocationOutcome, Throwable, GeoLocation?> {
        return locationComponent.locationObserverFewMetersStream
            .lookupPromise(key)
            .mapNotification {
                // LocationFailure carries no location, so it maps to a null notification, while
                // LocationSuccess yields its location.
                when (it) {
                    LocationFailure -> null
                    is LocationSuccess -> it.location
                }
            }
    }

    override fun stopMonitoring() = parkingProgressStatusComponent.stopMonitoring()

    /**
     * The wrapping promise is returned at once and settled later, when the vehicles component's
     * result arrives. Each Result branch settles it, so once that result comes back it never stays
     * pending.
     */
    override fun vehicleWith(registrationNumber: String): Promise<Any?, Throwable, Any?> {
        val promise = registrationNumber.createPromiseFor("registrationNumber")

        async {
            val result = vehiclesComponent.vehicleWith(registrationNumber).waitForResult()
            when (result) {
                is Result.Success -> promise.returnValue(result.value)
                is Result.Error -> promise.returnError(result.error)
                is Result.Cancelled -> promise.cancel()
            }
        }

        return promise
    }
}
