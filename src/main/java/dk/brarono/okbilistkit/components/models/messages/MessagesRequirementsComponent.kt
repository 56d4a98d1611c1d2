/*
 * Keeps the current list of messages and, while any of them has a location requirement, subscribes
 * to the half-kilometre location stream. Each accepted location fix removes the messages whose
 * requirement centre lies within their interest radius, then emits each one through response.
 * updateMessagesToRequiringFulfillment replaces the list inside async and starts or stops
 * monitoring. Location events arrive on dispatcher, and events less than 10 seconds after the last
 * accepted fix are dropped. The messages list, the observing flag and the last event time are
 * state shared between these paths.
 */
package dk.brarono.okbilistkit.components.models.messages

import app.common.StateHolder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message
import app.location2.GeoLocation
import app.location2.LocationSuccess
import app.location2.LocationFailure
import app.location2.RequestId
import app.logging2.Logger2
import java.util.Date

/**
 * This class is responsible for notifying response of messages that are no longer awaiting fullfillment.
 */
class MessagesRequirementsComponent(
    private val locationComponent: LocationComponentInterface)
    : Component(), MessagesRequirementsComponentInterface {

    /**
     * Prevents a second subscription; stopLocationMonitoring clears it so a later update can
     * subscribe again.
     */
    private var isObservingLocationChanges = false
    /**
     * Set only on success, so failures do not restart the throttle window; null counts as 0, so
     * the first fix always passes.
     */
    private var lastLocationEvent: Date? = null

    /**
     * Null means nothing is being watched; it is mutable so matched messages can be removed.
     */
    private var messages: MutableList<Message>? = null

    /**
     * This class only calls notify on it, once per fulfilled message.
     */
    override var response: Promise<Message, Throwable, Message> = Promise()
    /**
     * Identifies this subscription so stopLocationMonitoring can evict exactly it from the stream.
     */
    private val locationObserverKey = RequestId()

    private fun beginLocationMonitoringIfNecessary() {
        if (isObservingLocationChanges) return
        isObservingLocationChanges = true

        StateHolder.lookupPromise(locationComponent.locationObserverHalfKilometerStream, locationObserverKey)
            .onNotification(dispatcher) response@{ locationOutcome ->
                val now = Date()
                // Example: with the last accepted fix at 100000 ms, an event at 105000 gives 5000,
                // which is under 10000, so it is dropped. An event at 111000 passes.
                if (now.time - (lastLocationEvent?.time ?: 0L) < 10000) return@response // Throttle incoming location events

                when (locationOutcome) {
                    // A failure leaves both the throttle time and the messages untouched.
                    LocationFailure -> return@response
                    is LocationSuccess -> {
                        lastLocationEvent = now
                        handleNewLocation(locationOutcome.location)
                    }
                }
            }
    }

    private fun handleNewLocation(location: GeoLocation) {
        val messages = messages
        
        // Messages is null after stopObservingRequirementFulfillment, so a late event ends the
        // subscription. Only null is checked: an empty list just matches nothing.
        if (messages == null) {
            Logger2.verbose("[MessagesRequirementsComponent] [handleNewLocation]  Messages are null or empty - stopping location monitoring")
            stopLocationMonitoring()
            return
        }

        // Messages without a requirement never match and stay in the list. The comparison is
        // strict, so a distance equal to the radius does not count.
        val messagesMeetingFulfillment = messages.filter {
            val messageLocationRequirement = it.locationRequirement ?: return@filter false
            val distance = location.distanceTo(messageLocationRequirement.center()).meters
            return@filter distance < messageLocationRequirement.interestRadiusIsMeters
        }

        // This removes from the same list the local val refers to, so the log below shows what
        // remains. Because matches are removed before being notified, each is emitted only once.
        messagesMeetingFulfillment.forEach {
            this.messages?.remove(it)
        }

        Logger2.verbose("[MessagesRequirementsComponent] [handleNewLocation] Messages meeting fulfillment =  (${messagesMeetingFulfillment.map { it.messageId }} )")
        Logger2.verbose("[MessagesRequirementsComponent] [handleNewLocation] Remaining messages =  (${messages.map { it.messageId }})")

        messagesMeetingFulfillment.forEach {
            response.notify(it)
        }
    }

    private fun stopLocationMonitoring() {
        isObservingLocationChanges = false
        locationComponent.locationObserverHalfKilometerStream.evict(locationObserverKey)
    }

    private fun stopObservingRequirementFulfillment() {
        messages = null
        stopLocationMonitoring()
    }

    /**
     * The copy isolates the list from the caller. It replaces the previous list, including any
     * messages already fulfilled.
     */
    override fun updateMessagesToRequiringFulfillment(messages: List<Message>) {
        async {
            this@MessagesRequirementsComponent.messages = messages.toMutableList()

            val messagesWithLocationRequirements = messages.filter {
                it.locationRequirement != null
            }

            if (messagesWithLocationRequirements.isEmpty()) {
                Logger2.verbose("Won't beging location updates for message requirements check becuase there are non that have location requirements.")
                stopObservingRequirementFulfillment()
            } else {
                beginLocationMonitoringIfNecessary()
            }
        }
    }
}
