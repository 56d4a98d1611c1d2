/*
 * Keeps observer promises keyed by RequestId and pushes location message lists to them. Observing
 * registers the promise and at once notifies it with the cached list. refresh fetches from the
 * request component, persists the result to the cache, then notifies every registered observer.
 * All map changes and fetches are started inside async blocks, and fetched values are handled on
 * dispatcher.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import app.location2.RequestId
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage
import java.util.WeakHashMap

internal class LocationMessagesComponent constructor(
    private val cacheComponent: LocationMessagesCacheComponentInterface,
    private val locationMessagesRequestComponent: LocationMessagesRequestInterface
) : Component(), LocationMessagesComponentInterface {

    // Weak keys so observers that are no longer referenced drop out on their own
    private val observers = WeakHashMap<RequestId, Promise<List<ParkingAreaLocationMessage>, Throwable, List<ParkingAreaLocationMessage>>>()

    override fun observeLocationMessages(key: RequestId): Promise<List<ParkingAreaLocationMessage>, Throwable, List<ParkingAreaLocationMessage>> {
        val promise = Promise<List<ParkingAreaLocationMessage>, Throwable, List<ParkingAreaLocationMessage>>()
        async {
            // Registering before the cache read means the promise also receives later refresh
            // results, until stopObservingLocationMessages removes this key.
            observers[key] = promise
            val cachedLocationMessages = cacheComponent.cachedLocationMessages().waitForResult()
            val cachedLocationMessagesOrNull = cachedLocationMessages.valueOrNull
            // A missing cached value is sent as an empty list instead of an error, so the observer
            // still gets a first notification.
            if (cachedLocationMessagesOrNull == null) {
                promise.notify(emptyList<ParkingAreaLocationMessage>())
            } else {
                promise.notify(cachedLocationMessagesOrNull)
            }
        }
        return promise
    }

    override fun stopObservingLocationMessages(key: RequestId) {
        async {
            observers.remove(key)
        }
    }

    override fun refresh() {
        async {
            // Only values are handled, so a failed fetch, including notModified, persists nothing
            // and notifies no one.
            locationMessagesRequestComponent.locationMessages().onValue(
                ::handleNewLocationMessages,
                dispatcher
            )
        }
    }

    private fun handleNewLocationMessages(newLocationMessages: List<ParkingAreaLocationMessage>) {
        // Persisting first lets observers that register later read from the cache the same list
        // that current observers were just sent.
        cacheComponent.persist(newLocationMessages)
        notifyObservers(newLocationMessages)
    }

    private fun notifyObservers(locationMessages: List<ParkingAreaLocationMessage>) {
        // Keys already dropped by the weak map are not visited, and the null-safe lookup skips a
        // key whose entry is gone by the time it is read.
        observers.keys?.forEach {
            observers[it]?.notify(locationMessages)
        }
    }

}
