package app.location2

import android.util.Log
import app.bindingadapters.ListenerKeyFactory
import com.google.android.gms.internal.location.f_2
import dk.brarono.componentkit2.functions.Performer
import gmstasks.FailureListener
import gmstasks.SuccessListener
import locationapi.LocationUpdateCallback
import selravik.ParkingStartConfig

internal class LocationUpdatesHandler(
    private val tracker: LocationTracker,
) : Performer, SuccessListener<Void?>, FailureListener {
    override fun onFailure(exception: Exception) {
        Log.d("LocationKit", "Request Location Updates - Failure")
        // Cleared on failure as well, so requesting never stays set after a failed request.
        tracker.requesting = false
    }

    override fun onSuccess(void: Void?) {
        Log.d("LocationKit", "Request Location Updates - Success")

        tracker.requesting = false
        // Only a successful request marks updates as running.
        tracker.runnigin = true
    }

    /**
     * The pending promise is dropped on every call. Removal happens only while running, and the
     * flag is reset afterwards, so a repeated call does nothing more.
     */
    override fun perform() {
        tracker.pendingPromise = null

        if (tracker.runnigin) {
            Log.d("LocationKit", "terminateLocationUpdates")

            val locationClient = tracker.locationClient
            val callback = tracker.callback

            // Uses the tracker's single callback instance and the LocationUpdateCallback class
            // name.
            val listenerKey = ListenerKeyFactory.createKey(callback, LocationUpdateCallback::class.java.simpleName)
            locationClient.b(listenerKey, 2418)
                .continueWith(f_2.b, ParkingStartConfig.CONTINUATION)

            tracker.runnigin = false
        }
    }
}
