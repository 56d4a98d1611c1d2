/*
 * Renders restricted EV charging locations on a Google map as clustered markers, and keeps a
 * selected location visible as its own marker. When the cluster manager reports new clusters,
 * onClustersChanged does not draw them but hands them to ClusteringCalculator. The calculator
 * splits the selected item out of its cluster inside async and dispatches the result on its
 * stream. The observer registered in init then passes the clusters to the base renderer's
 * onClustersChanged. The calculator's busy flag and queued request are shared under its lock, so
 * calculations run one after another and only the latest waiting request is kept. onZoomStatus
 * stores the zoom status that item icons read, adjusts the clustering distance and reclusters.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted

import android.content.Context
import android.view.LayoutInflater

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.algo.StaticCluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import app.common.ObserverKey
import app.common.StateHolder

import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository

import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus.EVMapZoomLevel
import shape.dk.okbil.pages.find.ev_charging.markers.MarkerDepth

class RestrictedEVMarkerRenderer(
    context: Context,
    layoutInflater: LayoutInflater,
    googleMap: GoogleMap,
    private val mapStateDelegate: MapStateDelegateProtocol,
    private val clusterManager: RestrictedEVMarkerClusterManager,
    private val restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository
): DefaultClusterRenderer<RestrictedEVClusterItem>(context, googleMap, clusterManager) {

    val evMarkerIconGenerator = RestrictedEVMarkerIconGenerator(context, layoutInflater, restrictedLocationsLogosRepository)
    private val clusteringCalculator = ClusteringCalculator()

    class ClusteringCalculator : Component() {
        // Every notification is run through the calculator's async scope
        val stream = StateHolder<Pair<Set<Cluster<RestrictedEVClusterItem>>, RestrictedEVClusterItem?>> { postStreamAction(this@ClusteringCalculator, it) }

        data class ClusterCalculationRequest(val clusters: Set<Cluster<RestrictedEVClusterItem>>)

        companion object {
            /** RestrictedMarkerAction 0: the stream's notifications run in the calculator's async scope. */
            @JvmStatic
            fun postStreamAction(calculator: ClusteringCalculator, action: () -> Unit): Any? = calculator.async(action)
        }

        // Both fields are only touched while holding the calculator's monitor, through
        // @Synchronized and the synchronized block at the end of each run; a newer request
        // overwrites the queued one, so three requests arriving during one run leave only the
        // third to be processed.
        private var quedCalculationRequest: ClusterCalculationRequest? = null
        private var isPerformingRequest = false

        // Only one calculation runs at a time; the latest request arriving meanwhile is kept and run afterwards
        @Synchronized
        fun fixClusterRequest(request: ClusterCalculationRequest) {
            if (isPerformingRequest) {
                quedCalculationRequest = request
                return
            }

            isPerformingRequest = true
            // The flag is set before the work starts, so any call arriving before the run finishes
            // is queued rather than started alongside it.
            fixClusters(request)
        }

        // Splits the selected item out of its cluster so that it is rendered as its own marker
        private fun fixClusters(request: ClusterCalculationRequest) {
            async {
                // Only the first cluster containing a Selected item is used; empty clusters are
                // skipped.
                val clusterWithSelected = request.clusters.firstNotNullOfOrNull {
                    if (it.items.isEmpty()) return@firstNotNullOfOrNull null
                    if (it.items.any { item -> item.evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Selected }) {
                        return@firstNotNullOfOrNull it
                    }
                    return@firstNotNullOfOrNull null
                }

                // With no selected item the clusters pass through unchanged and the second element
                // is null.
                if (clusterWithSelected == null) {
                    stream.dispatch(request.clusters to null)
                } else {
                    // Keeps every cluster without a selected item, and the split parts are added
                    // back below. Example: cluster A with 3 items, one selected, and cluster B
                    // with 2 items yield B, a one-item cluster at the selected item's position and
                    // a two-item cluster at A's position.
                    val fixed = request.clusters.filter { it.items.none { item -> item.evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Selected } }.toMutableSet()
                    val selectedMarker = clusterWithSelected.items.first { it.evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Selected }
                    val selectedCluster = StaticCluster<RestrictedEVClusterItem>(selectedMarker.position).also { r ->
                        r.add(selectedMarker)
                    }

                    // The remaining items keep the original cluster's position, so the group stays
                    // where it was on the map.
                    val cluster = StaticCluster<RestrictedEVClusterItem>(clusterWithSelected.position).also { r ->
                        clusterWithSelected.items.filterNot { it.evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Selected }.forEach { r.add(it) }
                    }
                    val result = setOf(selectedCluster, cluster)

                    fixed.addAll(result)
                    // The selected item is returned only when it was alone in its cluster, that is
                    // when the remainder is empty.
                    val selectedMapMarker = if (cluster.items.isEmpty()) {
                        selectedMarker
                    } else null
                    stream.dispatch(fixed to selectedMapMarker)
                }

                // The pause keeps the busy flag set for 500 ms after each dispatch, so a burst of
                // clustering events collapses into the latest queued request instead of one render
                // per event.
                Thread.sleep(500)
                // Clearing the flag and taking the queued request under the same lock as
                // fixClusterRequest stops a request from slipping in between and being lost; the
                // monitor is re-entrant, so the nested call can take it again.
                synchronized(this@ClusteringCalculator) {
                    isPerformingRequest = false
                    quedCalculationRequest?.also {
                        quedCalculationRequest = null
                        fixClusterRequest(it)
                    }
                }
            }
        }
    }

    /**
     * Identifies this renderer's subscription to the calculator stream.
     */
    private val observerKey = ObserverKey()

    init {
        // Two or more nearby items may form a cluster; 60 is the distance used until the first
        // onZoomStatus call.
        setMinClusterSize(2)
        clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(60)
        // Calculated clusters are rendered by the base renderer, bypassing the override below
        clusteringCalculator.stream
            .lookupPromise(observerKey)
            .onMainNotification { onClusterPairChanged(this@RestrictedEVMarkerRenderer, it) }
    }

    /**
     * Shows how many items in the cluster are Available, and falls back to the total when none
     * are: 5 items with 2 available give "2", and with 0 available give "5".
     */
    private fun Cluster<RestrictedEVClusterItem>.indicatorString() = when (val size = items.count { it.evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Available }) {
        0 -> items.size.toString()
        else -> size.toString()
    }

    /**
     * Sets up a new cluster marker; onClusterUpdated applies the same icon, centred anchor, depth
     * and title to a reused marker, so the two must change together.
     */
    public override fun onBeforeClusterRendered(
        cluster: Cluster<RestrictedEVClusterItem>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(evMarkerIconGenerator.getClusterIcon(cluster))
        markerOptions.position(cluster.position)
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.zIndex(MarkerDepth.cluster.z)
        markerOptions.title(cluster.indicatorString())
    }

    public override fun onClusterUpdated(cluster: Cluster<RestrictedEVClusterItem>, marker: Marker) {
        marker.setPosition(cluster.position)
        marker.setTitle(cluster.indicatorString())
        marker.setAnchor(0.5f, 0.5f)
        marker.setZIndex(MarkerDepth.cluster.z)
        marker.setIcon(evMarkerIconGenerator.getClusterIcon(cluster))
    }

    /**
     * Calling this class's own onClustersChanged here would send the result back into the
     * calculator and loop.
     */
    private fun renderCalculatedClusters(clusters: Set<Cluster<RestrictedEVClusterItem>>) {
        super.onClustersChanged(clusters)
    }

    /**
     * Runs for each clustering pass and ignores null; nothing is drawn here, because drawing only
     * happens once the calculator's result reaches renderCalculatedClusters.
     */
    override fun onClustersChanged(clusters: MutableSet<out Cluster<RestrictedEVClusterItem>>?) {
        clusters ?: return
        clusteringCalculator.fixClusterRequest(
            ClusteringCalculator.ClusterCalculationRequest(
                clusters
            )
        )
    }

    /**
     * The status is stored first because item icons read it from the delegate while the markers
     * are redrawn after cluster(); the distances grow from 40 for zoom1 to 140 for zoom6.
     */
    fun onZoomStatus(status:EVZoomStatus) {
        mapStateDelegate.evZoomStatus = status
        when(status.zoomLevel) {
            EVMapZoomLevel.zoom1 -> clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(40)
            EVMapZoomLevel.zoom2 -> clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(70)
            EVMapZoomLevel.zoom3 -> clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(90)
            EVMapZoomLevel.zoom4 -> clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(100)
            EVMapZoomLevel.zoom5 -> clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(120)
            EVMapZoomLevel.zoom6 -> clusterManager.algorithm.setMaxDistanceBetweenClusteredItems(140)
        }
        clusterManager.cluster()
    }

    public override fun shouldRenderAsCluster(cluster: Cluster<RestrictedEVClusterItem>): Boolean {
        // A cluster containing a Selected item is always drawn as individual markers, so the
        // selected location never disappears into a cluster icon.
        return cluster.size >= minClusterSize && !cluster.items.any { it.evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Selected }
    }

    /**
     * Redraws one item's marker with the current zoom status, and does nothing when the item has
     * no marker of its own, such as while it is inside a cluster.
     */
    fun updateClusterItem(clusterItem: RestrictedEVClusterItem) {
        val marker = getMarker(clusterItem)
        if (marker != null) {
            val markerOptions = MarkerOptions()
            onBeforeClusterItemRendered(clusterItem, markerOptions)
            onClusterItemUpdated(clusterItem, marker)
        }
    }

    public override fun onBeforeClusterItemRendered(
        item: RestrictedEVClusterItem,
        markerOptions: MarkerOptions
    ) {
        // The icon depends on both the item and the stored zoom status, and the depth comes from
        // the item's own markerDepth rather than the fixed cluster depth.
        markerOptions.icon(evMarkerIconGenerator.getClusterItemIconDescriptor(item.evMarkerItem, mapStateDelegate.evZoomStatus))
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.zIndex(item.evMarkerItem.markerDepth.z)
        markerOptions.position(item.position)
    }

    public override fun onClusterItemUpdated(item: RestrictedEVClusterItem, marker: Marker) {
        marker.setIcon(evMarkerIconGenerator.getClusterItemIconDescriptor(item.evMarkerItem, mapStateDelegate.evZoomStatus))
        marker.setAnchor(0.5f, 0.5f)
        marker.setPosition(item.position)
        marker.setZIndex(item.evMarkerItem.markerDepth.z)
    }

    companion object {
        /** RestrictedMarkerAction's other kinds: calculated clusters go to the base renderer. */
        @JvmStatic
        fun onClusterPairChanged(renderer: RestrictedEVMarkerRenderer, pair: Pair<Set<Cluster<RestrictedEVClusterItem>>, RestrictedEVClusterItem?>) {
            // Only the cluster set of the pair is passed on to the base renderer.
            renderer.renderCalculatedClusters(pair.first)
        }
    }
}
