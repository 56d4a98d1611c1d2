/*
 * Assembles the object graph for a facility-finding flow and starts it for whichever station
 * filter the user has saved. startFlow first builds one JalvoRioFlowComponent whose picker is
 * backed by route and station-search components. It then defines a closure that styles the map
 * picker for a chosen facility and launches the flow asynchronously. Finally it reads the station
 * settings and calls that closure once, only when their map filter matches a known station
 * subtype.
 */
package app.navigation2

import androidx.core.content.ContextCompat
import app.factory2.ComponentFactory
import app.location2.GeoLocation
import app.logging2.Logger2 as Logger
import app.jalvanor.PointOfInterestType
import map.poi.PointsOfInterestSearch
import app.jalvanor.SearchProvider
import app.parking.JalvoRioPickerComponent
import app.parking.UserTrackingComponent
import app.popover.contract.NavigationStub
import app.error.mapping.PaymentErrorComponent as JalvoRioSearchComponent
import app.jalvorio.AdBlueFilter
import app.jalvorio.FacilityStyle
import app.jalvorio.FuelFilter
import app.jalvorio.ShopFilter
import app.jalvorio.VacuumFilter
import app.jalvorio.WashFilter
import app.route.DrareRaServices
import app.tracking.TrackingComponentDelegate
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.map.route.MapRouteComponent
import dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.smartdirectionskit.ui.views.DrawablePair
import dk.brarono.smartdirectionskit.ui.views.PickerViewModel
import dk.brarono.smartdirectionskit.models.directions_picker.route_suggestions.points_of_interest_routes.PointOfInterestRouteComponent
import dk.brarono.smartdirectionskit.models.navigation.NavigationComponent
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import navigation.NavigationProvider
import picker.PickerProvider

class JalvoRioFlowCreatorComponent : Component() {

    val logPrefix = "[JalvoRio] [JalvoRioFlowCreatorComponent] "

    /**
     * Resolved from the factory when the component is constructed; startFlow only uses it to read
     * the saved station settings.
     */
    val stationFinder: FindStationComponentInterface = ComponentFactory.findStationComponent.value

    /**
     * Returns after the settings lookup and picker setup, while the flow itself keeps running on
     * jalvoRioFlow's scope. If the settings have no value, have no map filter, or have an
     * unmatched filter, no picker styling happens and no flow begins.
     */
    suspend fun startFlow(
        origin: GeoLocation,
        searchProvider: SearchProvider,
        pickerProvider: PickerProvider,
        navigationProvider: NavigationProvider
    ) {
        Logger.debug(logPrefix + "create")
        val componentFactory = TrackingComponentDelegate.instance.delegate
        // This one route component instance is wrapped twice below, so the dedicated POI route and
        // the POI route source share it.
        val mapRouteComponent = componentFactory.createMapRouteComponent() as MapRouteComponent
        // The whole graph is built on every call, before it is known whether any filter matches,
        // so a call that starts no flow still builds it.
        val jalvoRioFlow = JalvoRioFlowComponent(
            navigator = UserTrackingComponent(),
            searchComponent = JalvoRioSearchComponent(),
            pickerComponent = JalvoRioPickerComponent(
                pickerHost2 = DrareRaServices(
                    dedicatedPoiRouteComponent = UserTrackingComponent(mapRouteComponent),
                    findPointOfInterestSearch = PointsOfInterestSearch(
                        findStationComponent = UserTrackingComponent(
                            ComponentFactory.okStationsComponent.value
                        )
                    ),
                    pointOfInterestRouteComponent = PointOfInterestRouteComponent(
                        routeSource = UserTrackingComponent(mapRouteComponent)
                    )
                ),
                errorHandler = componentFactory.getErrorHandler()
            ),
            errorHandler = componentFactory.getErrorHandler(),
            navigationConfig = NavigationComponent(NavigationStub(1))
        )

        // Preconditions: pickerProvider must be a JalvoRioMapViewModel and the facility type's
        // style must be a FacilityStyle, otherwise the casts throw ClassCastException before
        // anything starts. The presenter is set first, so the picker is wired to this flow's
        // picker component before its view state changes.
        val beginWithFacility: (PointOfInterestType) -> Unit = { pointOfInterestType ->
            Logger.info(logPrefix + "beginJalvoRioFlow")
            val picker = pickerProvider as JalvoRioMapViewModel
            picker.presenter = jalvoRioFlow.pickerComponent
            val context = picker.activity
            val facility = pointOfInterestType.style as FacilityStyle
            picker.viewState.routeType.set(
                DrawablePair(
                    ContextCompat.getDrawable(context, facility.iconRes),
                    ContextCompat.getDrawable(context, facility.circleBgRes)
                )
            )
            picker.actionsState.apply {
                // The query text is the facility title and the selected item shows the facility
                // background, both resolved through the picker's activity.
                query.set(context.getString(facility.titleRes))
                selectedItem.set(
                    ContextCompat.getDrawable(
                        context,
                        facility.backgroundRes
                    )
                )
            }

            val promise = Promise<Unit, Throwable, Any?>()
            jalvoRioFlow.async {
                // Runs on jalvoRioFlow's async scope, so beginWithFacility returns before
                // the flow finishes. The promise's value is only observed on dispatcher and then
                // ignored.
                jalvoRioFlow.beginJalvoRioFlow(
                    origin,
                    pointOfInterestType,
                    searchProvider,
                    pickerProvider,
                    navigationProvider,
                    promise
                )
            }
            promise.onValue({ }, dispatcher)
        }
        // valueOrNull turns a failed settings lookup into null, which is handled the same way as
        // having no saved filter.
        stationFinder.findStationSettings().waitForResult().valueOrNull?.mapFilter?.also {
            // Each recognized filter subtype selects exactly one facility filter instance; for
            // example, a fuel filter begins the flow with FuelFilter.INSTANCE. Any other filter
            // falls to else and does nothing.
            when (it) {
                is MapFilter.stations.fuel ->
                    beginWithFacility(FuelFilter.INSTANCE)
                is MapFilter.stations.wash ->
                    beginWithFacility(WashFilter.INSTANCE)
                is MapFilter.stations.shop ->
                    beginWithFacility(ShopFilter.INSTANCE)
                is MapFilter.stations.adBlue ->
                    beginWithFacility(AdBlueFilter.INSTANCE)
                is MapFilter.stations.changingTable ->
                    beginWithFacility(VacuumFilter.INSTANCE)
                else -> null
            }
        }
    }
}
