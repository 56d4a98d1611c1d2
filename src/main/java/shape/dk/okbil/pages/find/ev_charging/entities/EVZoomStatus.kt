/*
 * Bundles the map's visible bounding box with a coarse zoom bucket and whether that bucket
 * changed.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

import app.evcharging.model.BoundingBox

data class EVZoomStatus(
    val boundingBox: BoundingBox,
    val zoomLevel: EVMapZoomLevel,
    val didZoomLevelChange: Boolean
){
    enum class EVMapZoomLevel(val float: Float) {
        zoom1(18f),
        zoom2(15f),
        zoom3(11f),
        zoom4(8f),
        zoom5(5f),
        zoom6(3f);

        companion object {
            fun fromZoom(zoom: Float): EVMapZoomLevel {
                // Thresholds are checked from the lowest up, so each level covers values above the
                // previous bound up to its own: 9.5 passes 8 and lands in zoom3, and anything
                // above 15 is zoom1.
                return when {
                    zoom <= 3f -> zoom6
                    zoom <= 5f -> zoom5
                    zoom <= 8f -> zoom4
                    zoom <= 11f -> zoom3
                    zoom <= 15f -> zoom2
                    else -> zoom1
                }
            }
        }
    }
}
