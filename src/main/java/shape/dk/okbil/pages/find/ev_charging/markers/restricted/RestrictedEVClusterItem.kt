/*
 * Wraps an EVMarkerItem so the map clustering library can handle it, taking position and title
 * from the item and leaving the snippet empty and the z-index null.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

class RestrictedEVClusterItem(val evMarkerItem: EVMarkerItem) : ClusterItem {

    override fun getPosition(): LatLng = evMarkerItem.latLng

    override fun getTitle(): String = evMarkerItem.id.value

    override fun getSnippet() = ""

    override fun getZIndex(): Float? = null

    /**
     * Equality and hash use only the item id, so two wrappers around items with the same id count
     * as one cluster item even if their other fields differ.
     */
    override fun hashCode(): Int {
        return evMarkerItem.id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val typedOther = other as? RestrictedEVClusterItem
        return typedOther?.evMarkerItem?.id == evMarkerItem.id
    }
}
