package app.location2

import com.google.android.gms.location.LocationResult
import dispatch.IndexedRunnable
import locationapi.LocationUpdateCallback

class LocationResultRelay(private val tracker: LocationTracker) : LocationUpdateCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // No work happens here; each result is handed to the tracker through async.
        tracker.async(IndexedRunnable(28, locationResult, tracker))
    }
}
