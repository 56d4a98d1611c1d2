/*
 * Orders items by their distance to a fixed anchor, nearest first, and the mode decides how each
 * item's distance is found. Mode 0 treats the items as GeoLocation and asks the anchor for the
 * distance. Mode 1 copies a charging location's coordinates into Android Location objects and
 * measures with Location.distanceTo. Any other mode reads a PointOfInterest2's location and
 * measures from it to the anchor. An item whose type doesn't match the mode fails with a
 * ClassCastException.
 */
package unnamed

import android.location.Location
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.location2.MonkeyDistance as DistanceConverter
import app.location2.GeoLocation
import app.jalvorio.PointOfInterest2

class MultiKeyComparator<T>(
    val anchor: GeoLocation,
    val mode: Int,
) : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        when (mode) {
            0 -> {
                // compareValues is negative when a is nearer, so a sort puts the closest items
                // first, and equal distances compare as 0.
                compareValues(
                    anchor.distanceTo(a as GeoLocation).value,
                    anchor.distanceTo(b as GeoLocation).value,
                )
            }
            1 -> {
                // Straight-line distance from each charging location to the anchor
                compareValues(
                    DistanceConverter((Location("point a").apply {
                                        // Location.distanceTo returns a Float number of metres,
                                        // which is widened to Double before the converter wraps
                                        // it.
                                        val l = a as EVChargingLocation
                                        latitude = l.latitude
                                        longitude =l.longitude
                                    })
                                        .distanceTo(Location("point b").apply {
                                            latitude = anchor.latitude
                                            longitude = anchor.longitude
                                        })
                                        .toDouble()
                                    ).value,
                    DistanceConverter((Location("point a").apply {
                                        val l = b as EVChargingLocation
                                        latitude = l.latitude
                                        longitude =l.longitude
                                    })
                                        .distanceTo(Location("point b").apply {
                                            latitude = anchor.latitude
                                            longitude = anchor.longitude
                                        })
                                        .toDouble()
                                    ).value,
                )
            }
            else -> {
                val aLocation = (a as PointOfInterest2).location
                val bLocation = (b as PointOfInterest2).location

                // Here the distance runs from the item to the anchor, the reverse of mode 0's
                // direction.
                compareValues(
                    aLocation.distanceTo(anchor).value,
                    bLocation.distanceTo(anchor).value,
                )
            }
        }
}
