/*
 * Parking map visibility events, plus registration of the receiver that acts on their outcome.
 */
package dk.brarono.okbilistkit.components.models.location_messages.trigger

interface LocationMessagesParkingEventInterface {
    fun parkingMapDidAppear()
    fun parkingMapDidDisappear()
    fun setActionDelegate(delegate: LocationMessagesParkingActionInterface)
}
