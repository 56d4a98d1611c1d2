package mapview

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.collections.immutable.ImmutableList

/**
 * A still map framed on [bounds], kept [minimumVisibleMapPadding] pixels inside its edges, showing
 * one marker per [markers] entry with that entry's position, icon, anchor and visibility. The map
 * takes no gestures and fades in once loaded. A null [contentPadding], [onMapClick] or
 * [mapStyleRes] means none.
 */
@Composable
fun GoogleMapWithMarkers(
    mapViewModifier: Modifier,
    bounds: LatLngBounds,
    minimumVisibleMapPadding: Int,
    markers: ImmutableList<MarkerOptions>,
    contentPadding: PaddingValues?,
    onMapClick: ((LatLng) -> Unit)?,
    mapStyleRes: Int?,
) {
    val isMapLoaded = remember { mutableStateOf(false) }
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.Builder().target(bounds.center).build()
    }
    val context = LocalContext.current
    // Framed once, on first composition.
    LaunchedEffect(Unit) {
        cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, minimumVisibleMapPadding))
    }
    val mapAlpha = animateFloatAsState(targetValue = if (isMapLoaded.value) 1.0f else 0.0f)
    val mapStyleOptions = mapStyleRes?.let { MapStyleOptions.loadRawResourceStyle(context, it) }
    GoogleMap(
        modifier = mapViewModifier.alpha(mapAlpha.value),
        cameraPositionState = cameraPositionState,
        properties = MapProperties(isMyLocationEnabled = false, mapStyleOptions = mapStyleOptions),
        uiSettings = MapUiSettings(
            false, false, false, false, false, false, false, false, false, false
        ),
        onMapClick = onMapClick,
        onMapLoaded = { isMapLoaded.value = true },
        contentPadding = contentPadding ?: PaddingValues(all = 0.dp),
        content = {
            markers.forEach { options ->
                Marker(
                    state = MarkerState(position = options.position),
                    anchor = Offset(options.anchorU, options.anchorV),
                    icon = options.icon,
                    visible = options.isVisible,
                )
            }
        }
    )
}
