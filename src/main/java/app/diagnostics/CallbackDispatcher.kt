package app.diagnostics

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import shape.dk.okbil.pages.multiplestations.stations.OnStationSelectedProtocol

/**
 * A callback bound to the object it calls back into; kind says which of that object's callbacks it
 * stands for. Kind 13 is the card details' payment-security rows: each row reaches the card's view
 * model through target. Kind 26 is the station pins of the multiple-stations map: a tapped pin
 * reports the station id it carries as its tag.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        (target as OnStationSelectedProtocol).onStationSelected(marker.tag as Int)
        // The tap is handled here, so the map neither centres on the pin nor opens a window.
        return true
    }
}
