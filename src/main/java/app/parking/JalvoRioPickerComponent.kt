package app.parking

import androidx.camera.camera2.internal.r0_2

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.smartdirectionskit.models.directions_picker.selectRoute
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioRouteSetupType
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel

import app.errors.Marker
import app.location2.GeoLocation
import app.logging2.Logger2
import picker.PickerProvider
import app.route.DrareRaServices
import app.jalvorio.DrareRaLoaded
import app.jalvorio.JalvoRioDrareRaData
import app.jalvorio.DrareRaLoading
import app.jalvorio.JalvoRioRoute
import app.jalvanor.PointOfInterestType
import dk.brarono.smartdirectionskit.models.directions_picker.RouteSetupSuspendLambda
import dk.brarono.handleable.exception.HandleableException

import kotlin.NoWhenBranchMatchedException

import torsaria.ParkingTrackingProviderInterface

// The fields hold different values depending on which constructor was used.
class JalvoRioPickerComponent : Component {
    /**
     * This holds a DrareRaServices or a ParkingStartComponent2, depending on the
     * constructor used. Both must be Components.
     */
    val pickerHost: Component?
    val errorHandler: Any?
    var parkingTracking: Any? = null

    /**
     * This is a String with the first constructor and the vehicles component with the second.
     * Readers must check its type before use.
     */
    val logPrefix: Any?

    /** The route services of the first constructor, which holds them as [pickerHost]. */
    val drareRaService: DrareRaServices
        get() = pickerHost as DrareRaServices

    /**
     * The route suggestions of the last initial setup, reused by a current setup and extended as
     * routes through further points of interest come in.
     */
    var modelData: JalvoRioDrareRaData? = null

    constructor(
        pickerHost2: DrareRaServices?,
        errorHandler: Marker
    ) : super() {
        pickerHost = pickerHost2
        this.errorHandler = errorHandler
        logPrefix = "[JalvoRio] [JalvoRioPickerComponent] "
    }

    constructor(
        pickerHost2: ParkingStartComponent2?,
        errorHandler2: UserTrackingComponent?,
        vehiclesComponent: VehiclesComponentInterface,
        parkingTrackingProvider: ParkingTrackingProviderInterface
    ) : super() {
        pickerHost = pickerHost2
        errorHandler = errorHandler2
        logPrefix = vehiclesComponent
        parkingTracking = parkingTrackingProvider
    }

    /** The route setup's hand-over of its suggestions to [picker]: [Companion.handleRouteSetup] for this component. */
    fun handleRouteSetup(
        destination: GeoLocation,
        origin: GeoLocation,
        picker: PickerProvider,
        setup: JalvoRioRouteSetupType,
        drareRaData: JalvoRioDrareRaData,
        promise: Promise<*, *, *>
    ) = handleRouteSetup(this, destination, origin, picker, setup, drareRaData, promise)

    /**
     * Sets up the routes from [origin] to [destination] for [type]'s points of interest on
     * [picker] and completes [promise] with the route chosen there.
     */
    fun configure(
        origin: GeoLocation,
        destination: GeoLocation,
        type: PointOfInterestType,
        setup: JalvoRioRouteSetupType,
        picker: PickerProvider,
        promise: Promise<JalvoRioRoute, HandleableException, Any?>
    ) {
        async(RouteSetupSuspendLambda(setup, this, picker, destination, origin, type, promise).block())
    }

    companion object {
        
        @JvmStatic
        fun handleRouteSetup(
            jalvoRioPickerComponent: JalvoRioPickerComponent,
            geoLocatioNStart: GeoLocation,
            geoLocationEnd: GeoLocation,
            picker: PickerProvider,
            setup: JalvoRioRouteSetupType,
            drareRaData: JalvoRioDrareRaData,
            promise: Promise<*, *, *>
        ) {
            // This throws ClassCastException if the picker is not a JalvoRioMapViewModel.
            val tag = (picker as JalvoRioMapViewModel).logTag
            val eventDispatcher = picker.mapInteractor

            // A fresh promise replaces any earlier one before events are dispatched. The
            // subscription at the end therefore attaches to this setup's promise only.
            picker.routePromise = Promise()

            when (setup) {
                JalvoRioRouteSetupType.initial -> {
                    Logger2.AutoStartLogger.verbose(r0_2.i(tag, "selectRouteOrPointOfInterest: initial"))
                    val drareRa = drareRaData.suggestions.alternates
                    // With more than one remaining suggestion, the short-route flag decides which
                    // event is sent. With one or none, the setup always goes straight to
                    // DrareRaLoading.
                    if (drareRa.size > 1) {
                        if (drareRaData.isShortRoute) {
                            eventDispatcher.dispatchEvent(
                                DrareRaLoading(
                                    drareRaData
                                )
                            )
                        } else {
                            eventDispatcher.dispatchEvent(
                                DrareRaLoaded(
                                    drareRaData
                                )
                            )
                        }
                    } else {
                        eventDispatcher.dispatchEvent(
                            DrareRaLoading(
                                drareRaData
                            )
                        )
                    }
                }

                // The current setup only logs. No event is dispatched, but the promise
                // subscription below is still made.
                JalvoRioRouteSetupType.current -> {

                    Logger2.AutoStartLogger.verbose(r0_2.i(tag, "selectRouteOrPointOfInterest: current"))
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // Notifications run on this component's dispatcher and forward to the caller's
            // promise, together with both locations and the picker.
            picker.routePromise?.onNotification(
                jalvoRioPickerComponent.dispatcher,
                (promise as Promise<JalvoRioRoute, HandleableException, Any?>).selectRoute(
                    jalvoRioPickerComponent,
                    geoLocatioNStart,
                    geoLocationEnd,
                    picker
                )
            )
        }


    }

}
