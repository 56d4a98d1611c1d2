/*
 * Shows restricted EV station pins on a GoogleMap, with presentMarkerUpdateBatch as the entry
 * point that applies Add, Remove, Update and Clear entries in order. The pins are added to their
 * own MarkerManager collection rather than as cluster items, while the inherited ClusterManager is
 * set up with a view-based algorithm sized from the screen. An EVMarkerBiMap gives lookups from
 * station to marker and back, and is reassigned on each change. Every path that adds or removes a
 * pin updates both the collection and this map, so the two stay in step.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted

import android.content.Context
import android.view.LayoutInflater
import app.di2.AppContextProvider
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.collections.MarkerManager
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import java.util.Collections
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerBiMap
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerUpdate

class RestrictedEVMarkerClusterManager(
        context: Context,
        layoutInflater: LayoutInflater,
        private val mapStateDelegate: MapStateDelegateProtocol,
        googleMap: GoogleMap,
        markerManager: MarkerManager,
        private val restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository
) : ClusterManager<RestrictedEVClusterItem>(context, googleMap, markerManager) {

    /**
     * Holds every station pin, so showing, hiding and clearing act only on these markers and not
     * on other collections of the same markerManager.
     */
    val rennoFenMarkers: MarkerManager.Collection = markerManager.newCollection("rennoFen")
    /**
     * Lookup in both directions between station and marker, used by removal and by the public
     * getters.
     */
    private var evMarkerBiMap = EVMarkerBiMap()
    private val evMarkerIconGenerator =
            RestrictedEVMarkerIconGenerator(context, layoutInflater, restrictedLocationsLogosRepository)
    private val metrics = AppContextProvider.getContext().resources.displayMetrics
    /**
     * Converts the screen size to dp and scales it by 1.5, e.g. 1080 px at density 2.75 gives 1080
     * * 1.5 / 2.75 = 589.09, so 589.
     */
    private val screenWidth = ((metrics.widthPixels * 1.5) / metrics.density).toInt()
    private val screenHeight = ((metrics.heightPixels * 1.5) / metrics.density).toInt()
    private val clusterAlgorithm = NonHierarchicalViewBasedAlgorithm<RestrictedEVClusterItem>((screenWidth), (screenHeight))

    init {
        // Set in init so the view-based algorithm replaces the default one before any clustering
        // runs.
        algorithm = clusterAlgorithm
    }

    fun onZoomStatus(status: EVZoomStatus) {
    }

    //region Station markers
    /**
     * Add station markers.
     */
    private fun addMarkers(evMarkerItems: List<EVMarkerItem>) {
        for (station in evMarkerItems) {
            // Each pin is drawn at z-index 20, and its icon is picked from the zoom status at the
            // moment it is added, so an existing pin keeps its icon until it is updated.
            val markerOptions = getMarkerForStationOptions(station).apply {
                zIndex(20f)
                icon(evMarkerIconGenerator.getClusterItemIconDescriptor(station, mapStateDelegate.evZoomStatus))
            }
            addStationMarker(station, markerOptions)
        }
    }

    /**
     * Get the ev station pin marker options.
     */
    private fun getMarkerForStationOptions(station: EVMarkerItem): MarkerOptions {
        val latLng = LatLng(station.location.latitude, station.location.longitude)
        return MarkerOptions().apply {
            position(latLng)
            // Anchoring at 0.5, 0.5 centers the icon on the station's coordinate.
            anchor(0.5f, 0.5f)
        }
    }

    /**
     * Update station markers.
     */
    private fun updateMarkers(evMarkerItems: List<EVMarkerItem>) {
        // The old marker is removed first, so the pin is rebuilt with a fresh icon. Stations that
        // have no marker yet are simply added.
        removeMarkers(evMarkerItems)
        addMarkers(evMarkerItems)
    }

    /**
     * Add a station marker to the map.
     */
    fun addStationMarker(station: EVMarkerItem, markerOptions: MarkerOptions) {
        g20.e_2.a.k("[RennoFenMarker] $station")

        val marker = rennoFenMarkers.addMarker(markerOptions)
        // The `!!` throws if the collection returns no marker, and the station is then left out of
        // the map.
        evMarkerBiMap = evMarkerBiMap.plus(station, marker!!)
    }

    /**
     * Get the marker for a station.
     */
    fun getMarkerFromStation(station: EVMarkerItem): Marker? {
        return evMarkerBiMap.getMapMarker(station)
    }

    /**
     * Get the station from a marker.
     */
    fun getStationFromMarker(marker: Marker): EVMarkerItem? {
        return evMarkerBiMap.getEVMarker(marker)
    }

    /**
     * Hide station markers.
     */
    fun hideStationMarkers() {
        rennoFenMarkers.hideAll()
    }

    /**
     * Remove station markers.
     */
    fun removeMarkers(stations: List<EVMarkerItem>) {
        g20.e_2.a.k("[RennoFenMarker] " + "stations: ${stations.size}")
        for (station in stations) {
            // Stations with no recorded marker are skipped without error, so removing an unknown
            // or already removed station does nothing.
            val mapAnnotation = evMarkerBiMap.getMapMarker(station)

            mapAnnotation?.let {
                removeStationMarker(station, mapAnnotation)
            }
        }
    }

    /**
     * Remove a station marker.
     */
    fun removeStationMarker(station: EVMarkerItem, marker: Marker) {
        g20.e_2.a.k("[RennoFenMarker] " + "$station, ${Collections.unmodifiableCollection(rennoFenMarkers.markers)}")
        // Both directions are dropped from the map before the marker leaves the collection.
        evMarkerBiMap -= marker
        evMarkerBiMap -= station
        rennoFenMarkers.remove(marker)
    }

    /**
     * Show station markers.
     */
    fun showStationMarkers() {
        rennoFenMarkers.showAll()
    }

    //endregion

    fun presentMarkerUpdateBatch(batch: List<EVMarkerUpdate>) {
        // Entries are applied in list order, so an Add before a Clear is wiped, while an Add after
        // a Clear survives.
        for (item in batch) {
            when (item) {
                is EVMarkerUpdate.Add -> addMarkers(item.markerItems)
                EVMarkerUpdate.Clear -> {
                    rennoFenMarkers.clear()
                    // A fresh empty map replaces the old one, so lookups cannot return markers
                    // that the clear removed.
                    evMarkerBiMap = EVMarkerBiMap()
                }
                is EVMarkerUpdate.Remove -> removeMarkers(item.markerItems)
                is EVMarkerUpdate.Update -> updateMarkers(item.markerItems)
            }
        }
    }
}
