/*
 * Helpers for the find map's parking areas: they choose which areas get pins and drawn layers
 * around the map centre, find the area or service area under the centre, and run the flow that
 * confirms where parking starts. The flow begins at selectedParkingArea with the polygon marked
 * isSelected. It checks the area's type and how far the map centre is from the user, asking in a
 * distance dialog when it is far. It then measures how close the centre lies to that polygon's
 * edges and to other visible areas' edges, and shows a list dialog to choose from when others are
 * close. Within that flow each confirmation goes through the lambda that calls selectParkingArea,
 * which shows a service area's message first when the centre lies in one. Edge distances come from
 * closestPoint and findNearestPoint, which project the centre onto each ring edge on a flat plane
 * scaled by the cosine of the edge start's latitude.
 */
package shape.dk.okbil.pages.find.utilities

import android.location.Location
import app.bindingadapters.GeoMath
import app.bindingadapters.isPointInPolygon
import app.bindings.AppContext
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.logging2.Logger2
import app.ui.common.BaseActivity2
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.collections.GroundOverlayManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolygonManager
import com.google.maps.android.collections.PolylineManager
import com.google.maps.android.data.geojson.GeoJsonPolygon
import dialogs.DaldaTraViewModel
import dialogs.ChartSelectionContent
import dialogs.DialogId
import dialogs.NavigationTarget
import dialogs.DistanceDialogs
import dialogs.ParkingDialogs
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okbilistkit.entities.parking.parking_areas.canParkWithApp
import dk.brarono.okbilistkit.entities.parking.parking_areas.providerAreaIdValuesMatch
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ParkingServiceArea
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.android.gms.maps.model.LatLngBounds.Builder as LatLngBoundsBuilder
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONArray
import org.json.JSONObject
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.parking.SelectParkingAreaListViewModel
import shape.dk.okbil.pages.find.parking.area.GeoJsonData
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaOverlaySet
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.parking.utils.findLabelPosition
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachine
import shape.dk.okbil.pages.find.state_machines.TracksUserState

/**
 * Compared with ParkingAreaPolygon.area: street areas above it get no pin in annotations, and
 * drawn areas below it get a fill colour in drawAllPolygonsWithinRadius. An area of exactly 10000
 * can still get a street pin but gets no fill.
 */
private const val SMALL_PARKING_AREAS_THRESHOLD = 10000
/**
 * Compared with distance.value from GeoLocation.distanceTo in
 * selectedParkingAreaFinalizeSelection. Above it the distance dialog comes first: 200 asks, while
 * 150 goes straight to the edge check.
 */
private const val awayFromAreaNotificationDistance = 150

/**
 * Posts presentServiceMessage to the main executor so it can be triggered from any thread;
 * completion runs only if the user confirms.
 */
private fun showServiceMessage(
    mapServiceArea: MapParkingServiceArea,
    completion: () -> Unit
) {
    ComponentKit.getMainExecutor().execute {
        presentServiceMessage(mapServiceArea, completion)
    }
}

/**
 * The service area's message popover; on the main thread (ParkingServiceAreaRunnable 0).
 */
fun presentServiceMessage(
    mapServiceArea: MapParkingServiceArea,
    completion: () -> Unit
) {
    val navigationViewModel = AnyNavigationViewModel(ChartSelectionContent)
    // replacePin ends the flow without calling completion, so parking does not start; only confirm
    // runs it.
    val decisionFunction: (ServiceAreaMessageViewModel.Decision) -> Unit = { decision ->
        when (decision) {
            is ServiceAreaMessageViewModel.Decision.replacePin -> Unit
            is ServiceAreaMessageViewModel.Decision.confirm -> completion.invoke()
        }
    }
    val viewModel = ServiceAreaMessageViewModel(
        mapServiceArea,
        decisionFunction
    )
    navigationViewModel.wrapHeight.set(true)
    // Needs a current activity: the !! throws if none is set, and the cast throws if it is not a
    // BaseActivity2.
    val activity = AppContext.currentActivity.get()!! as BaseActivity2
    OKDaldaTraCreator(activity).createDaldaTra(navigationViewModel).showPopover(viewModel, true)
}

/**
 * Collects each candidate that has an inner ring containing the point td_2.a returns for
 * existingPolygon's outer boundary. A candidate is added once per matching inner ring, so it can
 * appear more than once, and candidates without inner rings are never added.
 */
fun allParkingAreaContainingInteriorPolygon(
    parkingAreaPolygons: List<ParkingAreaPolygon>,
    existingPolygon: ParkingAreaPolygon
): List<ParkingAreaPolygon> {
    val filteredList = mutableListOf<ParkingAreaPolygon>()

    for (parkingAreaPolygon in parkingAreaPolygons) {
        parkingAreaPolygon.innerBoundaryCoordinates.forEach {
            // The tested point depends only on existingPolygon, so it is the same on every pass.
            val polygon = existingPolygon.geoJsonPolygon.outerBoundaryCoordinates
            val arrayOfLatLngArrays: Array<LatLng> = polygon.toTypedArray()
            val polygonCenter = td_2.a(arrayOfLatLngArrays)
            val contains = isPointInPolygon(polygonCenter, it)

            if (contains) {
                filteredList.add(parkingAreaPolygon)
            }
        }
    }

    return filteredList
}

/**
 * Looks the polygon up by the area's id rather than by reference; returns the first match, or null
 * when none matches.
 */
fun allParkingAreaPolygons(parkingAreaPolygons: List<ParkingAreaPolygon>, parkingArea: ParkingAreaProtocol): ParkingAreaPolygon? {
    return parkingAreaPolygons.firstOrNull { it.parkingArea.id == parkingArea.id }
}

/**
 * Builds one centred marker per area in polygonSet that canParkWithApp allows, except large street
 * areas. Placement comes from findLabelPosition and the icon from
 * appropriatePinImageForParkingArea at the given zoom.
 */
fun annotations(
    parkingAreaMarkerGenerator: ParkingAreaMarkerGenerator,
    polygonSet: ParkingAreaOverlaySet,
    latestMapZoomLevel: MapZoomLevel,
): List<ParkingAreaAnnotationPoint> {
    val annotations: MutableList<ParkingAreaAnnotationPoint> = mutableListOf()
    val filteredParkingAreas = polygonSet.areas.filter {
        // A street area of 15000 is dropped here before canParkWithApp is asked; a house area of
        // 15000 still gets a pin if canParkWithApp holds.
        if (it.parkingArea.parkingType == ParkingAreaParkingType.street.rawValue && it.area > SMALL_PARKING_AREAS_THRESHOLD) {
            return@filter false
        }

        return@filter it.parkingArea.canParkWithApp()
    }

    filteredParkingAreas.forEach { area ->
        val polylabelResult = area.geoJsonPolygon.coordinates.findLabelPosition()
        val imageDescriptor = appropriatePinImageForParkingArea(parkingAreaMarkerGenerator, area.parkingArea, latestMapZoomLevel)

        val options = MarkerOptions().apply {
            // The label result's x is used as latitude and y as longitude.
            position(LatLng(polylabelResult.x, polylabelResult.y))
            icon(imageDescriptor)
            // 0.5, 0.5 centres the icon on the label point instead of using the default
            // bottom-centre anchor.
            anchor(0.5f, 0.5f)
        }

        annotations.add(ParkingAreaAnnotationPoint(area.parkingArea, options))
    }

    return annotations
}

/**
 * Returns every area in the set with no filtering, unlike annotations.
 */
fun areasForDrawing(polygonSet: ParkingAreaOverlaySet): List<ParkingAreaPolygon> {
    return polygonSet.areas
}

/**
 * True only for a ParkingArea whose areaType equals the paid raw value; any other
 * ParkingAreaProtocol gives false. This is separate from the canParkWithApp extension used for
 * pins and layers.
 */
fun canParkingWithApp(area: ParkingAreaProtocol): Boolean {
    if (area is ParkingArea) {
        return area.areaType == ParkingArea.AreaTypes.paid.rawValue
    }
    return false
}

// Returns the point on the polygon's edges that lies closest to [from]
private fun closestPoint(from: LatLng?, target: List<LatLng>?): LatLng? {
    // With a null point or ring the result is from itself; an empty ring skips the loop and also
    // returns from.
    var closest = from
    if (from != null && target != null) {
        val size = target.size
        var index = 0
        // -1.0 marks that no edge has been measured yet, so the first edge always wins.
        var shortestDistance = -1.0
        while (index < size) {
            val start = target[index]
            index++
            val endIndex = if (index >= target.size) 0 else index
            val end = target[endIndex]

            // distance from the point to the edge between start and end
            val distance: Double
            // A zero-length edge reduces to the distance to that vertex, and this branch also
            // keeps the division below from having a zero denominator.
            if (start == end) {
                distance = GeoMath.haversineDistance(end, from)
            } else {
                val fromLat = Math.toRadians(from.latitude)
                val fromLng = Math.toRadians(from.longitude)
                val startLat = Math.toRadians(start.latitude)
                val startLng = Math.toRadians(start.longitude)
                val endLat = Math.toRadians(end.latitude)
                val endLng = Math.toRadians(end.longitude)
                // Longitude differences are scaled by the cosine of the start latitude so steps
                // east and north weigh alike on the flat approximation.
                val lngCorrection = Math.cos(startLat)
                val deltaLat = endLat - startLat
                val deltaLng = (endLng - startLng) * lngCorrection
                // fraction locates the perpendicular foot on the edge line, with 0 at start and 1
                // at end. For start (0,0), end (0,1) and from (0.5,0.5), the scale is 1 and
                // fraction is 0.5, so the foot is (0,0.5).
                val fraction = ((fromLng - startLng) * lngCorrection * deltaLng + (fromLat - startLat) * deltaLat) /
                    (deltaLng * deltaLng + deltaLat * deltaLat)
                // Clamping to the endpoints measures to the segment rather than to its unbounded
                // line.
                distance = if (fraction <= 0.0) {
                    GeoMath.haversineDistance(from, start)
                } else if (fraction >= 1.0) {
                    GeoMath.haversineDistance(from, end)
                } else {
                    GeoMath.haversineDistance(
                        from,
                        LatLng(
                            (end.latitude - start.latitude) * fraction + start.latitude,
                            (end.longitude - start.longitude) * fraction + start.longitude
                        )
                    )
                }
            }

            // Only distances are compared here; the point itself comes from findNearestPoint,
            // which repeats the same projection for the winning edge.
            if (shortestDistance == -1.0 || distance < shortestDistance) {
                closest = findNearestPoint(from, start, target[endIndex])
                shortestDistance = distance
            }
        }
        return closest
    }
    return from
}

/**
 * Wraps cords as the rings of a single polygon inside a MultiPolygon geometry of one Feature with
 * empty properties, in a FeatureCollection. For example, [[[0,0],[1,0],[1,1],[0,0]]] ends up as
 * coordinates [[[[0,0],[1,0],[1,1],[0,0]]]], with point values kept in the given order.
 */
fun createGeoJsonObject(cords: List<List<List<Double>>>): JSONObject {
    val featureCollection = JSONObject()
    val features = JSONArray()
    featureCollection.put("type", "FeatureCollection")
    featureCollection.put("features", features)

    val feature = JSONObject()
    feature.put("type", "Feature")
    feature.put("properties", JSONObject())

    val geometry = JSONObject()
    geometry.put("type", "MultiPolygon")

    val polygon = JSONArray()
    val multiPolygon = JSONArray()
    for (ring in cords) {
        val ringArray = JSONArray()
        for (point in ring) {
            val pointArray = JSONArray()
            for (value in point) {
                pointArray.put(value.toDouble())
            }
            ringArray.put(pointArray)
        }
        polygon.put(ringArray)
    }
    // JSONArray.put returns the array it was called on, so this stores multiPolygon with polygon
    // as its only element.
    geometry.put("coordinates", multiPolygon.put(polygon))
    feature.put("geometry", geometry)
    features.put(feature)
    return featureCollection
}

/**
 * Decides whether the map centre is clearly inside polygon or close enough to other areas' edges
 * to need a choice. It confirms at once when nothing else is within the adjusted threshold;
 * otherwise it shows a selection list of the nearby areas with polygon last.
 */
fun detectProximityToParkingAreaEdge(
    polygon: ParkingAreaPolygon,
    confirmedStartParking: (ParkingAreaProtocol) -> Unit,
    allPolygons: List<ParkingAreaPolygon>,
    mapInteractionStateMachine: MapEvents,
    parkingAreaProximityDetectionThresholdInMeters: Double,
    mapActions: MapActions?,
    centerOfMap: LatLng,
    userLocationAccuracy: Double
) {
    // Measured from the camera target of the polygon's map, not from the user's position.
    val currentParkingAreaEdge = distanceToEdge(polygon)
    // sometimes mapInteractionStateMachine isn't a [MapInteractionStateMachine] and we default to dontTrackUser
    val tracksUserState =  (mapInteractionStateMachine as? MapInteractionStateMachine)?.tracksUserState ?: TracksUserState.dontTrackUser
    // Every edge distance below is compared with this threshold. When there is no user location,
    // the caller passes the threshold itself as the accuracy.
    val adjustedThreshold = AccuracyProvider.accuracyThresholdInMeters(
        parkingAreaProximityDetectionThresholdInMeters,
        userLocationAccuracy,
        tracksUserState
    )

    // far from the current polygon's edge: only hidden, overlapping polygons nearby can still be ambiguous
    if (currentParkingAreaEdge.distance > adjustedThreshold) {
        Logger2.verbose("[detectProximityToParkingAreaEdge] distance to current polygon edgex is above threshold")
        // Only areas hidden from the map and marked overlapping are checked on this branch. For
        // example, with a threshold of 20 and the current edge at 50, a hidden overlapping edge at
        // 10 falls through to the dialog path, while one at 30 confirms the current area.
        val otherNearbyParkingAreasPolygonsInProximity_ = nearbyHiddenAndOverlappingPolygons(polygon.parkingArea, allPolygons)
        if (otherNearbyParkingAreasPolygonsInProximity_.isEmpty()) {
            Logger2.verbose("[detectProximityToParkingAreaEdge] no nearby hidden and overlapping polygons found")
            confirmedStartParking(polygon.parkingArea)
            return
        }

        Logger2.debug("[detectProximityToParkingAreaEdge] found (${otherNearbyParkingAreasPolygonsInProximity_.size}) nearby hidden and overlapping polygons")
        val closePolygons = mutableListOf<ParkingAreaPolygon>()
        otherNearbyParkingAreasPolygonsInProximity_.forEach {
            if (distanceToEdge(it).distance <= adjustedThreshold) {
                closePolygons.add(it)
            }
        }

        if (closePolygons.isEmpty()) {
            Logger2.verbose("[detectProximityToParkingAreaEdge] distance to nearby hidden and overlapping polygons edges are above threshold")
            confirmedStartParking(polygon.parkingArea)
            return
        }

        Logger2.verbose("[detectProximityToParkingAreaEdge] distance to nearby hidden and overlapping polygons edges are BELOW threshold")
    } else {
        Logger2.verbose("[detectProximityToParkingAreaEdge] distance to nearby hidden and overlapping polygons edges are BELOW threshold")
    }

    // Both branches reach here. This collects every nearby visible area, hidden or not, whose edge
    // is within the threshold, paired with its nearest edge point.
    val nearbyPolygons = otherNearbyParkingAreasPolygonsInProximity(polygon.parkingArea, allPolygons, adjustedThreshold)
    if (nearbyPolygons.isEmpty()) {

        confirmedStartParking(polygon.parkingArea)
        return
    }

    // The current area is appended last, so the list offers it alongside its neighbours.
    val parkingAreaProtocols = nearbyPolygons.map { it.polygon.parkingArea }.toMutableList()
    val closestParkingArea = polygon.parkingArea
    parkingAreaProtocols.add(closestParkingArea)

    // A click is routed with the same nearby list, so the chosen area's nearest edge point can be
    // reused for zooming.
    val viewModel = SelectParkingAreaListViewModel(parkingAreaProtocols, centerOfMap, onItemClicked = { parkingArea ->
        onParkingAreaClicked(parkingArea, polygon, nearbyPolygons, confirmedStartParking, mapInteractionStateMachine, mapActions)
    })
    displayDaldaTra(viewModel, ParkingDialogs)
}

/**
 * Posts to the main executor; the arguments are passed to displayDaldaTraNow in swapped order.
 */
private fun displayDaldaTra(viewController: NavigationTarget, dialogIdentifier: DialogId) {
    ComponentKit.getMainExecutor().execute {
        displayDaldaTraNow(dialogIdentifier, viewController)
    }
}

/**
 * The popover itself, on the main thread (ParkingAreaFlowRunnable 0).
 */
fun displayDaldaTraNow(dialogIdentifier: DialogId, viewController: NavigationTarget) {
    val navigationViewModel = AnyNavigationViewModel(dialogIdentifier)
    navigationViewModel.wrapHeight.set(true)
    navigationViewModel.cornerRadiusInDp.set(12f)
    // Throws if no activity is current or it is not a BaseActivity2.
    val activity = AppContext.currentActivity.get()!! as BaseActivity2
    OKDaldaTraCreator(activity).createDaldaTra(navigationViewModel).showPopover(viewController, true)
}

/**
 * Narrows nearbyPolygons to areas whose showOnMap compares equal to false and whose isOverlapping
 * compares equal to true.
 */
private fun nearbyHiddenAndOverlappingPolygons(currentParkingArea: ParkingAreaProtocol, allPolygons: List<ParkingAreaPolygon>): List<ParkingAreaPolygon> {

    return nearbyPolygons(currentParkingArea, allPolygons).filter { (it.parkingArea.showOnMap == false && it.parkingArea.isOverlapping == true) }

}

/**
 * Keeps visible polygons other than service areas, the current area by id, and areas whose
 * provider area ids match the current one. distinct drops the repeats that
 * visibleParkingAreaPolygons adds once per vertex.
 */
private fun nearbyPolygons(currentParkingArea: ParkingAreaProtocol, allPolygons: List<ParkingAreaPolygon>): List<ParkingAreaPolygon> {

    val visibleParkingAreaPolygons_ = visibleParkingAreaPolygons(allPolygons)

    return visibleParkingAreaPolygons_
        .distinct()
        .filter { it: ParkingAreaPolygon ->
            !(it.parkingArea.isServiceArea ||
            it.parkingArea.id == currentParkingArea.id  ||
            it.parkingArea.providerAreaIdValuesMatch(currentParkingArea))
        }
}

/**
 * Picking a neighbour hands off to handleSelectedOtherParkingAreaPolygon, and an id missing from
 * the nearby list ends silently. Picking the current area confirms only when canParkingWithApp
 * holds; otherwise nothing happens.
 */
private fun onParkingAreaClicked(selectedParkingArea: ParkingAreaProtocol,
                                 currentparkingAreaPolygon: ParkingAreaPolygon,
                                 otherParkingAreasPolygons: List<NearByParkingArea>,
                                 confirmedStartParking: (ParkingAreaProtocol) -> Unit,
                                 mapInteractionStateMachine: MapEvents,
                                 mapActions: MapActions?
                                 ) {
    if (selectedParkingArea.id != currentparkingAreaPolygon.parkingArea.id) {

        val selectedPolygon = otherParkingAreasPolygons.firstOrNull { it.polygon.parkingArea.id == selectedParkingArea.id } ?: return
        handleSelectedOtherParkingAreaPolygon(selectedPolygon, mapActions, confirmedStartParking, mapInteractionStateMachine)
    } else {
        if (canParkingWithApp(currentparkingAreaPolygon.parkingArea)) {
            confirmedStartParking(selectedParkingArea)
        }
    }
}

/**
 * Zooms the map to one point of the chosen neighbour. In the onMainValue callback of
 * doZoomToBounds it tells the state machine the pin lies in that area, and confirms the area if it
 * is a paid ParkingArea. With a null mapActions or an unlisted parking type, nothing happens.
 */
private fun handleSelectedOtherParkingAreaPolygon(nearByParkingArea: NearByParkingArea, mapActions: MapActions?, confirmedStartParking: (ParkingAreaProtocol) -> Unit, mapInteractionStateMachine: MapEvents) {
    val bounds = LatLngBoundsBuilder()
    val nearestLatLng = when (nearByParkingArea.polygon.parkingArea.parkingType) {
        // Street areas use the nearest edge point measured from the map centre; house and basement
        // use the point td_2.a returns for the outer boundary.
        ParkingAreaParkingType.street.rawValue -> LatLng(nearByParkingArea.nearestCoordinate.latitude, nearByParkingArea.nearestCoordinate.longitude)
        ParkingAreaParkingType.house.rawValue -> {
            td_2.a(nearByParkingArea.polygon.geoJsonPolygon.outerBoundaryCoordinates.toTypedArray())
        }
        ParkingAreaParkingType.basement.rawValue -> {
            td_2.a(nearByParkingArea.polygon.geoJsonPolygon.outerBoundaryCoordinates.toTypedArray())
        }
        else -> {
            null
        }
    }

    if (nearestLatLng != null) {
        // A single included point gives bounds whose corners both sit at that point.
        bounds.include(nearestLatLng)
        val newBounds = bounds.build()

        mapActions?.doZoomToBounds(newBounds)?.onMainValue {
            mapInteractionStateMachine.placedParkingPinIn(parkingAreas = listOf(nearByParkingArea.polygon.parkingArea))
            if (canParkingWithApp(nearByParkingArea.polygon.parkingArea)) {
                confirmedStartParking(nearByParkingArea.polygon.parkingArea)
            }

        }

    }
}

/**
 * Finds the point, on any ring of polygon including holes, nearest to the map's camera target, and
 * measures the straight distance to it in metres with Location.distanceTo. If every ring is empty,
 * the target itself is used and the distance is 0.
 */
fun distanceToEdge(polygon: ParkingAreaPolygon): NearByParkingArea {
    val myLocation = polygon.geoJsonLayer.map.cameraPosition.target

    val polygonPoints = mutableListOf<List<LatLng>>().apply {
        addAll(polygon.geoJsonPolygon.innerBoundaryCoordinates)
        add(polygon.geoJsonPolygon.outerBoundaryCoordinates)
    }.filter { it.isNotEmpty() }

    // closestPoint gives the nearest point per ring from its flat projection; those points are
    // then ranked by haversine distance.
    val closestPoint = polygonPoints.mapNotNull { closestPoint(myLocation, it) }
        .minByOrNull { GeoMath.haversineDistance(myLocation, it) } ?: myLocation

    val fromLocation = Location("")
    fromLocation.latitude = myLocation.latitude
    fromLocation.longitude = myLocation.longitude

    val toLocation = Location("")
    toLocation.latitude = closestPoint!!.latitude
    toLocation.longitude = closestPoint.longitude

    val distance = fromLocation.distanceTo(toLocation)
    return NearByParkingArea(polygon, toLocation, distance)
}

/**
 * Returns nearby visible areas whose nearest edge is within the threshold, each paired with that
 * nearest point. distanceToEdge runs again in map, so it is computed twice for each kept area.
 */
private fun otherNearbyParkingAreasPolygonsInProximity(currentParkingArea: ParkingAreaProtocol, allPolygons: List<ParkingAreaPolygon>, accuracyThresholdInMeters: Double): List<NearByParkingArea> {
    val neighborhoodOfParkingAreas = nearbyPolygons(currentParkingArea, allPolygons)

    return neighborhoodOfParkingAreas
        .distinct()
        .filter { distanceToEdge(it).distance <= accuracyThresholdInMeters }
        .map { distanceToEdge(it) }
}


fun drawAllPolygonsWithinRadius(parkingAreaPolygons: List<ParkingAreaPolygon>, centerOfMap: LatLng, zoom: Float) {
     // Radius in metres by zoom: above 15 it is 3000, from 14 up to 15 it is 5000, and below 14
     // it is 8000.
     var radius: Float = 8000f

    // A zoom of exactly 15 is not above 15, so it takes the 5000 branch.
    if (zoom > 15){
        radius = 3000f
    }else if(14 <= zoom){
        radius = 5000f
    }

    val polygonsWithin = findAllPolygonInRadius(parkingAreaPolygons, centerOfMap, radius)

    // Only layers not yet on the map are styled and added; a layer already shown keeps its earlier
    // style.
    polygonsWithin.first.forEach { it ->

        val geoJsonLayer = it.geoJsonLayer
        val geoJsonPolygonStyle = geoJsonLayer.defaultPolygonStyle
        if (!it.geoJsonLayer.isLayerOnMap) {
            // House and basement layers get 0 for both stroke and fill, a fully transparent ARGB
            // colour, so no outline or fill shows.
            if (it.parkingArea.parkingType == ParkingAreaParkingType.house.rawValue || it.parkingArea.parkingType == ParkingAreaParkingType.basement.rawValue) {
                geoJsonPolygonStyle.strokeColor = 0
                geoJsonPolygonStyle.setFillColor(0)
            } else {
                geoJsonPolygonStyle.strokeColor = it.parkingArea.getAreaPolygonColor()
                geoJsonPolygonStyle.strokeWidth = 8f
                // Areas below the threshold are filled with getAreaPolygonColor("FF"); larger
                // ones, including exactly 10000, stay unfilled with colour 0.
                val color = if (it.area < SMALL_PARKING_AREAS_THRESHOLD) it.parkingArea.getAreaPolygonColor("FF") else 0
                geoJsonPolygonStyle.setFillColor(color)

            }

            // Styled areas that canParkWithApp rejects are removed instead of added, so they stay
            // hidden even inside the radius.
            if (!it.parkingArea.canParkWithApp()) {
                it.geoJsonLayer.removeLayerFromMap()
            } else {
                it.geoJsonLayer.addLayerToMap()
            }
        }
    }

    // Any shown layer outside the radius is taken off, so drawn layers stay within the radius
    // around the centre.
    polygonsWithin.second.forEach { it ->
        if (it.geoJsonLayer.isLayerOnMap) {
            it.geoJsonLayer.removeLayerFromMap()
        }
    }

}

/**
 * Splits the polygons by straight distance in metres from each getCenterPosition to the map
 * centre. first holds those strictly closer than radius and second holds the rest, so each polygon
 * lands in exactly one list.
 */
fun findAllPolygonInRadius(parkingAreaPolygons: List<ParkingAreaPolygon>, centerOfMap: LatLng, radius: Float): Pair<List<ParkingAreaPolygon>,List<ParkingAreaPolygon>> {
    val listInRadius = mutableListOf<ParkingAreaPolygon>()
    val listOutsideRadius = mutableListOf<ParkingAreaPolygon>()

    parkingAreaPolygons.forEach {
        // Location.distanceBetween writes its result into element 0 of this array.
        val location = FloatArray(1)
        val geoPosition = it.getCenterPosition
        Location.distanceBetween(geoPosition.latitude,geoPosition.longitude,centerOfMap.latitude, centerOfMap.longitude,location)

        if (location[0] < radius ){
            listInRadius.add(it)
        } else{
            listOutsideRadius.add(it)
        }
    }

    return Pair(listInRadius, listOutsideRadius)
}

// Projects p onto the segment between start and end and returns the nearest point on that segment
fun findNearestPoint(p: LatLng, start: LatLng, end: LatLng): LatLng {
    // Identical start and end skip the projection and return start.
    if (start != end) {
        val pLat = Math.toRadians(p.latitude)
        val pLng = Math.toRadians(p.longitude)
        val startLat = Math.toRadians(start.latitude)
        val startLng = Math.toRadians(start.longitude)
        val endLat = Math.toRadians(end.latitude)
        val endLng = Math.toRadians(end.longitude)
        val lngCorrection = Math.cos(startLat)
        val deltaLat = endLat - startLat
        val deltaLng = (endLng - startLng) * lngCorrection
        val fraction = ((pLng - startLng) * lngCorrection * deltaLng + (pLat - startLat) * deltaLat) /
            (deltaLng * deltaLng + deltaLat * deltaLat)
        // A fraction at or below 0 also returns start. With start (0,0) and end (0,1), p (0,2)
        // gives 2 and returns end, while p (0,-1) gives -1 and returns start.
        if (!(fraction <= 0.0)) {
            if (fraction >= 1.0) {
                return end
            }
            // Interpolates the raw degrees by the fraction found on the cosine-scaled plane.
            return LatLng(
                (end.latitude - start.latitude) * fraction + start.latitude,
                (end.longitude - start.longitude) * fraction + start.longitude
            )
        }
    }
    return start
}

/**
 * Builds a GeoJsonLayer from geoJSON with the given collection managers, without adding it to the
 * map, and returns the first feature's geometry as a list of polygons together with that layer. It
 * throws NoSuchElementException when the layer has no features; a MultiPolygon such as
 * createGeoJsonObject builds fits the cast.
 */
fun getPolygonsFromGeoJsonFile(
    geoJSON: JSONObject,
    googleMap: GoogleMap,
    polygonManager: PolygonManager,
    markerManager: MarkerManager,
    polylineManager: PolylineManager,
    groundOverlayManager: GroundOverlayManager
): GeoJsonData {
    val layer = GeoJsonLayer(googleMap, geoJSON, markerManager, polygonManager, polylineManager, groundOverlayManager)
    val polygons = layer.features.iterator().next().geometry.geometryObject as List<GeoJsonPolygon>
    return GeoJsonData(polygons, layer)
}

/**
 * Lists the areas whose outer ring contains the map centre while none of their inner rings do. A
 * centre inside a ring-shaped area's hole is skipped even though it lies inside the outer ring.
 */
fun polygonsIntersectingCenterOfMap(parkingAreaPolygons: List<ParkingAreaPolygon>,centerOfMap: LatLng): List<ParkingAreaProtocol> {
    val polygonsIntersectingCenterOfMap = mutableListOf<ParkingAreaProtocol>()
    for(polygon in parkingAreaPolygons) {
        val polygonCoordinates = polygon.outerBoundaryCoordinates
        val innerBoundaryCoordinates = polygon.innerBoundaryCoordinates
        val doesInnerPolygonLieInCenterOfMap = innerBoundaryCoordinates
            .filter {
                isPointInPolygon(centerOfMap, it)
            }

        if (doesInnerPolygonLieInCenterOfMap.isEmpty()){

            if (isPointInPolygon(centerOfMap, polygonCoordinates)) {
                polygonsIntersectingCenterOfMap.add(polygon.parkingArea)
            }
        }
    }


    return polygonsIntersectingCenterOfMap
}

/**
 * Starts the confirmation flow for the first polygon marked isSelected, in list order, and returns
 * when none is selected. The callback passed on goes through selectParkingArea, so any area
 * confirmed along the way may first show a service-area message.
 */
fun selectedParkingArea(
    parkingAreaPolygons: List<ParkingAreaPolygon>,
    centerOfMap: LatLng,
    confirmedStartParking: (ParkingAreaProtocol) -> Unit,
    mapInteractionStateMachine: MapEvents,
    parkingAreaProximityDetectionThresholdInMeters: Double,
    userLocation: GeoLocation?,
    mapActions: MapActions?
) {
    val selectedPolygon = parkingAreaPolygons.filter { it.isSelected }.firstOrNull() ?: return

    selectedParkingAreaFinalizeSelection(
        userLocation,
        parkingAreaPolygons,
        mapInteractionStateMachine,
        parkingAreaProximityDetectionThresholdInMeters,
        mapActions,
        centerOfMap,
        selectedPolygon
    ) { confirmedParkingArea ->
        selectParkingArea(parkingAreaPolygons, centerOfMap, confirmedStartParking, selectedPolygon, confirmedParkingArea)
    }
}

/**
 * The confirmation step of [selectedParkingArea] (ClosureDispatcher kind 24).
 */
fun selectParkingArea(
    parkingAreaPolygons: List<ParkingAreaPolygon>,
    centerOfMap: LatLng,
    confirmedStartParking: (ParkingAreaProtocol) -> Unit,
    selectedPolygon: ParkingAreaPolygon,
    confirmedParkingArea: ParkingAreaProtocol
) {
    // The service area is looked up at the map centre across all polygons, whichever area was
    // confirmed.
    val service = serviceAreaAtSelectedLocation(parkingAreaPolygons, centerOfMap)
    // Confirmation is for the confirmed parking area. A service area at the centre
    // shows its message first, and parking starts only after the user confirms it.
    val serviceArea = service?.let { MapParkingServiceArea.serviceArea(it, confirmedParkingArea) }
    if (serviceArea != null) {
        showServiceMessage(serviceArea) { confirmedStartParking(confirmedParkingArea) }
    } else {
        confirmedStartParking(confirmedParkingArea)
    }
}

/**
 * The far-away dialog's answer (ParkingAreaDecisionFunction): confirm goes on to the edge check with
 * the user's accuracy; ReplacePin does nothing, so the flow ends until the user selects again.
 */
fun finalizeSelectionDecision(
    selectedPolygon: ParkingAreaPolygon,
    confirmedStartParking: (ParkingAreaProtocol) -> Unit,
    allParkingAreaPolygonData: List<ParkingAreaPolygon>,
    mapInteractionStateMachine: MapEvents,
    parkingAreaProximityDetectionThresholdInMeters: Double,
    mapActions: MapActions?,
    centerOfMap: LatLng,
    userLocation: GeoLocation,
    decision: ParkingAreaDistanceVerificationViewModel.Decision
) {
    when (decision) {
        is ParkingAreaDistanceVerificationViewModel.Decision.ReplacePin -> Unit
        is ParkingAreaDistanceVerificationViewModel.Decision.Confirm -> detectProximityToParkingAreaEdge(
            selectedPolygon,
            confirmedStartParking,
            allParkingAreaPolygonData,
            mapInteractionStateMachine,
            parkingAreaProximityDetectionThresholdInMeters,
            mapActions,
            centerOfMap,
            userLocation.accuracy.toDouble()
        )
    }
}

/**
 * Ignores selections whose parking type is not street, basement or house. Without a user location,
 * the edge check runs at once, with the threshold passed as the accuracy argument; otherwise a
 * distance dialog comes first when the map centre is far from the user.
 */
private fun selectedParkingAreaFinalizeSelection(
    userLocation: GeoLocation?,
    allParkingAreaPolygonData: List<ParkingAreaPolygon>,
    mapInteractionStateMachine: MapEvents,
    parkingAreaProximityDetectionThresholdInMeters: Double,
    mapActions: MapActions?,
    centerOfMap: LatLng,
    selectedPolygon: ParkingAreaPolygon,
    confirmedStartParking: (ParkingAreaProtocol) -> Unit
) {

    val supportedParkingAreaTypes = listOf<String>(
        ParkingAreaParkingType.street.rawValue,
        ParkingAreaParkingType.basement.rawValue,
        ParkingAreaParkingType.house.rawValue
    )

    // An unlisted type returns without calling confirmedStartParking, so the selection does
    // nothing.
    if (!supportedParkingAreaTypes.contains(selectedPolygon.parkingArea.parkingType)) {
        return
    }

    val userLocationUnwrapped = userLocation

    if (userLocationUnwrapped == null)  {
        detectProximityToParkingAreaEdge(
            selectedPolygon,
            confirmedStartParking,
            allParkingAreaPolygonData,
            mapInteractionStateMachine,
            parkingAreaProximityDetectionThresholdInMeters,
            mapActions,
            centerOfMap,
            parkingAreaProximityDetectionThresholdInMeters
        )
        return
    }

    // This is the distance from the user to the map centre, not to the area's edge.
    val distance = userLocationUnwrapped.distanceTo(SimpleLocation(centerOfMap.latitude, centerOfMap.longitude))

    // the selected location is far from the user: ask whether they still want to park there
    if (distance.value > awayFromAreaNotificationDistance) {
        // The user's answer continues in finalizeSelectionDecision with the unwrapped location, so
        // this path also uses the user's accuracy.
        val viewModelDecisionFunction : (ParkingAreaDistanceVerificationViewModel.Decision) -> Unit = { decision ->
            finalizeSelectionDecision(
                selectedPolygon,
                confirmedStartParking,
                allParkingAreaPolygonData,
                mapInteractionStateMachine,
                parkingAreaProximityDetectionThresholdInMeters,
                mapActions,
                centerOfMap,
                userLocationUnwrapped,
                decision
            )
        }
        val viewModel = ParkingAreaDistanceVerificationViewModel(selectedPolygon.parkingArea,
            centerOfMap,
            distance.value,
            viewModelDecisionFunction
        )

        displayDaldaTra(viewModel, DistanceDialogs)
        return
    }

    // Close to the user, for example 100 away, no dialog is shown and the user's own accuracy goes
    // to the edge check.
    detectProximityToParkingAreaEdge(
        selectedPolygon,
        confirmedStartParking,
        allParkingAreaPolygonData,
        mapInteractionStateMachine,
        parkingAreaProximityDetectionThresholdInMeters,
        mapActions,
        centerOfMap,
        userLocationUnwrapped.accuracy.toDouble()
    )
}

/**
 * Returns the first ParkingServiceArea instance among the service areas under the centre; null
 * when there are none or the matches are other ParkingAreaProtocol types.
 */
fun serviceAreaAtSelectedLocation(parkingAreaPolygons: List<ParkingAreaPolygon>, centerOfMap: LatLng): ParkingServiceArea? {
    return serviceAreaPolygonsIntersectingCenterOfMap(parkingAreaPolygons, centerOfMap)
        .filterIsInstance<ParkingServiceArea>()
        .firstOrNull()
}

/**
 * Uses the same hole-aware test as polygonsIntersectingCenterOfMap, limited to areas flagged
 * isServiceArea.
 */
fun serviceAreaPolygonsIntersectingCenterOfMap(parkingAreaPolygons: List<ParkingAreaPolygon>, centerOfMap: LatLng): List<ParkingAreaProtocol> {
    val serviceAreasIntersectingCenterOfMap = mutableListOf<ParkingAreaProtocol>()
    for (polygon in parkingAreaPolygons) {
        val polygonCoordinates = polygon.outerBoundaryCoordinates
        val innerBoundaryCoordinates = polygon.innerBoundaryCoordinates
        val doesInnerPolygonLieInCenterOfMap = innerBoundaryCoordinates
            .filter {
                isPointInPolygon(centerOfMap, it)
            }

        if (doesInnerPolygonLieInCenterOfMap.isEmpty() &&
            isPointInPolygon(centerOfMap, polygonCoordinates) &&
            polygon.parkingArea.isServiceArea
        ) {
            serviceAreasIntersectingCenterOfMap.add(polygon.parkingArea)
        }
    }

    return serviceAreasIntersectingCenterOfMap
}

/**
 * Keeps polygons with any vertex inside the visible region of their own layer's map. A polygon is
 * added once per vertex inside, so callers apply distinct.
 */
private fun visibleParkingAreaPolygons(allPolygons: List<ParkingAreaPolygon>) : List<ParkingAreaPolygon> {
    val visiblePolygons = mutableListOf<ParkingAreaPolygon>()
    for (polygon in allPolygons) {
        val visbleRegion = polygon.geoJsonLayer.map.projection.visibleRegion

        // enumerate over polygon bounding geometry and check if in visible map area
        for (coordinates in polygon.geoJsonPolygon.coordinates) {
            for (point in coordinates) {
                if (visbleRegion.latLngBounds.contains(point)) {
                    visiblePolygons.add(polygon)
                }
            }
        }
    }
    return visiblePolygons
}
