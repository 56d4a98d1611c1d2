/*
 * Draws a map that the user cannot move, sized to fit a list of locations, with a marker for each
 * location or a count marker where locations sit close together on screen. An empty list draws
 * nothing. Until the map reports it has loaded, the map is fully transparent over the theme
 * background. On load, ClusterUpdateAction marks the map loaded, moves the camera to the bounds
 * and writes the clusters into clustersState. The map content reads clustersState to place the
 * markers, so markers only appear after that callback runs.
 */
package app.map.cluster

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions

import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import dk.brarono.okbilistkit.R

import app.theme.OKThemeLocals.LocalColors as LocalOkColors

/**
 * Every gesture, control and toolbar is turned off, so the user cannot pan, zoom, rotate or tilt
 * the map.
 */
val defaultMapUiSettings = MapUiSettings(
    compassEnabled = false,
    scrollGesturesEnabled = false,
    rotationGesturesEnabled = false,
    zoomGesturesEnabled = false,
    scrollGesturesEnabledDuringRotateOrZoom = false,
    tiltGesturesEnabled = false,
    zoomControlsEnabled = false,
    myLocationButtonEnabled = false,
    mapToolbarEnabled = false,
    indoorLevelPickerEnabled = false,
)

@Composable
fun AccessGroupStaticMap(
    organizationName: String,
    markerIconBitmap: Bitmap?,
    boundLocations: List<LatLng>,
    modifier: Modifier = Modifier
) {
    // Returning early is needed because LatLngBounds.Builder.build() throws when no point has been
    // included.
    if(boundLocations.isEmpty()) {
        return
    }

    val context = LocalContext.current

    // Cluster radius in pixels
    val clusterRadius = with(LocalDensity.current) { 54.dp.toPx() }

    // Starts empty, so no markers are drawn before onMapLoaded fills it; remember keeps the list
    // across recompositions.
    val clustersState = remember { mutableStateOf<List<AbstractImagePlaceholder>>(listOf()) }
    val isMapLoaded = remember { mutableStateOf(false) }

    // With one location, or several identical ones, northeast equals southwest, and
    // ClusterUpdateAction handles that case on its own.
    val bounds = LatLngBounds.builder().apply {
        boundLocations.forEach{
            include(it)
        }
    }.build()

    // This is an integer pixel value because newLatLngBounds takes its padding in pixels.
    val boundsPadding = with(LocalDensity.current) { 8.dp.roundToPx() }

    // This only centres the camera; fitting to the bounds waits for onMapLoaded, since
    // newLatLngBounds with padding needs the map's laid-out size.
    val cameraPositionState = rememberCameraPositionState {
        move(CameraUpdateFactory.newLatLng(bounds.center))
    }

    // Before load, alpha is 0 with the theme background behind the map; after load, alpha is 1
    // with no background.
    val alphaForLoading = if(!isMapLoaded.value) 0f else 1f
    val backgroundColor =
        if (!isMapLoaded.value) LocalOkColors.current.uiColors.background
        else Color.Unspecified

    GoogleMap(
        modifier
            .alpha(alphaForLoading)
            .background(backgroundColor),
        cameraPositionState = cameraPositionState,
        googleMapOptionsFactory = remember { { GoogleMapOptions() } },
        properties = MapProperties(
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style),
        ),
        uiSettings = defaultMapUiSettings,
        onMapClick = remember { {} },
        contentPadding = PaddingValues(32.dp),
        onMapLoaded = remember(bounds, boundsPadding, cameraPositionState, boundLocations, clusterRadius) {
            // The ClusterUpdateAction object itself is the callback; remember rebuilds it only
            // when one of the listed keys changes.
            ClusterUpdateAction(
                cameraPositionState = cameraPositionState,
                isMapLoaded = isMapLoaded,
                bounds = bounds,
                boundsPadding = boundsPadding,
                boundLocations = boundLocations,
                clusterRadius = clusterRadius,
                clustersState = clustersState,
            )
        },
    ) {
        // Reading clustersState here makes this content recompose when ClusterUpdateAction
        // publishes new clusters.
        clustersState.value.forEach {
            when (it) {
                is ClusterSingle -> {
                    // An anchor of (0.5, 1.0) puts the bottom centre of the icon on the location;
                    // returning true from onClick consumes the tap.
                    Marker(
                        state = remember {
                            MarkerState(
                                it.position
                            )
                        },
                        onClick = { true },
                        anchor = Offset(0.5f, 1.0f),
                        icon = UrlMarkerIcon.rememberUrlMarkerIcon(
                            iconUrl = null,
                            initialIcon = bitmapDescriptor(LocalContext.current.resources, markerIconBitmap),
                            bottomText = organizationName,
                        ),
                    )
                }

                is ClusterGroup -> {
                    // A group marker sits at the centroid of its members, and its title is the
                    // member count, for example "3".
                    MapMarker(
                        position = it.center,
                        title = it.count.toString(),
                    )
                }
            }
        }
    }
}
