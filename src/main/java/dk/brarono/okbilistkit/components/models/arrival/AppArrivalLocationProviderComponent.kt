/*
 * Exposes the given location component's instant and half-kilometer location streams as the
 * arrival location provider, reading both properties once at construction.
 */
package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.okarrivalkit.publics.ArrivalLocationProviderProtocol
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface

class AppArrivalLocationProviderComponent(locationComponent: LocationComponentInterface) :
    ArrivalLocationProviderProtocol {

    override val locationObserverInstantStream = locationComponent.locationObserverInstantStream
    override val locationObserverHalfKilometerStream = locationComponent.locationObserverHalfKilometerStream
}
