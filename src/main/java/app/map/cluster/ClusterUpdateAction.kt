/*
 * Acts as the map's onMapLoaded callback, which sets the loaded flag, moves the camera to show the
 * locations and then groups them by on-screen distance. The projection is read after the camera
 * move, so the pixel positions match the fitted view. The resulting list replaces clustersState,
 * which the map composable draws.
 */
package app.map.cluster

import android.graphics.Point
import android.graphics.PointF

import androidx.compose.runtime.MutableState

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import com.google.maps.android.compose.CameraPositionState

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * It implements () -> Unit so it can be passed straight to onMapLoaded, and all of its inputs are
 * fixed when it is constructed.
 */
internal class ClusterUpdateAction(
    private val cameraPositionState: CameraPositionState,
    private val isMapLoaded: MutableState<Boolean>,
    private val bounds: LatLngBounds,
    private val boundsPadding: Int,
    private val boundLocations : List<LatLng>,
    private val clusterRadius: Float,
    private val clustersState: MutableState<List<AbstractImagePlaceholder>>,
) : () -> Unit {
    override fun invoke() {
        isMapLoaded.value = true

        // Zero-size bounds cannot be fitted, so the camera centres on the single point at a fixed
        // zoom of 16 instead.
        if (bounds.northeast == bounds.southwest) {
            cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(bounds.center, 16f))
        } else {
            cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, boundsPadding))
        }

        // If no projection is available, clustersState keeps its previous value.
        cameraPositionState.projection?.let {
            clustersState.value = cluster(
                boundLocations,
                clusterRadius,
                it,
            )
        }
    }

    /**
     * Clustering is transitive: with a radius of 54px, if A–B are 40px apart, B–C are 40px and A–C
     * are 80px, all three form one group of count 3.
     */
    private fun cluster(
        positions: List<LatLng>,
        clusterRadius: Float,
        projection: Projection,
    ): List<AbstractImagePlaceholder> {
        // Each index is marked visited when it is first queued, so every location ends up in
        // exactly one cluster.
        val visited = mutableSetOf<Int>()
        val clusters = mutableListOf<AbstractImagePlaceholder>()
        // Screen position of each location, in pixels
        val flatPositions = positions.map { projection.toScreenLocation(it) }

        for (i in positions.indices) {
            if (i in visited) continue
            // Items are taken from the front with removeAt(0), so this list is processed first-in
            // first-out, breadth-first.
            val stack = mutableListOf<Int>(i)
            val clusterIndices = mutableListOf<Int>()
            visited.add(i)

            while (stack.isNotEmpty()) {
                val index = stack.removeAt(0)
                clusterIndices.add(index)
                val position = flatPositions.get(index)
                for (j in positions.indices) {
                    if (j in visited) continue
                    val otherPosition = flatPositions.get(j)
                    // Point coordinates are Ints, so the differences are converted to Float before
                    // taking the square root.
                    val dx = (position.x - otherPosition.x).toFloat()
                    val dy = (position.y - otherPosition.y).toFloat()
                    val distance = sqrt(dx.pow(2) + dy.pow(2))
                    if (distance < clusterRadius) {
                        visited.add(j)
                        stack.add(j)
                    }
                }
            }
            // The centroid is the mean of the pixel positions; for x values 10 and 13 it is 11.5,
            // which toInt() truncates to 11.
            val clusterPositions = clusterIndices.map { flatPositions.get(it) }
            val centroidX = clusterPositions.map { it.x }.average()
            val centroidY = clusterPositions.map { it.y }.average()
            val centroid = PointF(centroidX.toFloat(), centroidY.toFloat())
            // Go back to lat/lng
            val center = projection.fromScreenLocation(Point(centroid.x.toInt(), centroid.y.toInt()))
            // A one-member cluster keeps its original LatLng rather than the converted centroid.
            clusters.add(
                if (clusterIndices.size == 1) ClusterSingle(position = positions[clusterIndices.last()])
                else ClusterGroup(center = center, count = clusterIndices.size)
            )
        }
        return clusters
    }
}
