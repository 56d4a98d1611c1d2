package app.map2

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Kind 0: a tap on a small map inside a card is a tap on the map view itself, so the view's own
 * click handling (the card's) runs.
 */
class MapClickListener(val owner: Any, val kind: Int) : GoogleMap.OnMapClickListener {
    override fun onMapClick(position: LatLng) {
        (owner as View).performClick()
    }
}
