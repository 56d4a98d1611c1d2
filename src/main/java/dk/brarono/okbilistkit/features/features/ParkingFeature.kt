/*
 * Holds a nullable FeatureAvailability and compares by that value alone. isEnabled is true only
 * for ENABLED, so both null and other values give false. hashCode returns 0 for null, which agrees
 * with equals treating two null availabilities as equal.
 */
package dk.brarono.okbilistkit.features.features

import androidx.compose.runtime.internal.StabilityInferred
import featurekit.Feature
import shape.dk.featurekitandroid.FeatureAvailability

@StabilityInferred(parameters = 1)
class ParkingFeature(
    private val availability: FeatureAvailability?
) : Feature {

    val isEnabled: Boolean
        get() = isFeatureAvailable

    private val isFeatureAvailable: Boolean
        get() = availability != null && availability == FeatureAvailability.ENABLED

    @Synchronized
    fun availability(): FeatureAvailability? {
        return this.availability
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class match makes subclasses never equal to a ParkingFeature.
        if (other == null || ParkingFeature::class.java != other.javaClass) {
            return false
        }
        val parking = other as ParkingFeature?
        return this.availability == parking!!.availability()
    }

    override fun hashCode(): Int {
        return if (availability != null) availability.hashCode() else 0
    }

    /**
     * This delegates to equals, so it follows the same availability-only rule.
     */
    fun isEqual(o: Any): Boolean {
        return this == o
    }
}
