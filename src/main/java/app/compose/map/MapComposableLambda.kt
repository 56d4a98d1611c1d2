package app.compose.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.collections.immutable.ImmutableList
import litemap.GeoJsonData

/**
 * Restart body that draws LiteMap again with the captured locations, modifier, camera locations,
 * initial target, zoom, my-location flag, padding, camera callback, marker anchor, marker click,
 * map style, GeoJSON data, marker keys and marker content.
 */
class MapComposableLambda(
    val first: ImmutableList<LatLng>,
    val modifier: Modifier,
    val second: ImmutableList<LatLng>,
    val latLng: LatLng?,
    val zoom: Float,
    val enabled: Boolean,
    val padding: PaddingValues,
    val onCameraMove: ((CameraPositionState) -> Unit)?,
    val color: Offset,
    val onMarkerClick: (Int) -> Unit,
    val tag: Int?,
    val geoJsonData: GeoJsonData?,
    val markers: List<Any>,
    val content: @Composable (Int, Boolean) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedArg: Int) {
        // Both kinds make the same LiteMap call; the map click keeps LiteMap's own default.
        val body: @Composable () -> Unit = {
            LiteMap(
                locations = first,
                modifier = modifier,
                cameraLocations = second,
                initialTarget = latLng,
                zoom = zoom,
                showMyLocation = enabled,
                contentPadding = padding,
                onCameraChange = onCameraMove,
                anchor = color,
                onMarkerClick = onMarkerClick,
                mapStyleRes = tag,
                geoJsonData = geoJsonData,
                markerKeys = markers,
                markerContent = content,
            )
        }
        // Only the first flags word gets bit 0, the forced bit.
        (body as (Composer, Int) -> Unit).invoke(composer, changedFlags or 1)
    }
}
