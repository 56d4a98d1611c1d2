package shape.dk.okbil.pages.find.utilities

import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.maps.model.LatLng
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.entities.parking.parking_areas.providerAreaIdValuesMatch
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dialogs.ChartSelectionContent
import dialogs.DialogId
import dialogs.NavigationTarget
import dialogs.ParkingDialogs as ReceiptWrapper
import app.location2.GeoLocation
import app.location2.SimpleLocation
import app.logging2.Logger2
import com.google.android.gms.maps.model.LatLngBounds.Builder as LatLngBoundsBuilder
import com.google.android.gms.maps.GoogleMap
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.parking.SelectParkingAreaListViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationScreenBottomSheet
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaPolygon
import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel
import shape.dk.okbil.pages.find.state_machines.MapActions
import shape.dk.okbil.pages.find.state_machines.MapEvents
import shape.dk.okbil.pages.find.state_machines.MapInteractionStateMachine
import shape.dk.okbil.pages.find.state_machines.TracksUserState
import app.ui.common.BaseActivity2

/**
 * Responsible for pulling together logic about parking areas and map/user interaction to determine
 * whether an interaction is eligible for starting parking.
 */
class ParkingStartVerificationFlowHandler {

    /**
     * Called when a parking area is clicked.
     *
     * @param confirmedStartParking Called when our flow has decided it is safe to start parking.
     */
    private fun onParkingAreaClicked(
        parkingAreaClicked: ParkingAreaProtocol,
        polygon: ParkingAreaPolygon,
        otherParkingAreasPolygons: List<NearByParkingArea>,
        confirmedStartParking: (parkingArea: ParkingAreaProtocol) -> Unit,
        mapInteractionStateMachine: MapEvents,
        mapActions: MapActions?
    ) {
        // Clicked parking areas can be our selected one, another inside this current subset
        // so handle both cases here
        if (parkingAreaClicked.id != polygon.parkingArea.id) {
            // Only areas from the proximity list can be matched. A click on any other id does
            // nothing.
            val nearByParkingArea = otherParkingAreasPolygons
                .firstOrNull { it.polygon.parkingArea.id == parkingAreaClicked.id } ?: return
            handleSelectedOtherParkingAreaPolygon(nearByParkingArea, mapActions, confirmedStartParking, mapInteractionStateMachine)
            return
        }
        // Even the selected area starts parking only when canParkingWithApp allows it. Otherwise
        // the click is ignored.
        if (canParkingWithApp(polygon.parkingArea)) {
            confirmedStartParking(parkingAreaClicked)
        }
    }

    fun selectedParkingArea(
        parkingAreaPolygons: List<ParkingAreaPolygon>,
        map: GoogleMap?,
        confirmedStartParking: (parkingArea: ParkingAreaProtocol) -> Unit,
        mapInteractionStateMachine: MapEvents,
        parkingAreaProximityDetectionThresholdInMeters: Double,
        userLocation: GeoLocation?,
        mapActions: MapActions?
    ) {
        // Only the first selected polygon is used. With none selected nothing happens.
        val selectedPolygon = parkingAreaPolygons.filter { it.isSelected }.firstOrNull() ?: return

        // Proximity checks run first. handleConfirmedParkingArea then adds the optional
        // service-area message before parking starts.
        finalizeSelection(
            map,
            userLocation,
            this,
            parkingAreaPolygons,
            mapInteractionStateMachine,
            parkingAreaProximityDetectionThresholdInMeters,
            mapActions,
            selectedPolygon
        ) { confirmedParkingArea -> handleConfirmedParkingArea(map, parkingAreaPolygons, this, confirmedStartParking, confirmedParkingArea) }
    }

    /**
     * This is in meters. A map centre farther than this from the user requires explicit
     * confirmation.
     */
    private val awayFromAreaNotificationDistance = 150

    companion object {

        private fun finalizeSelection(
            map: GoogleMap?,
            userLocation: GeoLocation?,
            handler: ParkingStartVerificationFlowHandler,
            parkingAreaPolygons: List<ParkingAreaPolygon>,
            mapInteractionStateMachine: MapEvents,
            parkingAreaProximityDetectionThresholdInMeters: Double,
            mapActions: MapActions?,
            selectedPolygon: ParkingAreaPolygon,
            doStartParking: (ParkingAreaProtocol) -> Unit
        ) {
            // The map centre, not the user's position, is the spot being checked. Without a camera
            // target the flow stops and no parking callback ever runs.
            val centerOfMap = map?.cameraPosition?.target ?: return

            // With no user location, the proximity threshold itself is passed in as the accuracy
            // value.
            if (userLocation == null) {
                handler.detectProximityToParkingAreaEdge(
                    selectedPolygon,
                    doStartParking,
                    parkingAreaPolygons,
                    mapInteractionStateMachine,
                    parkingAreaProximityDetectionThresholdInMeters,
                    mapActions,
                    centerOfMap,
                    parkingAreaProximityDetectionThresholdInMeters
                )
                return
            }

            val distanceToCenterOfMap = userLocation.distanceTo(SimpleLocation(centerOfMap.latitude, centerOfMap.longitude))
            // The user is compared with the map centre. For example, 200 m away shows the distance
            // bottom sheet, while 100 m continues straight on.
            if (distanceToCenterOfMap.meters > handler.awayFromAreaNotificationDistance) {
                // If the current activity is missing or not a BaseActivity, the flow ends here
                // with no callback.
                val baseActivity = AppContext.currentActivity.get() as BaseActivity?
                val fragmentManager = baseActivity?.supportFragmentManager ?: return
                ParkingAreaDistanceVerificationScreenBottomSheet.show(
                    fragmentManager,
                    selectedPolygon.parkingArea,
                    centerOfMap,
                    distanceToCenterOfMap.meters,
                    {
                        // Only a Confirm decision continues the flow, using the user's reported
                        // accuracy.
                        when (it) {
                            is ParkingAreaDistanceVerificationViewModel.Decision.ReplacePin -> {

                            }
                            is ParkingAreaDistanceVerificationViewModel.Decision.Confirm -> {
                                handler.detectProximityToParkingAreaEdge(
                                    selectedPolygon,
                                    doStartParking,
                                    parkingAreaPolygons,
                                    mapInteractionStateMachine,
                                    parkingAreaProximityDetectionThresholdInMeters,
                                    mapActions,
                                    centerOfMap,
                                    userLocation.accuracy.toDouble()
                                )
                            }
                        }
                    }
                )
            } else {
                handler.detectProximityToParkingAreaEdge(
                    selectedPolygon,
                    doStartParking,
                    parkingAreaPolygons,
                    mapInteractionStateMachine,
                    parkingAreaProximityDetectionThresholdInMeters,
                    mapActions,
                    centerOfMap,
                    userLocation.accuracy.toDouble()
                )
            }
        }

        internal fun handleConfirmedParkingArea(
            map: GoogleMap?,
            parkingAreaPolygons: List<ParkingAreaPolygon>,
            handler: ParkingStartVerificationFlowHandler,
            confirmedStartParking: (parkingArea: ParkingAreaProtocol) -> Unit,
            confirmedParkingArea: ParkingAreaProtocol
        ) {
            // The camera target is read again at confirmation time. Without a map, confirmation
            // never starts parking.
            val centerOfMap = map?.cameraPosition?.target ?: return
            val targetServiceArea = serviceAreaAtSelectedLocation(parkingAreaPolygons, centerOfMap)
            // A message is shown only when a service area covers the map centre and serviceArea
            // returns one for the confirmed area.
            val mapServiceAreaMessage = targetServiceArea?.let { MapParkingServiceArea.serviceArea(it, confirmedParkingArea) }

            if (mapServiceAreaMessage != null) {
                // Starting parking waits until the user confirms the service message.
                handler.showServiceMessage(mapServiceAreaMessage) {
                    confirmedStartParking(confirmedParkingArea)
                }
            } else {
                confirmedStartParking(confirmedParkingArea)
            }
        }

        /** ParkingServiceAreaRunnable's other kinds: the service message, on the main thread. */
        @JvmStatic
        fun presentServiceMessage(mapServiceArea: MapParkingServiceArea, completion: () -> Unit) {
            val navigationTarget = AnyNavigationViewModel(ChartSelectionContent)
            val serviceAreaMessageViewModel = ServiceAreaMessageViewModel(mapServiceArea) { decision ->
                handleServiceMessageDecision(completion, decision)
            }

            navigationTarget.wrapHeight.set(true)
            // The !! throws if there is no current activity, and the cast throws if it is not a
            // BaseActivity2.
            val baseActivity = AppContext.currentActivity.get()!! as BaseActivity2
            val creator = OKDaldaTraCreator(baseActivity)
            creator.createDaldaTra(navigationTarget).showPopover(serviceAreaMessageViewModel, true)
        }

        /** ParkingAreaFlowRunnable's other kinds: the popover, on the main thread. */
        @JvmStatic
        fun presentDaldaTra(viewController: NavigationTarget, dialogIdentifier: DialogId) {
            val navigationTarget = AnyNavigationViewModel(dialogIdentifier)
            navigationTarget.wrapHeight.set(true)
            // The card popover gets 12 dp rounded corners, while the service message popover does
            // not set a radius.
            navigationTarget.cornerRadiusInDp.set(12f)

            val context = AppContext.context
            // The same rule applies here: a missing activity or a non-BaseActivity2 activity
            // throws.
            val baseActivity = AppContext.currentActivity.get()!! as BaseActivity2
            val daldaTraCreator = OKDaldaTraCreator(baseActivity)
            daldaTraCreator.createDaldaTra(navigationTarget).showPopover(viewController, true)
        }

        /**
         * Only confirm calls completion, so any other decision leaves parking unstarted.
         */
        internal fun handleServiceMessageDecision(completion: () -> Unit, decision: ServiceAreaMessageViewModel.Decision) {
            when (decision) {
                is ServiceAreaMessageViewModel.Decision.confirm -> completion()
                is ServiceAreaMessageViewModel.Decision.replacePin -> {
                }
            }
        }
    }

    // 1. If the edge of the current polygon is farther away than the threshold, look for nearby hidden
    //    and overlapping polygons. If none of them are within the accuracy threshold, confirm start parking right away
    // 2. Look for other nearby parking areas within the accuracy threshold.
    //    If any are found show a pop up and let user select one of them to park instead
    // 3. Otherwise confirm start parking
    private fun detectProximityToParkingAreaEdge(
        polygon: ParkingAreaPolygon,
        confirmedStartParking: (parkingArea: ParkingAreaProtocol) -> Unit,
        allNearbyParkingAreasPolygons: List<ParkingAreaPolygon>,
        mapInteractionStateMachine: MapEvents,
        parkingAreaProximityDetectionThresholdInMeters: Double,
        mapActions: MapActions?,
        centerOfUserScreen: LatLng,
        userLocationAccuracy: Double
    ) {
        // This is the distance to the edge of the selected polygon itself, not to the other
        // polygons.
        val distanceToOtherPolygons = distanceToEdge(polygon)

        // Tracking state is only read from a MapInteractionStateMachine. Any other MapEvents
        // counts as not tracking the user.
        val trackingUserState = if (mapInteractionStateMachine is MapInteractionStateMachine) mapInteractionStateMachine.tracksUserState else TracksUserState.dontTrackUser
        // distanceA is the threshold in meters adjusted to the user location accuracy and the tracking state of the map.
        val distanceA = AccuracyProvider.accuracyThresholdInMeters(parkingAreaProximityDetectionThresholdInMeters, userLocationAccuracy, trackingUserState)

        // The accuracy-adjusted distanceA is used here, as in the later checks.
        if (distanceToOtherPolygons.distance > distanceA) {
            Logger2.AutoStartLogger.verbose("[detectProximityToParkingAreaEdge] distance to current polygon edgex is above threshold")

            // First find if there are hidden and overlapping polygons nearby,
            // if so, check if distance is as close as likely gps/accuracy variations
            val otherNearbyAreasForComparison = nearbyHiddenAndOverlappingPolygons(polygon.parkingArea, allNearbyParkingAreasPolygons)

            // With no hidden overlapping areas nearby, an edge beyond the threshold means parking
            // starts immediately.
            if (otherNearbyAreasForComparison.isEmpty()) {
                Logger2.AutoStartLogger.verbose("[detectProximityToParkingAreaEdge] no nearby hidden and overlapping polygons found")
                confirmedStartParking(polygon.parkingArea)
                return
            }

            Logger2.AutoStartLogger.debug("[detectProximityToParkingAreaEdge] found (${otherNearbyAreasForComparison.size}) nearby hidden and overlapping polygons")

            // If a hidden overlapping area lies within distanceA, parking does not start here. The
            // flow falls through to the general nearby-area check below.
            val otherParkingAreasPolygonsWithinUserLocationAccuracy: List<ParkingAreaPolygon> = otherNearbyAreasForComparison.filter { distanceToEdge(it).distance <= distanceA }

            if (otherParkingAreasPolygonsWithinUserLocationAccuracy.isEmpty()) {
                Logger2.AutoStartLogger.verbose("[detectProximityToParkingAreaEdge] distance to nearby hidden and overlapping polygons edges are above threshold")
                confirmedStartParking(polygon.parkingArea)
                return
            }

            Logger2.AutoStartLogger.verbose("[detectProximityToParkingAreaEdge] distance to nearby hidden and overlapping polygons edges are BELOW threshold")
        } else {
            Logger2.AutoStartLogger.verbose("[detectProximityToParkingAreaEdge] distance to nearby hidden and overlapping polygons edges are BELOW threshold")
        }

        // Return the list of other nearby parking areas polygons if they are within the range
        // of areas to consider the accuracy we have.
        val otherNearbyParkingAreasPolygonsInProximity = otherNearbyParkingAreasPolygonsInProximity(polygon.parkingArea, allNearbyParkingAreasPolygons, distanceA)
        // No other visible area lies within distanceA, so the selected area is started without
        // asking.
        if (otherNearbyParkingAreasPolygonsInProximity.isEmpty()) {
            confirmedStartParking(polygon.parkingArea)
            return
        }

        // More than one area was found, so we want to display them to the user inside a
        // pop up window. We first need to turn it into a list of ParkingAreaProtocols
        val currentParkingAreaInList = listOf(polygon.parkingArea)
        val otherParkingAreasInList = otherNearbyParkingAreasPolygonsInProximity.map { it.polygon.parkingArea }
        // The selected area is placed last, after the nearby alternatives.
        val allSelectableParkingAreasInList = otherParkingAreasInList + currentParkingAreaInList

        val viewModel = SelectParkingAreaListViewModel(
            allSelectableParkingAreasInList,
            centerOfUserScreen,
            { area ->
                onParkingAreaClicked(area, polygon, otherNearbyParkingAreasPolygonsInProximity, confirmedStartParking, mapInteractionStateMachine, mapActions)
            }
        )

        // Parking only starts from here through a click in the list, which is handled by
        // onParkingAreaClicked.
        displayDaldaTra(viewModel, ReceiptWrapper)
    }

    /**
     * Zooms the map to the selected nearby parking area, places the parking pin in it and starts parking
     * when parking with the app is possible there.
     */
    private fun handleSelectedOtherParkingAreaPolygon(
        nearByParkingArea: NearByParkingArea,
        mapActions: MapActions?,
        confirmedStartParking: (parkingArea: ParkingAreaProtocol) -> Unit,
        mapInteractionStateMachine: MapEvents
    ) {
        val latLngBoundsBuilder = LatLngBoundsBuilder()
        // Only street, house and basement areas get a target point. Any other type, or a null
        // result, returns without zooming.
        val nearestCoordinate = when (nearByParkingArea.polygon.parkingArea.parkingType) {
            ParkingAreaParkingType.street.rawValue -> {
                LatLng(nearByParkingArea.nearestCoordinate.latitude, nearByParkingArea.nearestCoordinate.longitude)
            }

            ParkingAreaParkingType.house.rawValue, ParkingAreaParkingType.basement.rawValue -> {
                td_2.a(nearByParkingArea.polygon.geoJsonPolygon.outerBoundaryCoordinates.toTypedArray())
            }

            else -> null
        } ?: return

        // The bounds hold a single point, so the zoom centres on that coordinate.
        latLngBoundsBuilder.include(nearestCoordinate)
        val bounds = latLngBoundsBuilder.build()
        // The pin and the parking start run only after the zoom reports back. With no mapActions
        // nothing happens.
        mapActions?.doZoomToBounds(bounds)?.onMainValue {
            // The pin is placed even when canParkingWithApp then refuses to start parking.
            mapInteractionStateMachine.placedParkingPinIn(listOf(nearByParkingArea.polygon.parkingArea))

            if (canParkingWithApp(nearByParkingArea.polygon.parkingArea)) {
                confirmedStartParking(nearByParkingArea.polygon.parkingArea)
            }
        }
    }

    // region nearby polygons

    /**
     * Finds nearby parking area polygons that are overlapping, and hidden, ie. not on map.
     *
     * @param targetParkingArea The parking area that we want to get nearby hidden and overlapping polygons for.
     * @return List of parking area polygons that are overlapping and hidden.
     */
    private fun nearbyHiddenAndOverlappingPolygons(targetParkingArea: ParkingAreaProtocol, otherParkingAreasPolygons: List<ParkingAreaPolygon>): List<ParkingAreaPolygon> {
        val nearbyParkingAreas = nearbyPolygons(targetParkingArea, otherParkingAreasPolygons)

        // Hidden means showOnMap is false. Only areas that are both hidden and overlapping are
        // kept.
        val result = nearbyParkingAreas.filter { !it.parkingArea.showOnMap && it.parkingArea.isOverlapping }
        return result
    }

    /**
     * Finds list of visible [ParkingAreaPolygon], by filtering out all [otherParkingAreasPolygons] polygons that
     * are service areas, the target area or areas with matching provider area ids.
     */
    private fun nearbyPolygons(targetParkingArea: ParkingAreaProtocol, otherParkingAreasPolygons: List<ParkingAreaPolygon>): List<ParkingAreaPolygon> {
        // visibleParkingAreaPolygons adds a polygon once per visible coordinate, so three visible
        // vertices give three entries. distinct collapses them before filtering.
        val visible = visibleParkingAreaPolygons(otherParkingAreasPolygons).distinct()
        // This drops service areas, the target itself and areas whose provider area ids match the
        // target.
        return visible.filter {
            // Service areas are not in nearby areas.
            !it.parkingArea.isServiceArea
                    // Filter out current area.
                    && it.parkingArea.id != targetParkingArea.id
                    && !it.parkingArea.providerAreaIdValuesMatch(targetParkingArea)
        }
    }

    /**
     * Finds the nearby parking areas other than [currentParkingArea] that have an edge within the
     * [distance] meter distance.
     *
     * @param currentParkingArea The parking area to find other nearby parking areas from.
     * @param distance The max allowed distance from an edge of another parking area polygon for it to be selectable.
     * @return A list of nearby parking areas within the [distance].
     */
    private fun otherNearbyParkingAreasPolygonsInProximity(
        currentParkingArea: ParkingAreaProtocol,
        otherParkingAreasPolygons: List<ParkingAreaPolygon>,
        distance: Double
    ): List<NearByParkingArea> {
        val nearbyPolygons = nearbyPolygons(currentParkingArea, otherParkingAreasPolygons)

        val nearByParkingAreas = nearbyPolygons
            .distinct()
            .filter {
                distanceToEdge(it).distance <= distance
            }
            .map {
                // The distance result itself is returned, and its nearestCoordinate is later used
                // for street-area zooming.
                distanceToEdge(
                    it
                )
            }
        return nearByParkingAreas
    }

    private fun showServiceMessage(mapServiceArea: MapParkingServiceArea, completion: () -> Unit) {
        // Presenting is posted to the main executor, so the UI work runs there whatever thread the
        // caller is on.
        ComponentKit.getMainExecutor().execute {
            presentServiceMessage(
                mapServiceArea,
                completion
            )
        }
    }

    private fun displayDaldaTra(viewController: NavigationTarget, dialogIdentifier: DialogId) {
        // As with the service message, the popover is shown from the main executor.
        ComponentKit.getMainExecutor().execute {
            presentDaldaTra(
                viewController,
                dialogIdentifier
            )
        }
    }

    /**
     * Finds all parking areas from a list of polygons that are visible in the current view.
     * A polygon is added once for each of its coordinates inside the visible region.
     */
    private fun visibleParkingAreaPolygons(otherParkingAreasPolygons: List<ParkingAreaPolygon>): List<ParkingAreaPolygon> {
        val visiblePolygons = ArrayList<ParkingAreaPolygon>()
        for (polygon in otherParkingAreasPolygons) {
            // The visible region is taken from the map behind each polygon's own layer.
            val visibleRegion = polygon.geoJsonLayer.map.projection.visibleRegion
            for (jsonCoordinates in polygon.geoJsonPolygon.coordinates) {
                for (coordinate in jsonCoordinates) {
                    // Each coordinate inside the visible bounds adds the polygon again, so
                    // duplicates are expected.
                    if (visibleRegion.latLngBounds.contains(coordinate)) {
                        visiblePolygons.add(polygon)
                    }
                }
            }
        }
        return visiblePolygons
    }
}
