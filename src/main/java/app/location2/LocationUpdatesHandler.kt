package app.location2

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import dk.brarono.componentkit2.functions.Performer

internal class LocationUpdatesHandler(
    private val tracker: LocationTracker,
) : Performer, OnSuccessListener<Void?>, OnFailureListener {
    override fun onFailure(exception: Exception) {
        Log.d("LocationKit", "Request Location Updates - Failure")
        // Cleared on failure as well, so requesting never stays set after a failed request.
        tracker.requesting = false
    }

    override fun onSuccess(void: Void?) {
        Log.d("LocationKit", "Request Location Updates - Success")

        // A request stopped while pending has already been removed and stays stopped.
        if (!tracker.requesting) return

        tracker.requesting = false
        // Only a successful request marks updates as running.
        tracker.runnigin = true
    }

    /**
     * The pending promise is dropped on every call. Removal happens only while running or requesting,
     * and both flags are reset afterwards, so a repeated call does nothing more.
     */
    override fun perform() {
        tracker.pendingPromise = null

        if (tracker.runnigin || tracker.requesting) {
            Log.d("LocationKit", "terminateLocationUpdates")

            val locationClient = tracker.locationClient
            val callback = tracker.callback

            // Uses the tracker's single callback instance, the one the updates were requested with.
            locationClient.removeLocationUpdates(callback)

            tracker.runnigin = false
            tracker.requesting = false
        }
    }
}
