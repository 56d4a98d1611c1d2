package shape.dk.okbil.pages.find.parking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.LatLng

/**
 * The parking header's mini map while its AnimatedVisibility shows it: a [HeaderMiniMap]
 * thumbnail of [selectedCarLocation] with [mapMarker] drawn on it. Tapping it runs [onMapClick]
 * when [clickable] is set. Nothing is drawn while the location is unknown.
 */
@Composable
fun AnimatedVisibilityScope.headerMiniMapVisibleContent(
    selectedCarLocation: LatLng?,
    onMapClick: () -> Unit,
    clickable: Boolean,
    mapMarker: @Composable () -> Unit,
) {
    if (selectedCarLocation != null) {
        HeaderMiniMap(selectedCarLocation, { if (clickable) onMapClick() }, marker = mapMarker)
    }
}
