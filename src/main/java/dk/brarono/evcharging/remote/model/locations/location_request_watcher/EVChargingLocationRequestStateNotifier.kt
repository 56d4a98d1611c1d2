/*
 * The write side: callers push each request event through notify.
 */
package dk.brarono.evcharging.remote.model.locations.location_request_watcher

interface EVChargingLocationRequestStateNotifier {
    fun notify(event: EVChargingLocationRequestEvent)
}
