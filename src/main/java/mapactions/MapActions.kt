package mapactions

import app.location2.GeoLocation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.brarono.componentkit3.Promise

/**
 * The map screen's actions as the map content hands them to its effects: the map shown now
 * ([currentMap]), camera moves that settle a promise when done ([fitBounds] with [boundsPadding]
 * pixels around the bounds, [moveCamera] to a zoom level), and the search, keyboard and sheet
 * controls around a picked location ([onLocationSelected]).
 */
class MapActions(
    val currentMap: () -> GoogleMap?,
    val fitBounds: (GoogleMap?, LatLngBounds, Int, Promise<Any?, Throwable, Any?>) -> Unit,
    val boundsPadding: Int,
    val moveCamera: (GoogleMap?, LatLng, Promise<Any?, Throwable, Any?>, Float) -> Unit,
    val clearSearch: () -> Unit,
    val closeKeyboard: () -> Unit,
    val onLocationSelected: (GeoLocation) -> Unit,
    val closeSheet: () -> Unit,
)
