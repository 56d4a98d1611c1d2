/*
 * Passes fused-provider location results to a LocationTracker inside tracker.async. Each accepted
 * fix updates the tracker, the shared app context and the tracker's pending promise, if one
 * exists.
 */
package app.location2

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationResultRelay(private val tracker: LocationTracker) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        tracker.async {
            // A fix that the tracker's settings reject is dropped; a result without any fix
            // reports a failure.
            val location = locationResult.lastLocation
            if (location == null) {
                tracker.pendingPromise?.notify(LocationFailure)
            } else if (LocationTracker.isBetterLocation(location, tracker.config, tracker.lastLocation)) {
                // The accepted fix becomes the baseline that isBetterLocation checks the next
                // results against, for both distance and time.
                tracker.lastLocation = location
                app.bindings.AppContext.lastLocation = SimpleLocation(location)
                tracker.pendingPromise?.notify(LocationSuccess(SimpleLocation(location), false))
            }
        }
    }
}
