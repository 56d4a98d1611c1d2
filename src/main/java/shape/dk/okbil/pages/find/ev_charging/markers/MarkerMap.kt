@file:JvmName("MarkerMap")

package shape.dk.okbil.pages.find.ev_charging.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.util.WeakHashMap

/** The map of each marker on one, held weakly so that a dropped marker does not stay in it. */
private val markerMaps = WeakHashMap<Marker, GoogleMap>()

/**
 * The map this marker was added to, or null once it has been removed from it (the Maps API's
 * marker does not tell which map holds it): whoever adds a marker sets it, whoever removes the
 * marker clears it.
 */
var Marker.map: GoogleMap?
    get() = synchronized(markerMaps) { markerMaps[this] }
    set(value) {
        synchronized(markerMaps) {
            if (value == null) markerMaps.remove(this) else markerMaps[this] = value
        }
    }
