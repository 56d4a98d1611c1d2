package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState

/**
 * A marker at [position] drawn as the cluster badge ([clusterMarker]) holding [title], the
 * cluster's count.
 */
@Composable
@GoogleMapComposable
fun MapMarker(position: LatLng, title: String) {
    MarkerComposable(
        title,
        state = remember(position) { MarkerState(position) },
        title = title,
    ) {
        clusterMarker(title)
    }
}
