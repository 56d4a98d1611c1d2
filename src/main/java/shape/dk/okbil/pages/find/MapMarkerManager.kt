/*
 * Keeps the Google Map markers for stations, parked vehicles and parking areas in three named
 * marker collections. Each collection is paired with lookups in both directions, so a tapped
 * marker maps back to its model and a model maps back to its marker. Stations are refreshed by
 * updating or adding markers, then removing those no longer listed. Vehicle markers are cleared
 * and re-added. Parking-area markers are rebuilt in place to get icons for the latest zoom level.
 * The selected station marker is shared state that is cleared when its marker is removed.
 */
package shape.dk.okbil.pages.find

import android.content.Context

import com.google.maps.android.collections.MarkerManager

import dk.brarono.okstationskit.entities.StationProtocol

import com.google.android.gms.maps.GoogleMap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.state_machines.MapParkingVehicle
import shape.dk.okbil.pages.find.utilities.ParkingAreaAnnotationPoint
import shape.dk.okbil.pages.find.utilities.appropriatePinImageForParkingArea
import shape.dk.okbil.pages.find.utilities.getMarkerForStationOptions

class MapMarkerManager(val context: Context, val googleMap: GoogleMap) : MarkerManager(googleMap) {

    /**
     * Marker collections
     */
    private var previousStationMarker: Marker? = null
    val stationMarkers: MarkerManager.Collection = newCollection("stations") as MarkerManager.Collection
    /**
     * Built on first use, which here is only updateParkingAreaAnnotations.
     */
    private val parkingAreaMarkerGenerator: ParkingAreaMarkerGenerator by lazy { ParkingAreaMarkerGenerator(context) }

    /**
     * Inverse lookups that addStationMarker and removeStationMarker update together, so a marker
     * and its station stay paired.
     */
    private val stationMarkerMap: HashMap<StationProtocol, Marker> = HashMap()
    private val markerStationMap: HashMap<Marker, StationProtocol> = HashMap()

    val vehicleMarkers = newCollection("parking")
    private val vehicleMarkersMap = HashMap<MapParkingVehicle, Marker>()
    val markerVehicleMap = HashMap<Marker, MapParkingVehicle>()

    val parkingAreaMarkers = newCollection("parking-area")
    /**
     * Parking-area state is split over a point list, a marker list and two inverse maps, which the
     * methods below add to and clear together.
     */
    private val parkingAreaAnnotationPointList: MutableList<ParkingAreaAnnotationPoint> = ArrayList()
    val parkingAreaAnnotationPointMarkerList: MutableList<Marker> = ArrayList()
    val parkingAnnotationPointMarkerMap: HashMap<Marker, ParkingAreaAnnotationPoint> = HashMap()
    private val parkingMarkerAnnotationPointMap: HashMap<ParkingAreaAnnotationPoint, Marker> = HashMap()

    fun updateOrAddMarkersInStations(
        stations: List<StationProtocol>,
        bitmapDescriptors: HashMap<Int, BitmapDescriptor?>,
        stationDrawablesIntHashMap: HashMap<StationProtocol, Int>
    ) {
        // Splitting first lets a station that already has a marker keep that same marker and only
        // get a new icon, so its position and selection survive.
        val stationsWithMarkersAdded: MutableList<StationProtocol> = mutableListOf()
        val stationsWithoutMarkersAdded: MutableList<StationProtocol> = mutableListOf()
        for (station in stations) {
            val marker = getMarkerFromStation(station)
            if (marker != null) {
                stationsWithMarkersAdded.add(station)
            } else {
                stationsWithoutMarkersAdded.add(station)
            }
        }

        for (station in stationsWithMarkersAdded) {
            val marker = getMarkerFromStation(station)
            // The icon is found in two steps: the station's drawable id, then the descriptor
            // stored under it; for example, a station mapped to id 3 gets bitmapDescriptors[3].
            marker?.setIcon(bitmapDescriptors[stationDrawablesIntHashMap[station]])
        }

        for (station in stationsWithoutMarkersAdded) {
            val marker = getMarkerForStationOptions(station)
            marker.icon(bitmapDescriptors[stationDrawablesIntHashMap[station]])
            addStationMarker(station, marker)
        }
    }

    fun removeMarkersNotInStations(stations: List<StationProtocol>) {
        g20.e_2.a.k("[StationKit] stations: ${stations.size}")

        // Removals are gathered first because removeStationMarker edits stationMarkerMap, and
        // changing a HashMap while iterating it throws ConcurrentModificationException.
        val stationsToRemove = mutableMapOf<StationProtocol, Marker>()
        for ((station, marker) in stationMarkerMap) {
            // A station is kept when it equals any entry of the new list, found by a linear
            // List.contains.
            if (!stations.contains(station)) {
                stationsToRemove[station] = marker
            }
        }

        fx.e_2.M(stationsToRemove.keys)

        g20.e_2.a.k("[StationKit] stationsToRemove: ${stationsToRemove.size}")

        for ((station, marker) in stationsToRemove) {
            removeStationMarker(station, marker)
        }
    }

    fun getMarkerFromStation(station: StationProtocol): Marker? {
        return stationMarkerMap[station]
    }

    fun getStationFromMarker(marker: Marker): StationProtocol? {
        return markerStationMap[marker]
    }

    fun getVehicleFromMarker(marker: Marker): MapParkingVehicle? {
        return markerVehicleMap[marker]
    }

    fun removeStationMarker(station: StationProtocol, marker: Marker?) {
        // Keeps getPreviousStationMarker and isStationMarkerSelected from reporting a marker that
        // is no longer on the map.
        if (previousStationMarker != null && marker == previousStationMarker) {
            previousStationMarker = null
        }

        if (markerStationMap.containsKey(marker)) {
            markerStationMap.remove(marker)
        }

        if (stationMarkerMap.containsKey(station)) {
            stationMarkerMap.remove(station)
        }

        // Removing through the collection also takes the marker off the map.
        stationMarkers.remove(marker)
    }

    fun getPreviousStationMarker(): Marker? {
        return previousStationMarker
    }

    fun setPreviousStationMarker(previousStationMarker: Marker?) {
        this.previousStationMarker = previousStationMarker
    }

    fun addStationMarker(station: StationProtocol, markerOptions: MarkerOptions) {
        val marker = stationMarkers.addMarker(markerOptions)
        stationMarkerMap[station] = marker
        markerStationMap[marker] = station
    }

    fun isStationMarkerSelected(station: StationProtocol): Boolean {
        // Without the null check, a station with no marker while nothing is selected would compare
        // null with null and read as selected.
        return previousStationMarker != null && previousStationMarker == this.getMarkerFromStation(station)
    }

    fun removeVehicleMarkers() {
        // Clearing the collection removes every vehicle marker from the map, and the two lookups
        // are then emptied to match.
        vehicleMarkers.clear()
        vehicleMarkersMap.clear()
        markerVehicleMap.clear()
    }

    fun addVehicleMarker(vehicle: MapParkingVehicle, markerOptions: MarkerOptions) {
        val marker = vehicleMarkers.addMarker(markerOptions)
        vehicleMarkersMap[vehicle] = marker
        markerVehicleMap[marker] = vehicle
    }

    fun removeParkingAreaAnnotations() {
        for (marker in parkingAreaAnnotationPointMarkerList) {
            marker.remove()
        }
        parkingAreaAnnotationPointList.clear()
        parkingMarkerAnnotationPointMap.clear()
        parkingAnnotationPointMarkerMap.clear()
        parkingAreaAnnotationPointMarkerList.clear()
    }

    fun addParkingAreaAnnotations(parkingAreaAnnotationPoint: ParkingAreaAnnotationPoint) {
        // Areas whose showOnMap is false get no marker and are not recorded.
        if (parkingAreaAnnotationPoint.parkingArea.showOnMap) {
            val marker = parkingAreaMarkers.addMarker(parkingAreaAnnotationPoint.markerOption)
            // A point is listed once, but each call adds a new marker to the marker list and the
            // maps.
            if (!parkingAreaAnnotationPointList.contains(parkingAreaAnnotationPoint)) {
                parkingAreaAnnotationPointList.add(parkingAreaAnnotationPoint)
            }

            marker?.let {
                parkingAreaAnnotationPointMarkerList.add(it)
                parkingMarkerAnnotationPointMap[parkingAreaAnnotationPoint] = it
                parkingAnnotationPointMarkerMap[it] = parkingAreaAnnotationPoint
            }
        }
    }

    fun hideStationMarkers() {
        stationMarkers.hideAll()
    }

    fun showStationMarkers() {
        stationMarkers.showAll()
    }

    fun updateParkingAreaAnnotations(mapStateDelegate: MapStateDelegateProtocol) {
        // Iterates a copy because each pass removes the point from parkingAreaAnnotationPointList
        // and appends a replacement, which would break iteration over the live list.
        val tempParkingAreaAnnotationPointList = ArrayList(parkingAreaAnnotationPointList)
        for (point: ParkingAreaAnnotationPoint in tempParkingAreaAnnotationPointList) {
            val marker = parkingMarkerAnnotationPointMap[point]
            parkingAreaMarkers.remove(marker)
            parkingAnnotationPointMarkerMap.remove(marker)
            parkingMarkerAnnotationPointMap.remove(point)
            parkingAreaAnnotationPointMarkerList.remove(marker)
            parkingAreaAnnotationPointList.remove(point)

            // The replacement keeps the old position and takes an icon chosen for the latest zoom
            // level, centred on that position by the 0.5, 0.5 anchor.
            val options = MarkerOptions()
            options.position(point.markerOption.position)
            options.icon(appropriatePinImageForParkingArea(parkingAreaMarkerGenerator, point.parkingArea, mapStateDelegate.latestMapZoomLevel))
            options.anchor(0.5f, 0.5f)

            // A new point carries the new options, since the old one has just been dropped from
            // every structure.
            val newParkingAreaAnnotationPoint = ParkingAreaAnnotationPoint(point.parkingArea, options)
            addParkingAreaAnnotations(newParkingAreaAnnotationPoint)
        }
    }

    /**
     * Returns the first point with this id whose option position matches a listed marker's position,
     * otherwise null.
     */
    fun findParkingAreaAnnotationPointByParkingAreaId(parkingAreaId: String): ParkingAreaAnnotationPoint? {
        for (point in parkingAreaAnnotationPointList) {
            // Points are scanned in list order, so when several points share an id, the earliest
            // one with a matching marker is returned.
            if (point.parkingArea.id == parkingAreaId) {
                for (tempMarker in parkingAreaAnnotationPointMarkerList) {
                    if (tempMarker.position == point.markerOption.position) {
                        return point
                    }
                }
            }
        }
        return null
    }
}
