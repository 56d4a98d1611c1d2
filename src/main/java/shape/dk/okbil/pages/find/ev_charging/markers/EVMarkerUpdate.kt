/*
 * Describes one change to a marker set. Add, Remove and Update carry the items they affect, and
 * Clear carries none.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

sealed class EVMarkerUpdate {
    data class Add(val markerItems: List<EVMarkerItem>) : EVMarkerUpdate()
    data object Clear : EVMarkerUpdate()
    data class Remove(val markerItems: List<EVMarkerItem>) : EVMarkerUpdate()
    data class Update(val markerItems: List<EVMarkerItem>) : EVMarkerUpdate()

    /**
     * Clear is never empty, since it acts on the whole set without carrying any items.
     */
    fun isEmpty() = when (this) {
        is Add -> markerItems.isEmpty()
        is Clear -> false
        is Remove -> markerItems.isEmpty()
        is Update -> markerItems.isEmpty()
    }
}
