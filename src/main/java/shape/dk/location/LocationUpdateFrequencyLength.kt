package shape.dk.location

import com.google.android.gms.location.LocationRequest

/**
 * Location request settings per update frequency: request priority, smallest displacement in meters
 * and smallest update interval.
 **/
enum class LocationUpdateFrequencyLength(val priority: Int, val smallestDisplacementMeters: Float, val smallestUpdateInterval: Int) {

    /**
     * Zero displacement means every location fix passes the distance filter, so only the interval
     * limits how often updates arrive.
     */
    instant(LocationRequest.PRIORITY_HIGH_ACCURACY, 0f, 500),
    fewMeters(LocationRequest.PRIORITY_HIGH_ACCURACY, 20f, 1000),
    fiftyMeters(LocationRequest.PRIORITY_HIGH_ACCURACY, 50f, 1500),
    hundredMeters(LocationRequest.PRIORITY_HIGH_ACCURACY, 100f, 2000),
    /**
     * From here on, priority drops to balanced power accuracy, trading accuracy for battery at
     * half-kilometer displacements and coarser.
     */
    halfKilometer(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 500f, 10_000),
    kilometer(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 1000f, 10_000),
    significantChange(LocationRequest.PRIORITY_LOW_POWER, 5_000f, 10),
}
