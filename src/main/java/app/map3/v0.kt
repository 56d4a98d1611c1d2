package app.map3

import androidx.compose.foundation.layout.PaddingValues
import com.google.android.gms.maps.GoogleMap

/**
 * Applies a [MapNode]'s content padding to its map, in pixels of the node's density and for the
 * node's layout direction (start/end become left/right).
 */
object v0 {
    fun a(node: MapNode, map: GoogleMap, contentPadding: PaddingValues) {
        with(node.density) {
            map.setPadding(
                contentPadding.calculateLeftPadding(node.layoutDirection).roundToPx(),
                contentPadding.calculateTopPadding().roundToPx(),
                contentPadding.calculateRightPadding(node.layoutDirection).roundToPx(),
                contentPadding.calculateBottomPadding().roundToPx(),
            )
        }
    }
}
