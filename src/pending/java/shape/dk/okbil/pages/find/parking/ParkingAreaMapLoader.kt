/*
 * Builds the parking-area map inside the MapView's asynchronous map callback. That callback sets
 * UI options, adds a pin at centerOfMap, turns the areas into polygon entries with
 * preparePolygons, and links marker clicks in one collection back to those entries by their
 * position in the list. Each entry is then styled, and if its layer passes a flag check it also
 * gets a label marker and a final layer call. onMapLoaded runs only after every entry has been
 * handled.
 */
package shape.dk.okbil.pages.find.parking

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.collections.MarkerManager
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.logging2.e_2
import app.bindingadapters.f6_2
import n8.d
import shape.dk.okbil.pages.find.parking.utils.findLabelPosition
import shape.dk.okbil.pages.find.parking.utils.toPolyLabelPolygon
import shape.dk.okbil.pages.find.utilities.SutherlandHodgman

fun loadParkingAreaMap(
    mapView: MapView,
    centerOfMap: LatLng,
    context: Context,
    parkingAreas: List<ParkingAreaProtocol>,
    onMapLoaded: () -> Unit,
    onAreaMarkerClicked: (ParkingAreaProtocol) -> Unit
) {
    mapView.getMapAsync { map ->
        val mapCollectionManager = MarkerManager(map)
        val areaBoxCollection =
            mapCollectionManager.newCollection()

        map.uiSettings.z(false)
        map.uiSettings.x(false)
        val uiSettings = map.uiSettings
        // Sends a false flag through transaction 8 of the UI settings delegate
        try {
            val delegate = uiSettings.b as d
            val parcel = delegate.K()
            parcel.writeInt(0)
            delegate.M(8, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        map.h(f6_2.c(centerOfMap, 17.5f))
        addParkingPin(map, centerOfMap, context)
        val parkingAreaPolygons = preparePolygons(parkingAreas, map, mapCollectionManager)

        // The marker's key is read as a one-based position in parkingAreaPolygons, so key "3"
        // selects the third entry (index 2). A key that is not an integer is logged and ignored,
        // and a null key does nothing.
        areaBoxCollection.setOnMarkerClickListener {
            it.b()?.let { key ->
                try {
                    onAreaMarkerClicked(parkingAreaPolygons[key.toInt() - 1].parkingArea)
                } catch (e: NumberFormatException) {
                    e_2.a.d(e)
                }
            }
            true // Consumes the click event
        }

        parkingAreaPolygons.forEach {
            val polygonStyle = it.geoJsonLayer.a.f
            polygonStyle.c.c = 8f
            polygonStyle.b()

            if (!it.geoJsonLayer.a.c) {
                // House and basement areas take their color from the one-argument
                // getAreaPolygonColor and set the other style field to zero. Every other parking
                // type uses the "15" and "FF" variants.
                if (it.parkingArea.parkingType == ParkingAreaParkingType.house.rawValue ||
                    it.parkingArea.parkingType == ParkingAreaParkingType.basement.rawValue
                ) {
                    polygonStyle.c.e = 0
                    polygonStyle.a(it.parkingArea.getAreaPolygonColor())
                } else {
                    polygonStyle.c.e = it.parkingArea.getAreaPolygonColor("15")
                    polygonStyle.a(it.parkingArea.getAreaPolygonColor("FF"))
                }

                // The label point is computed from the polygon after it is clipped to the visible
                // map bounds, so only the part of the area inside those bounds affects where the
                // label goes.
                addAreaMarker(
                    areaBoxCollection,
                    SutherlandHodgman.clipPolygonToMapBounds(
                        it.geoJsonPolygon.a.toPolyLabelPolygon(),
                        map.projection.visibleRegion.latLngBounds
                    ).findLabelPosition(2.0),
                    it
                )
                it.geoJsonLayer.a()
            }
        }
        onMapLoaded()
    }
}
