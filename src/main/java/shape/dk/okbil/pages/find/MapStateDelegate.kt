/*
 * Holds the map page's mutable state in one object that can be passed around behind
 * MapStateDelegateProtocol. Data-binding holders (ObservableField, ObservableBoolean,
 * ObservableDouble) and one Compose MutableState carry values a view can observe. Plain var
 * properties hold values such as the current route, permission and GPS flags, and changing them
 * notifies no one.
 */
package shape.dk.okbil.pages.find

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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

/**
 * Every property is a constructor parameter with a default, so a bare MapStateDelegate() starts in
 * LOADING, at the furthest-out zoom level, with the fuel stations filter, with gpsEnabled and
 * locationPermission true, mapHeight at 0.0, every other Boolean false and every nullable null.
 * selectedFilterState and the Initial mapMotionState read selectedFilter once, when the object is
 * built. Passing a different selectedFilter seeds both with it, but assigning selectedFilter later
 * updates neither, which leaves the plain var and the MutableState out of step unless both are
 * written.
 */
class MapStateDelegate(
    override val viewState: ObservableField<MapViewModel.State> = ObservableField(MapViewModel.State.LOADING),
    override var moveWasProgrammatic: Boolean = false,
    override var evZoomStatus: EVZoomStatus? = null,
    override var latestMapZoomLevel: MapZoomLevel = MapZoomLevel.furthestOut,
    override val errorViewDescriptionLabel: ObservableField<String> = ObservableField(),
    override var tryAgainClickedListenerType: MapViewModel.TryAgainClickedListenerType? = null,
    override var onMarkerClicked: Boolean = false,
    override val mapHeight: ObservableDouble = ObservableDouble(),
    override val showFavouriteParkingButton: ObservableBoolean = ObservableBoolean(),
    override val enableEVLoadingAndAvailabilityViews: ObservableBoolean = ObservableBoolean(),
    override val showParkWithAreaCodeButton: ObservableBoolean = ObservableBoolean(),
    override var selectedFilter: MapFilter = MapFilter.stations.fuel(),
    override val selectedFilterState: MutableState<MapFilter> = mutableStateOf(selectedFilter),

    override var currentRoute: Route? = null,
    override var currentRoutePolyline: RoutePolyline? = null,
    override var currentPermission: LocationPermission? = null,
    override var gpsEnabled: Boolean = true,
    override var hasAskedForGPSOnce: Boolean = false,
    override var locationPermission: Boolean = true,
    override var hasAskedForPermissionOnce: Boolean = false,
    override var isPaused: Boolean = false,
    override var lastRouteUpdate: Date? = null,
    override var currentGPSAvailabilityPromise: Promise<Any?, Throwable, Any?>? = null,

    override val jalvoRioButtonState: JalvoRioButtonState = JalvoRioButtonState(),

    override val showLoginView: ObservableBoolean = ObservableBoolean(),

    override var userLocation: GeoLocation? = null,

    override val mapMotionState: ObservableField<MapViewModel.MapMotionState> = ObservableField(
        MapViewModel.MapMotionState.Initial(
            false,
            false,
            selectedFilter,
            false,
            false
        )
    ),

    override val showEVOnboardingRightButton: ObservableBoolean = ObservableBoolean(false),
    override val showEVOnboardingLeftButton: ObservableBoolean = ObservableBoolean(false),
    override val showEVDebugButton: ObservableBoolean = ObservableBoolean(false),

    override val showSearchButton: ObservableBoolean = ObservableBoolean(false),
    override val showListButton: ObservableBoolean = ObservableBoolean(false),

    override val showBrameZaButton: ObservableBoolean = ObservableBoolean(false),
) : MapStateDelegateProtocol
