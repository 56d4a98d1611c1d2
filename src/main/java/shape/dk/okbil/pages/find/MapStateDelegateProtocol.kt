/*
 * Declares the map page state contract that MapStateDelegate implements, so code can read and
 * write that state without depending on the class. Each val exposes an observable holder whose
 * contents change while the holder itself stays fixed. Each var is a plain value that callers
 * replace directly.
 */
package shape.dk.okbil.pages.find

import androidx.compose.runtime.MutableState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import app.location2.GeoLocation
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okbilistkit.entities.map.Route
import maps.RoutePolyline
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import java.util.Date

interface MapStateDelegateProtocol {
    /**
     * Because it is a val, viewState can change only through set on its holder, so observers bound
     * to that holder keep seeing updates.
     */
    val viewState: ObservableField<MapViewModel.State>
    var moveWasProgrammatic: Boolean
    var evZoomStatus: EVZoomStatus?
    var latestMapZoomLevel: MapZoomLevel
    val errorViewDescriptionLabel: ObservableField<String>
    var tryAgainClickedListenerType: MapViewModel.TryAgainClickedListenerType?
    var onMarkerClicked: Boolean
    val mapHeight: ObservableDouble
    val showFavouriteParkingButton: ObservableBoolean
    val enableEVLoadingAndAvailabilityViews: ObservableBoolean
    val showParkWithAreaCodeButton: ObservableBoolean
    /**
     * selectedFilter and selectedFilterState hold the same type, but nothing here ties them
     * together, so an implementer keeps them in step by writing both.
     */
    var selectedFilter: MapFilter
    val selectedFilterState: MutableState<MapFilter>

    var currentRoute: Route?
    var currentRoutePolyline: RoutePolyline?
    var currentPermission: LocationPermission?
    var gpsEnabled: Boolean
    var hasAskedForGPSOnce: Boolean
    var locationPermission: Boolean
    var hasAskedForPermissionOnce: Boolean
    var isPaused: Boolean
    var lastRouteUpdate: Date?
    var currentGPSAvailabilityPromise: Promise<Any?, Throwable, Any?>?

    val jalvoRioButtonState: JalvoRioButtonState

    val showLoginView: ObservableBoolean

    var userLocation: GeoLocation?

    val mapMotionState: ObservableField<MapViewModel.MapMotionState>

    val showEVOnboardingRightButton: ObservableBoolean
    val showEVOnboardingLeftButton: ObservableBoolean
    val showEVDebugButton: ObservableBoolean

    val showSearchButton: ObservableBoolean
    val showListButton: ObservableBoolean

    val showBrameZaButton: ObservableBoolean
}
