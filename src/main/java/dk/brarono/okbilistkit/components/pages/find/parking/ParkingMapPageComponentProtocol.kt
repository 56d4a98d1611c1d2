/*
 * Declares the page contract: observe parking areas by key, stop that observation, and retry after
 * an error, plus the inherited parking map events.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location_messages.trigger.LocationMessagesParkingEventInterface

interface ParkingMapPageComponentProtocol : LocationMessagesParkingEventInterface {

    fun observeParkingAreas(observerKey: ObserverKey): Promise<Any?, Throwable, Any?>
    fun stopObserveParkingAreas(observerKey: ObserverKey)

    fun retryParkingAreasAfterError()
}
