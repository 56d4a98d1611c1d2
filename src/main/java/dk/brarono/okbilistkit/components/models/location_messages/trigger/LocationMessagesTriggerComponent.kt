/*
 * Combines parking map visibility with the latest active location messages to drive a delegate's
 * filter badge and its unsupported-area message. Every field is read and written inside async
 * blocks or the subscription callback, both running on the component's dispatcher. Messages are
 * observed only after setActionDelegate is called, so nothing is evaluated before then. Each map
 * change or message update reruns one check on the first parking area message. If that area
 * supports payment, the badge is shown. Otherwise the badge is hidden, and the message is
 * presented and recorded only when the map is displayed and it was not already shown today.
 */
package dk.brarono.okbilistkit.components.models.location_messages.trigger

import android.text.format.DateUtils

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.location_messages.status.LocationMessagesStatusComponentInterface
import dk.brarono.okbilistkit.entities.location_messages.LocationMessage
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage
import dk.brarono.okbilistkit.entities.parking.parking_areas.ParkingAreaNotSupportedMessage
import dk.brarono.okbilistkit.entities.state.StateComponentState

import app.logging2.Logger2

import app.location2.RequestId

import java.lang.ref.WeakReference

class LocationMessagesTriggerComponent(
    private val locationMessagesStatusComponent: LocationMessagesStatusComponentInterface,
    private val stateComponent: StateComponentInterface
) : Component(), LocationMessagesTriggerComponentInterface {

    /**
     * Weak, so the delegate can be collected. Until one is set, or once it is gone, badge and
     * present calls do nothing.
     */
    private lateinit var parkingActionDelegate: WeakReference<LocationMessagesParkingActionInterface?>
    private lateinit var parkingMapDisplayedState: ParkingMapDisplayedState
    private lateinit var locationMessages: List<LocationMessage>

    /**
     * One key for the active-messages subscription made in setActionDelegate.
     */
    private val observerKey = RequestId()

    init {
        // State is initialized on the component's own dispatcher
        async {
            parkingActionDelegate = WeakReference(null)
            parkingMapDisplayedState = ParkingMapDisplayedState.notDisplayed
            locationMessages = emptyList()
        }
    }

    // LocationMessagesParkingEventInterface

    override fun parkingMapDidAppear() {
        async {
            // Repeated appear events are ignored, so the check reruns only on a real visibility
            // change.
            if (parkingMapDisplayedState == ParkingMapDisplayedState.displayed) return@async

            parkingMapDisplayedState = ParkingMapDisplayedState.displayed
            handleParkingMapStateChanged()
        }
    }

    override fun parkingMapDidDisappear() {
        async {
            if (parkingMapDisplayedState == ParkingMapDisplayedState.notDisplayed) return@async

            parkingMapDisplayedState = ParkingMapDisplayedState.notDisplayed
            handleParkingMapStateChanged()
        }
    }

    override fun setActionDelegate(delegate: LocationMessagesParkingActionInterface) {
        async {
            this@LocationMessagesTriggerComponent.parkingActionDelegate = WeakReference(delegate)

            // The list is cast without a check. handleLocationMessages assumes the notification
            // payload is a List<LocationMessage>.
            locationMessagesStatusComponent.observeActiveLocationMessages(observerKey).onNotification(dispatcher) {
                @Suppress("UNCHECKED_CAST")
                handleLocationMessages(it as List<LocationMessage>)
            }
        }
    }

    private suspend fun handleParkingMapStateChanged() {

        val locationMessages = this.locationMessages

        // Before any message list arrives, a map change leaves the badge as it is. An update with
        // an empty list still runs the check and hides the badge.
        if (locationMessages.isEmpty()) return

        checkParkingAreaNotSupportedMessages()
    }

    private suspend fun handleLocationMessages(locationMessages: List<LocationMessage>) {

        this.locationMessages = locationMessages

        checkParkingAreaNotSupportedMessages()
    }

    private suspend fun checkParkingAreaNotSupportedMessages() {

        // Grab all parking area location messages
        val locationMessages = locationMessages.filterIsInstance<ParkingAreaLocationMessage>()

        if (locationMessages.isNullOrEmpty()) {
            showParkingFilterNewBadge(false)
            return
        }

        // Only the first parking area message counts. For example, with [supported, unsupported],
        // the badge is shown and nothing is presented.
        val locationMessage = locationMessages.firstOrNull()

        if (locationMessage == null) {
            showParkingFilterNewBadge(false)
            return
        }

        if (locationMessage.areaSupportedForPayment) {
            showParkingFilterNewBadge(true)
            return
        }

        // The area is unsupported, so the badge is hidden even when the map is off screen.
        showParkingFilterNewBadge(false)

        // If the parking map is not visible we do not try to present messages
        if (parkingMapDisplayedState == ParkingMapDisplayedState.notDisplayed) return

        // Make an early return if `canPresentParkingAreaLocationMessage` is false
        if (!canPresentParkingAreaLocationMessage(
                locationMessage,
                stateComponent.currentState().waitForResult().valueOrNull ?: return
            )
        ) return

        presentParkingAreaNotSupportedMessage(
            ParkingAreaNotSupportedMessage(
                title = locationMessage.title,
                body = locationMessage.body
            )
        )

        // Recorded only after presenting, so a later check the same day finds today's time and
        // skips the message.
        didPresentParkingAreaLocationMessage(locationMessage)
    }

    private fun canPresentParkingAreaLocationMessage(
        locationMessage: ParkingAreaLocationMessage,
        componentState: StateComponentState
    ): Boolean {

        // No stored time for this id means the message was never presented, so presenting is
        // allowed.
        val lastTriggered =
            componentState.lastTriggeredParkingAreaNotSupportedMessageDict?.get(locationMessage.id) ?: return true

        // The check is per calendar day in the device's time zone, not a 24-hour window. A message
        // shown at 23:59 can show again after midnight.
        val wasShownToday = DateUtils.isToday(lastTriggered.time)

        Logger2.debug("wasShownToday: $wasShownToday")

        return wasShownToday.not()
    }

    private fun didPresentParkingAreaLocationMessage(locationMessage: ParkingAreaLocationMessage) {
        // Reports the presented id to stateComponent. canPresentParkingAreaLocationMessage later
        // reads last-trigger times by this id.
        stateComponent.triggeredParkingAreaNotSupportedMessage(locationMessage.id)
    }

    private fun presentParkingAreaNotSupportedMessage(parkingAreaNotSupportedMessage: ParkingAreaNotSupportedMessage) {
        parkingActionDelegate.get()?.presentParkingAreaNotSupportedMessage(parkingAreaNotSupportedMessage)
    }

    private fun showParkingFilterNewBadge(show: Boolean) {
        parkingActionDelegate.get()?.showParkingFilterNewBadge(show)
    }
}
