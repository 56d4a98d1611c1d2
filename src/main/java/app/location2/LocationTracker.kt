package app.location2

import android.content.Context
import android.location.Location
import com.bumptech.glide.load.engine.j0_2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.firebase.firestore.local.c_2
import dk.brarono.componentkit2.Component
import dk.brarono.componentkit2.Promise
import shape.dk.location.LocationUpdateFrequencyLength

class LocationTracker(
    config: c_2,
    context: Context,
    engine: j0_2,
) : Component() {
    val config: c_2 = config
    val context: Context
    val engine: j0_2
    val locationClient: FusedLocationProviderClient

    var locationRequest: LocationRequest? = null
    var lastLocation: Location? = null
    val callback: LocationResultRelay
    var pendingPromise: Promise<Any?, Throwable, LocationOutcome>? = null
    var runnigin = false
    var requesting = false

    init {
        this.context = context
        this.engine = engine

        locationClient = LocationServices.getFusedLocationProviderClient(context)

        // One relay lives for the tracker's lifetime, and LocationUpdatesHandler removes the
        // updates with it.
        callback = LocationResultRelay(this)
    }

    companion object {
        /**
         * Checks run in order: displacement against an existing best fix, then age, then accuracy,
         * then recency. A null config field of the wrong type throws on the casts.
         */
        @JvmStatic
        fun isBetterLocation(
            location: Location?,
            config: c_2,
            currentBestLocation: Location?,
        ): Boolean {
            // Nothing to judge without a new location
            if (location == null) {
                return false
            }

            // Check whether the new location is far enough away to be
            // significant
            if (currentBestLocation != null) {
                // A threshold of zero or below switches the displacement check off.
                if ((config.b as LocationUpdateFrequencyLength).smallestDisplacementMeters > 0f) {
                    val distance = location.distanceTo(currentBestLocation)
                    // Equal counts as too close. With a 10 m threshold, a fix exactly 10 m away is
                    // rejected.
                    if (distance <= (config.b as LocationUpdateFrequencyLength).smallestDisplacementMeters) {
                        // do not use locations that are closer than the threshold
                        return false
                    }
                }
            }

            // Check how old the new location fix is
            val timeDelta = System.currentTimeMillis() - location.time
            // The delta is in milliseconds and is divided by 1000 to compare seconds. For example,
            // 90000 ms gives 90 s.
            val isTooOld = timeDelta / 1e3 > (config.c as LocationThreshold).maxAgeSeconds

            if (isTooOld) {
                // Fixes older than the allowed age are rejected
                return false
            } else if (location.accuracy > (config.c as LocationThreshold).maxAccuracy) {
                // Fixes less accurate than the allowed accuracy are rejected
                return false
            }

            // Use the new location unless it is older than the current best one
            if (currentBestLocation == null || location.time >= currentBestLocation.time) {
                // Equal timestamps also accept the new fix.
                return true
            }

            return false
        }
    }
}
