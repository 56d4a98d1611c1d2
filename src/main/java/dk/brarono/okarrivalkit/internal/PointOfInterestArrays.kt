/*
 * Flattens every value list of the points-of-interest map into one new mutable list, in the map's
 * iteration order, for sorting.
 */
package dk.brarono.okarrivalkit.internal

import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import java.util.concurrent.ConcurrentHashMap

internal fun ConcurrentHashMap<PointOfInterestKey, List<PointOfInterest>>.toArray() = this.values.fold(mutableListOf<PointOfInterest>(), { acc: MutableList<PointOfInterest>, list: List<PointOfInterest> ->
    acc.addAll(list)
    return@fold acc
})
