/*
 * Public contract of the trigger component: only the parking map events.
 */
package dk.brarono.okbilistkit.components.models.location_messages.trigger

interface LocationMessagesTriggerComponentInterface : LocationMessagesParkingEventInterface
