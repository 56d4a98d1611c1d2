/*
 * Draws Google Maps in Compose in two ways. GoogleMapWithMarkers shows plain MarkerOptions inside
 * a fixed bounds and fades in once loaded. LiteMap draws a composable marker for each location: it
 * starts the camera on initialTarget or the first location, then, once the map loads, frames
 * cameraLocations and only then shows the map. ListMapper supplies LiteMap's content, sharing
 * LiteMap's camera state and selected location, and reframes through moveCameraToMarkers, the same
 * routine LiteMap's load callback uses.
 */
package app.compose.map

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.theme.ThemeLocals.LocalColors as LocalAppColors
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.data.geojson.GeoJsonLayer
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.awaitCancellation
import litemap.GeoJsonData

@Composable
fun GoogleMapWithMarkers(
    modifier: Modifier,
    bounds: LatLngBounds,
    boundsPadding: Int,
    markers: ImmutableList<MarkerOptions>,
    contentPadding: PaddingValues = PaddingValues(all = 0.dp),
    onMapClick: (LatLng) -> Unit = {},
    mapStyleRes: Int? = R.raw.map_style
) {
    // Set to true only by onMapLoaded; it drives the alpha animation from 0 to 1.
    val isMapLoaded = remember { mutableStateOf(false) }
    // The initializer runs only once, so later changes to bounds do not move the camera; the first
    // position is just the bounds' centre at the default zoom.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.Builder().target(bounds.center).build()
    }
    val context = LocalContext.current
    // Keyed on Unit, so it runs once per entry into composition and fits the whole bounds inset by
    // boundsPadding pixels.
    LaunchedEffect(Unit) {
        cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, boundsPadding))
    }
    // Fade the map in once it has finished loading
    val mapAlpha = animateFloatAsState(targetValue = if (isMapLoaded.value) 1.0f else 0.0f);
    // Alpha wraps the background added below, so the placeholder colour is faded together with the
    // map.
    val fadedModifier = modifier.alpha(mapAlpha.value)
    val backgroundColor = LocalAppColors.current.backgrounds.mapPlaceholder;
    // A null resource leaves the map's default styling.
    val mapStyleOptions = if (mapStyleRes != null) {
        MapStyleOptions.loadRawResourceStyle(context, mapStyleRes)
    } else {
        null
    }
    val properties = MapProperties(isMyLocationEnabled = false, mapStyleOptions = mapStyleOptions)
    // Each of the ten positional flags is false; being positional, their order must match
    // MapUiSettings' parameter order.
    val uiSettings = MapUiSettings(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    )
    // Remembered so the same callback instance is passed on every recomposition.
    val onMapLoaded = remember { { isMapLoaded.value = true } }
    GoogleMap(
        modifier = fadedModifier.background(backgroundColor),
        cameraPositionState = cameraPositionState,
        properties = properties,
        uiSettings = uiSettings,
        onMapClick = onMapClick,
        onMapLoaded = onMapLoaded,
        contentPadding = contentPadding,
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

@Composable
fun LiteMap(
    locations: ImmutableList<LatLng>,
    modifier: Modifier,
    cameraLocations: ImmutableList<LatLng> = locations,
    initialTarget: LatLng? = null,
    zoom: Float = 15.0f,
    showMyLocation: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(all = 0.dp),
    onCameraChange: ((CameraPositionState) -> Unit)? = null,
    anchor: Offset,
    onMarkerClick: (Int) -> Unit = {},
    onMapClick: (LatLng) -> Unit = {},
    mapStyleRes: Int? = R.raw.map_style,
    geoJsonData: GeoJsonData? = null,
    markerKeys: List<Any> = emptyList(),
    markerContent: @Composable (Int, Boolean) -> Unit
) {
    // Composes nothing for an empty list, which also keeps locations.first() in the options
    // factory from failing.
    if (locations.isEmpty()) {
        return
    }
    val isMapLoaded = remember { mutableStateOf(false) }
    val cameraPositionState = rememberCameraPositionState()
    val context = LocalContext.current;
    val density = LocalDensity.current
    // Padding used when framing markers, e.g. 8dp at density 2.75 gives 22 px.
    val markerPaddingPx = density.run { 8.dp.roundToPx() };
    // Holds the last clicked marker's position; since it is compared by equality, every location
    // equal to it shows as selected.
    val selectedLocation = remember { mutableStateOf<LatLng?>(null) }
    // Hidden until the camera has been moved to the markers
    val fadedModifier = modifier.alpha(if (isMapLoaded.value) 1.0f else 0.0f);
    // After loading no background is drawn; before, the placeholder colour sits under the fully
    // transparent map.
    val backgroundColor = if (isMapLoaded.value) {
        Color.Unspecified
    } else {
        LocalAppColors.current.backgrounds.mapPlaceholder
    }
    val mapModifier = fadedModifier.background(backgroundColor);
    val uiSettings = MapUiSettings(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    )
    val mapStyleOptions = if (mapStyleRes != null) {
        MapStyleOptions.loadRawResourceStyle(context, mapStyleRes)
    } else {
        null
    }
    val properties = MapProperties(isMyLocationEnabled = showMyLocation, mapStyleOptions = mapStyleOptions)
    // Sets the camera the map is created with, e.g. no initialTarget and zoom 15 gives the first
    // location at zoom 15.
    val mapOptionsFactory: () -> GoogleMapOptions =
        remember(initialTarget, locations, zoom) {
            {
                GoogleMapOptions().camera(
                    CameraPosition.fromLatLngZoom(initialTarget ?: locations.first(), zoom)
                )
            }
        };
    // Framing comes before isMapLoaded is set, so the map becomes visible already positioned on
    // the markers.
    val onMapLoaded: () -> Unit = remember(
        cameraLocations,
        cameraPositionState,
        markerPaddingPx,
        zoom
    ) {
        {
            if (cameraLocations.isNotEmpty()) {
                // With no camera locations the camera stays on the factory's initial target and
                // zoom, yet the map is still shown.
                moveCameraToMarkers(cameraPositionState, markerPaddingPx, cameraLocations, zoom)
            }
            isMapLoaded.value = true
        }
    }
    GoogleMap(
        modifier = mapModifier,
        cameraPositionState = cameraPositionState,
        googleMapOptionsFactory = mapOptionsFactory,
        properties = properties,
        uiSettings = uiSettings,
        onMapClick = onMapClick,
        onMapLoaded = onMapLoaded,
        contentPadding = contentPadding,
        content = {
            ListMapper(
                geoJsonData,
                cameraLocations,
                cameraPositionState,
                markerPaddingPx,
                zoom,
                locations,
                selectedLocation,
                markerKeys,
                anchor,
                onCameraChange,
                onMarkerClick,
                markerContent
            )
        }
    )
}

/**
 * The map's content: the GeoJSON area under the markers, one marker per location drawn from
 * [markerContent] (redrawn when [markerKeys] or its selection changes), the camera framed again
 * when [cameraLocations] changes after the first framing, and [onCameraChange] told each time the
 * camera comes to rest.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun ListMapper(
    geoJsonData: GeoJsonData?,
    cameraLocations: ImmutableList<LatLng>,
    cameraPositionState: CameraPositionState,
    markerPaddingPx: Int,
    zoom: Float,
    locations: ImmutableList<LatLng>,
    selectedLocation: MutableState<LatLng?>,
    markerKeys: List<Any>,
    anchor: Offset,
    onCameraChange: ((CameraPositionState) -> Unit)?,
    onMarkerClick: (Int) -> Unit,
    markerContent: @Composable (Int, Boolean) -> Unit
) {
    if (geoJsonData != null) {
        // The layer stays on the map until the data changes or the map leaves composition.
        MapEffect(geoJsonData) { map ->
            val layer = GeoJsonLayer(map, geoJsonData.json)
            // These colours become the default polygon style of the layer.
            layer.defaultPolygonStyle.fillColor = geoJsonData.fillColor
            layer.defaultPolygonStyle.strokeColor = geoJsonData.strokeColor
            layer.addLayerToMap()
            try {
                // Suspends until the effect is cancelled; without it the block would finish and
                // the finally would remove the layer at once.
                awaitCancellation()
            } finally {
                layer.removeLayerFromMap()
            }
        }
    }
    // The first framing happens in onMapLoaded; this only follows later changes.
    val framedLocations = remember { mutableStateOf(cameraLocations) }
    LaunchedEffect(cameraLocations) {
        // Lists are compared by content, so a new list holding the same points does not reframe;
        // an empty list is ignored and leaves framedLocations unchanged.
        if (framedLocations.value != cameraLocations && cameraLocations.isNotEmpty()) {
            framedLocations.value = cameraLocations
            moveCameraToMarkers(cameraPositionState, markerPaddingPx, cameraLocations, zoom)
        }
    }
    if (onCameraChange != null) {
        // Restarts each time isMoving flips, and on its first run the camera is usually still, so
        // the callback also fires once at start.
        LaunchedEffect(cameraPositionState.isMoving) {
            if (!cameraPositionState.isMoving) {
                onCameraChange(cameraPositionState)
            }
        }
    }
    // The list index is what onMarkerClick and markerContent receive.
    locations.forEachIndexed { index, location ->
        val isSelected = selectedLocation.value == location
        MarkerComposable(
            *markerKeys.toTypedArray(),
            isSelected,
            state = remember(location) { MarkerState(position = location) },
            anchor = anchor,
            onClick = {
                selectedLocation.value = location
                onMarkerClick(index)
                // Consumed, so the still map neither recentres nor opens an info window.
                true
            }
        ) {
            markerContent(index, isSelected)
        }
    }
}

/**
 * Needs at least one marker, since LatLngBounds.Builder.build throws without points; both callers
 * check for an empty list first.
 */
fun moveCameraToMarkers(
    cameraPositionState: CameraPositionState,
    padding: Int,
    markers: ImmutableList<LatLng>,
    zoom: Float
) {
    val builder = LatLngBounds.Builder()
    val iterator = markers.iterator()
    while (iterator.hasNext()) {
        builder.include(iterator.next())
    }
    // For two distinct points the bounds span both; for points all equal, northeast equals
    // southwest.
    val bounds = builder.build()
    // Bounds around a single point have no area, so zoom in on the first marker instead
    if (bounds.northeast == bounds.southwest) {
        cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(markers.first(), zoom))
    } else {
        // The zoom argument is unused here; the map picks the zoom that fits the bounds inset by
        // padding pixels.
        cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    }
}
