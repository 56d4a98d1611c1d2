/*
 * Tracks which parking-area location messages are near the device's most recent location and
 * pushes that active subset to registered promises. Message lists from the messages component go
 * to handleUpdateLocationMessages, which starts location monitoring when there are messages and
 * stops it when there are none. Each successful location event is stamped with the current time,
 * stored as latestLocation and checked against every message's interest radius in
 * handleNewLocation. Lifecycle events re-check the stored location's age and clear the active list
 * once it has expired. Shared state is changed inside async blocks and dispatcher callbacks.
 */
package dk.brarono.okbilistkit.components.models.location_messages.status

import android.location.Location
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesComponentInterface
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.location2.LocationFailure
import app.location2.RequestId
import app.logging2.Logger2.AutoStartLogger
import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise
import java.util.Date
import java.util.WeakHashMap

class LocationMessagesStatusComponent(
    private val locationMessagesComponent: LocationMessagesComponentInterface,
    private val locationComponent: LocationComponentInterface,
    private val lifeCycleEventsObserverComponent: LifeCycleEventsObserverComponentInterface
) : Component(), LocationMessagesStatusComponentInterface {

    /**
     * Observer promises keyed by request id; in a WeakHashMap an entry can disappear once its key
     * is no longer strongly held elsewhere, and registering an existing key replaces its promise.
     */
    private val observers: WeakHashMap<RequestId, Promise<Any?, Throwable, Any?>> = WeakHashMap()

    private val locationMessagesObserverKey = RequestId()
    private val locationObserverKey = RequestId()
    private val observerKey = ObserverKey()

    /**
     * Both lists are assigned only inside the init async block, so reading them before that block
     * runs throws for an uninitialized lateinit property.
     */
    private lateinit var allLocationMessages: List<ParkingAreaLocationMessage>
    private lateinit var activeLocationMessages: List<ParkingAreaLocationMessage>
    /**
     * Guards setupLocationMonitoringIfNecessary so the location stream is subscribed only once
     * until stopLocationMonitoring resets the flag.
     */
    private var isObservingLocationChanges = false
    private var latestLocation: LatestLocation? = null

    init {
        async {
            allLocationMessages = emptyList()
            activeLocationMessages = emptyList()

            // Re-evaluate the age of the latest location on lifecycle events.
            lifeCycleEventsObserverComponent
                .observeLifeCycle(observerKey)
                .onNotification(dispatcher) {
                    evaluateActiveLocationMessagesAge()
                }

            // Observe all location messages from LocationMessagesComponent.
            locationMessagesComponent
                .observeLocationMessages(locationMessagesObserverKey)
                .onNotification(dispatcher) { handleUpdateLocationMessages(it) }
        }
    }

    // Behaviors.
    internal fun evaluateActiveLocationMessagesAge() {
        async {
            latestLocation?.let {
                // Only the active list is cleared and latestLocation stays set, so every later
                // lifecycle event while it is expired notifies observers with an empty list again.
                if (it.isExpiredDueToAge()) {
                    AutoStartLogger.verbose("[LocationMessagesStatusComponent] [evaluateActiveLocationMessagesAge] latestLocation is expired. Clearing activeLocationMessages.")
                    val emptyMessages = emptyList<ParkingAreaLocationMessage>()
                    activeLocationMessages = emptyMessages
                    notifyObservers(emptyMessages)
                }
            }
        }
    }

    private fun handleNewLocation(latestLocation: LatestLocation) {
        // Filter on active location messages.
        val location = latestLocation.location

        // Android Location objects are built only to use distanceTo, which returns the distance in
        // meters.
        val latestLocationObject = Location("locationObject")
        latestLocationObject.latitude = location.latitude
        latestLocationObject.longitude = location.longitude

        val matchingLocationMessages = mutableListOf<ParkingAreaLocationMessage>()
        allLocationMessages.forEach {
            val messageLocationObject = Location("messageLocationObject")
            messageLocationObject.latitude = it.latitude
            messageLocationObject.longitude = it.longitude

            val distanceToMessageMeters = messageLocationObject.distanceTo(latestLocationObject)
            // The comparison is strict: with a 200 meter radius, a message 150 meters away is
            // active, but one exactly 200 meters away is not.
            if (distanceToMessageMeters < it.interestRadiusInMeters) {
                matchingLocationMessages.add(it)
            }
        }

        AutoStartLogger.debug(
            "[LocationMessagesStatusComponent] [handleNewLocation] " +
                "(" + matchingLocationMessages.size.toString() + ")" +
                " active location message out of " +
                "(" + allLocationMessages.size.toString() + ")" +
                " location messages."
        )

        // Notify observers.
        activeLocationMessages = matchingLocationMessages
        notifyObservers(matchingLocationMessages)
    }

    internal fun handleUpdateLocationMessages(locationMessages: List<ParkingAreaLocationMessage>) {
        // Update all location messages.
        allLocationMessages = mutableListOf(*locationMessages.toTypedArray())

        // Handle zero location messages.
        if (locationMessages.isEmpty()) {
            val emptyMessages = emptyList<ParkingAreaLocationMessage>()
            activeLocationMessages = emptyMessages
            // This also sets latestLocation to null, so the check below always takes the nil
            // branch for an empty update.
            stopLocationMonitoring()
            notifyObservers(emptyMessages)
        } else {
            // Setup location monitoring if needed.
            setupLocationMonitoringIfNecessary()
        }

        // Immediately evaluate latest location (if it is not expired).
        latestLocation?.let { latestLocation ->
            if (!latestLocation.isExpiredDueToAge()) {
                AutoStartLogger.verbose("[LocationMessagesStatusComponent] [handleUpdateLocationMessages] will handle location for location messages.")
                handleNewLocation(latestLocation)
            }
        } ?: run {
            AutoStartLogger.debug("[LocationMessagesStatusComponent] [handleUpdateLocationMessages] latestLocation is nil.")
        }
    }

    private fun notifyObservers(activeLocationMessages: List<ParkingAreaLocationMessage>) {
        // The safe call skips keys whose entries are gone by the time they are looked up.
        observers.keys.forEach {
            observers[it]?.notify(activeLocationMessages)
        }
    }

    private fun setupLocationMonitoringIfNecessary() {
        if (isObservingLocationChanges) {
            return
        }

        isObservingLocationChanges = true

        AutoStartLogger.verbose("[LocationMessagesStatusComponent] [setupLocationMonitoringIfNecessary]")

        locationComponent
            .locationObserverHundredMetersStream
            .lookupPromise(locationObserverKey)
            .onNotification(dispatcher) { locationOutcome: LocationOutcome ->
                AutoStartLogger.verbose("evaluate location event")
                when (locationOutcome) {
                    is LocationSuccess -> {
                        AutoStartLogger.verbose(
                            "[LocationMessagesStatusComponent] [locationEvent] " +
                                "new location received"
                        )
                        // The timestamp is the time the event was handled, not a time carried by
                        // the location, and isExpiredDueToAge measures age from it.
                        val newLatestLocation = LatestLocation(
                            timestamp = Date(),
                            location = locationOutcome.location,
                        )
                        latestLocation = newLatestLocation
                        handleNewLocation(newLatestLocation)
                    }

                    LocationFailure -> {
                        AutoStartLogger.debug(
                            "[LocationMessagesStatusComponent] [locationEvent] " +
                                "[error] setting latestLocation nil"
                        )
                        // Only the stored location is cleared; the active list and what observers
                        // last received stay unchanged.
                        latestLocation = null
                    }
                }
            }
    }

    private fun stopLocationMonitoring() {
        isObservingLocationChanges = false
        latestLocation = null

        // Removes this component's subscription key from the hundred-meter location stream.
        locationComponent.locationObserverHundredMetersStream.evict(locationObserverKey)
    }

    // Interface.
    override fun observeActiveLocationMessages(key: RequestId): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        // The promise is returned before this registration runs, and no current list is pushed on
        // registration, so an observer gets nothing until the next change notification.
        async {
            observers[key] = promise
        }
        return promise
    }
}
