/*
 * Extends the clustering manager with a separate collection for station markers, which are placed,
 * replaced and removed outside clustering. presentMarkerUpdateBatch walks each update in order and
 * routes it to add, remove or update. Every added marker is recorded in evMarkerBiMap, and that
 * record is the only way a station's marker is found again when it is removed. Because
 * EVMarkerBiMap is immutable, each change reassigns the field.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import android.content.Context

import app.di2.AppContextProvider
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.collections.MarkerManager

import app.logging2.Logger2 as Logger

import com.google.android.gms.maps.GoogleMap

import com.google.maps.android.clustering.ClusterManager

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVClusterItem

import java.util.Collections

/**
 * Station markers live in their own "rennoFen" collection and are paired with their stations in
 * evMarkerBiMap.
 */
class EVMarkerClusterManager(context: Context, googleMap: GoogleMap, markerManager: MarkerManager): ClusterManager<RestrictedEVClusterItem>(context, googleMap, markerManager) {
    val rennoFenMarkers: MarkerManager.Collection = markerManager.newCollection("rennoFen") as MarkerManager.Collection

    /**
     * Replaced on every add or remove, so reads always see the latest assigned snapshot.
     */
    private var evMarkerBiMap = EVMarkerBiMap()

    private val displayMetrics = AppContextProvider.getContext().resources.displayMetrics
    /**
     * Converts the pixel size to dp and enlarges it by 1.5; for example, 1080 px wide at density
     * 3.0 gives 1080 * 1.5 / 3.0 = 540.
     */
    private val screenWidth = (displayMetrics.widthPixels * 1.5 / displayMetrics.density).toInt()
    private val screenHeight = (displayMetrics.heightPixels * 1.5 / displayMetrics.density).toInt()

    private val clusterAlgorithm = NonHierarchicalViewBasedAlgorithm<RestrictedEVClusterItem>(screenWidth, screenHeight)

    init {
        // Replaces the default algorithm with the view-based one sized above.
        algorithm = clusterAlgorithm
    }

    private fun addMarkers(evMarkerItems: List<EVMarkerItem>) {
        Logger.v("[RennoFenMarker] $evMarkerItems")
        evMarkerItems.forEach { evMarkerItem ->
            val opts = getMarkerForStationOptions(evMarkerItem)
            // Station markers get zIndex 20, so they draw above markers with a lower zIndex.
            opts.zIndex(20f)
            addStationMarker(evMarkerItem, opts)
        }
    }

    private fun addStationMarker(evMarkerItem: EVMarkerItem, options: MarkerOptions) {
        Logger.v("[RennoFenMarker] ${evMarkerItem}")
        val marker = rennoFenMarkers.addMarker(options)
        // The pairing is recorded only after the collection returns the new marker.
        evMarkerBiMap = evMarkerBiMap.plus(evMarkerItem, marker)
    }

    fun onZoomStatus(status: EVZoomStatus) {
    }
    /**
     * Hide and show act only on the station collection, not on clustered items.
     */
    fun hideStationMarkers() = rennoFenMarkers.hideAll()
    fun showStationMarkers() = rennoFenMarkers.showAll()
    fun getMarkerFromStation(station: EVMarkerItem) = evMarkerBiMap.getMapMarker(station)
    fun getStationFromMarker(marker: Marker) = evMarkerBiMap.getEVMarker(marker)

    private fun getMarkerForStationOptions(station: EVMarkerItem): MarkerOptions {
        val location = station.location
        val evMarkerPosition = LatLng(location.latitude, location.longitude)

        val markerOptions = MarkerOptions()
        markerOptions.position(evMarkerPosition)
        // Centers the icon on the station's coordinate.
        markerOptions.anchor(0.5f, 0.5f)

        return markerOptions
    }

    private fun removeMarkers(stations: List<EVMarkerItem>) {
        Logger.v("[RennoFenMarker] stations: ${stations.size}")
        stations.forEach { station -> 
            val stationMarker = getMarkerFromStation(station)
            // Stations with no recorded marker are skipped without error.
            if (stationMarker != null) {
                removeStationMarker(station, stationMarker)
            }
        }
    }

    private fun removeStationMarker(station: EVMarkerItem, marker: Marker) {
        Logger.v("[RennoFenMarker] ${station}, ${Collections.unmodifiableCollection(rennoFenMarkers.markers)}")
        // The bookkeeping is updated before the marker leaves the collection.
        evMarkerBiMap = evMarkerBiMap.minus(station).minus(marker)
        rennoFenMarkers.remove(marker)
    }

    private fun updateMarkers(stations: List<EVMarkerItem>) {
        // Removing first means each station ends up with a freshly created marker and a fresh
        // pairing.
        removeMarkers(stations)
        addMarkers(stations)
    }

    fun presentMarkerUpdateBatch(batch: List<EVMarkerUpdate>) {
        // Updates run in list order; Clear entries are accepted but change nothing here.
        batch.forEach { update ->
            when (update) {
                is EVMarkerUpdate.Add -> addMarkers(update.markerItems)
                is EVMarkerUpdate.Clear -> {}
                is EVMarkerUpdate.Remove -> removeMarkers(update.markerItems)
                is EVMarkerUpdate.Update -> updateMarkers(update.markerItems)
            }
        }
    }
}
