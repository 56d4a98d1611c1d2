package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okarrivalkit.publics.PointOfInterestKey

/**
 * Only evLocation and evRoaming map back to a source. Any other key, such as okStation or rennoFen,
 * throws.
 */
fun PointOfInterestKey.toEVSource(): EVSource {
    return when (this) {
        PointOfInterestKey.evLocation -> EVSource.OK
        PointOfInterestKey.evRoaming -> EVSource.Roaming

        else -> {
            throw IllegalArgumentException("Cannot construct PointOfInterestKey from evSource = $this")
        }
    }
}

/**
 * Exhaustive over EVSource, so a new source will not compile until it gets a key.
 */
fun EVSource.toPointOfInterestKey(): PointOfInterestKey {
    return when (this) {
        EVSource.OK -> PointOfInterestKey.evLocation
        EVSource.Roaming -> PointOfInterestKey.evRoaming
    }
}
