package shape.dk.okbil.pages.find.utilities

import kotlin.properties.Delegates
import shape.dk.okbil.pages.find.state_machines.TracksUserState

/**
 * AccuracyProvider will provide correct accuracy threshold in meters depending on user choice of tracking user,
 * available worstAllowedAccuracy in meters and user location accuracy.
 */

object AccuracyProvider {
    // The accuracy test mode is disabled, so no test value is configured
    private fun configuredTestAccuracyValue(): Double = 0.0

    /**
     * This always returns false, so the test value at 55 is never used and thresholds are
     * recomputed on every call.
     */
    private fun onParkingAreaAccuracyTestEnabled(): Boolean = false

    // Thresholds derived from worstAllowedAccuracyInMeters
    private var higherBoundAccuracyThresholdInMeters: Double by Delegates.notNull()

    /**
     * Reading either bound before updateAccuracyRangeValues has run throws IllegalStateException,
     * so every read must come after that call.
     */
    private var lowerBoundAccuracyThresholdInMeters: Double by Delegates.notNull()

    private const val lowerBoundPercentage = 0.2 // 20% of higherBoundAccuracyThresholdInMeters

    private fun updateAccuracyRangeValues(worstAllowedAccuracyInMeters: Double) {
        higherBoundAccuracyThresholdInMeters = worstAllowedAccuracyInMeters
        // Set after the higher bound because it is derived from it. For example, 1000 m gives a
        // lower bound of 200 m.
        lowerBoundAccuracyThresholdInMeters = higherBoundAccuracyThresholdInMeters * lowerBoundPercentage
    }

    /**
     * If the userLocationAccuracy is less than the LowerBoundAccuracyThreshold(worst allowed accuracy in meters * percentage which is currently 20 %),
     * we take the calculated lower bound accuracy threshold.
     * Eg : if worstAllowedAccuracyInMeters is 1000 meters then 20% of this is 200 meters.
     *
     * if the userLocationAccuracy is between LowerBoundAccuracyThreshold accuracy and higherBoundAccuracy then we take the userLocationAccuracy threshold.
     * Else if the userLocationAccuracy is greater than the higherBoundAccuracy then we take the higherBoundAccuracyThresholdInMeters
     * Eg : if it's 1000 meters while the threshold given with worstAllowedAccuracyInMeters is only 600, then take the higherBoundaccuracy i.e 600
     */

    private fun calculateAccuracyThresholdBasedOn(userLocationAccuracy: Double) = when {
        // The lower check must come first. The result always lies between the two bounds. With 600
        // m as worst: 50 gives 120, 300 gives 300, and 900 gives 600.
        userLocationAccuracy < lowerBoundAccuracyThresholdInMeters -> lowerBoundAccuracyThresholdInMeters
        userLocationAccuracy < higherBoundAccuracyThresholdInMeters -> userLocationAccuracy
        else -> higherBoundAccuracyThresholdInMeters
    }

    /** Depending on the TracksUserState the threshold changes.
     * Said in other words
     *  If dontTrackUser. [worstAllowedAccuracyInMeters] will be used as threshold
     *  If trackUser.
     *      And [userLocationAccuracy] is changed within [worstAllowedAccuracyInMeters], [userLocationAccuracy] will be used as threshold
     *      And [userLocationAccuracy] is bigger than [worstAllowedAccuracyInMeters], [worstAllowedAccuracyInMeters] will be used as threshold.
     */
    fun accuracyThresholdInMeters(worstAllowedAccuracyInMeters: Double, userLocationAccuracy: Double, tracksUserState: TracksUserState): Double {
        if (onParkingAreaAccuracyTestEnabled()) {
            return configuredTestAccuracyValue()
        } else {
            // Thresholds are shared object state and are overwritten on each call, so they always
            // match the latest worstAllowedAccuracyInMeters.
            updateAccuracyRangeValues(worstAllowedAccuracyInMeters)
            // With dontTrackUser, userLocationAccuracy is ignored.
            return when (tracksUserState) {
                is TracksUserState.dontTrackUser -> higherBoundAccuracyThresholdInMeters
                is TracksUserState.trackUser -> calculateAccuracyThresholdBasedOn(userLocationAccuracy)
            }
        }
    }
}
