/*
 * Handles long clicks on a Google map by ignoring every one.
 */
package app.map2

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class NoOpLatLngListener : GoogleMap.OnMapLongClickListener {
  override fun onMapLongClick(it: LatLng) {}
}
