package dk.brarono.okbilistkit.components.models.places_search

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchLookupResult

fun Place.toPlaceLookupResult(): PlacesSearchLookupResult? {
    // Returns null when the place has no location, so callers must handle a missing result.
    val location: LatLng = location ?: return null
    return PlacesSearchLookupResult(location.latitude, location.longitude)
}
