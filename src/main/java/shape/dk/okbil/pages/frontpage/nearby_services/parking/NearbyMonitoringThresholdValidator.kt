/*
 * Throttles work driven by location updates by remembering the time and location of the last
 * accepted call. shouldExecute accepts the first call, any call made more than timeThreshold
 * seconds later, or any call whose location lies farther than distanceThreshold from the stored
 * one, and each acceptance resets that reference point.
 */
package shape.dk.okbil.pages.frontpage.nearby_services.parking

import app.location2.GeoLocation

class NearbyMonitoringThresholdValidator(
    private val timeThreshold: Double,
    private val distanceThreshold: Double
) {
    /**
     * time is seconds since the epoch as a Double, taken when the instance is created.
     */
    data class ExecutionInstance(
        val time: Double = System.currentTimeMillis() / 1000.0,
        val location: GeoLocation
    )

    private var lastExecution: ExecutionInstance? = null

    private fun setLastExecution(location: GeoLocation) {
        lastExecution = ExecutionInstance(location = location)
    }

    /**
     * After this the next shouldExecute call returns true whatever the location.
     */
    fun clear() {
        lastExecution = null
    }

    fun shouldExecute(location: GeoLocation): Boolean {
        when (val execution = lastExecution) {
            null -> {
                setLastExecution(location)
                return true
            }
            else -> {
                val currentTime = System.currentTimeMillis() / 1000.0
                val previousTime = execution.time
                val timeInterval: Double = currentTime - previousTime
                // With a threshold of 120, a call 121 s after the last accepted one passes without
                // a distance check; one 120 s later does not.
                if (timeInterval > timeThreshold) {
                    setLastExecution(location)
                    return true
                } else {
                    val distance = execution.location.distanceTo(location)
                    val meters = distance.distance
                    if (meters > distanceThreshold) {
                        setLastExecution(location)
                        return true
                    } else {
                        // Rejected calls leave lastExecution untouched, so time and distance keep
                        // counting from the last accepted call.
                        return false
                    }
                }
            }
        }
    }
}
