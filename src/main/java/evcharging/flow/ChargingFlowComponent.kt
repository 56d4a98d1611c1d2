/*
 * Collects what a charging station page needs in mutable fields and publishes the page to
 * resultChannel once enough of them are known. The page draws on the station, GPS state, arrival
 * state, payment method, lookup state and location permission. The fields are public vars, so
 * collaborators such as ChargingStationLookupLambda can write them. The page reflects new values
 * only after publishResult runs, and setFlowDetails calls it itself. Construction starts
 * asynchronous work through DispatchLambda, and stopObserving removes the observers registered
 * under chargingStationObserver and locationObserver.
 */
package evcharging.flow

import com.google.android.gms.internal.mlkit_vision_barcode.oc_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.location.GPSComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.location2.RequestId
import app.common.ObserverKey
import app.wash.api.ServiceLocator
import resources.StringResources
import kotlinx.coroutines.flow.MutableStateFlow
import app.coroutines2.DispatchLambda
import torsaria.flowcomponents.ev2.EVChargingFlowInput

class ChargingFlowComponent(
    val flowInput: EVChargingFlowInput,
    val evChargingComponent: EVChargingComponentProtocol,
    private val productLocationStatusComponent: ProductLocationStatusComponentInterface,
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    val gpsComponent: GPSComponentInterface,
    val locationPermissionComponent: LocationPermissionComponentInterface,
    private val stateFlow: StationDistanceComponent,
) : Component(), ChargingFlowListener {

    private val chargingStationObserverA = ObserverKey()
    private val chargingStationObserverB = ObserverKey()
    /**
     * This is the shared key under which the lookup lambda registers station, GPS and permission
     * observers, and stopObserving removes them by the same key.
     */
    val chargingStationObserver = ObserverKey()

    private val locationObserver = RequestId()
    /**
     * Starts null and holds the last published page or error. As a state flow it keeps only the
     * latest value.
     */
    val resultChannel = MutableStateFlow<Result<EVChargingStationPage, EVChargingStationsError>?>(null)
    private val arrivedText: String =
        StringResources.getString(R.string.STATION_POPOVER_LOCATION_ARRIVED, "getString(...)")
    /**
     * This text is used whenever the page doesn't show the arrived text, and it stays empty until
     * something sets it.
     */
    var notArrivedText: String = ""
    var station: EVChargingStation? = null
    /**
     * publishResult emits nothing until this is true, even when station is already set.
     */
    var stationReady: Boolean = false
    /**
     * Nullable, so an unknown GPS state differs from a disabled one; publishResult waits while it
     * is null.
     */
    var gpsEnabled: Boolean? = null
    var locationArrived: Boolean = false
    var paymentMethod: PaymentMethod? = null
    @set:JvmName("flowDetailsValue")
    var flowDetails: oc_2 = DefaultFlowState
    var permissionState: LocationPermission = LocationPermission.denied
    var chargingActive: Boolean = false

    init {
        // Launches the work wrapped by DispatchLambda as soon as the component is constructed.
        async(DispatchLambda(this, 9)::invoke)
    }

    override fun stopObserving() {

        evChargingComponent.stopObservingChargingStation(chargingStationObserver)
        ServiceLocator.instance.locationComponent().locationObserverInstantStream
            .evict(locationObserver)
        locationPermissionComponent.stopObserving(chargingStationObserver)
        gpsComponent.stopObserving(chargingStationObserver)
    }

    /*
    * Publishes the station page once the GPS state and the station are known.
    */
    fun publishResult() {
        // The nested lets make this a no-op until gpsEnabled and station are non-null and
        // stationReady is true. Nothing is cleared afterwards, so a later call republishes from
        // the current fields.
        gpsEnabled?.let { isEnabledGPS ->
            station?.let { station ->
                if (stationReady) {
                    // Both GPS on and arrival are needed for the arrived text; for example, GPS on
                    // but locationArrived false gives notArrivedText.
                    val text = if (isEnabledGPS && locationArrived) arrivedText else notArrivedText

                    val page = EVChargingStationPage(
                        hasArrived = isEnabledGPS,
                        distance = text,
                        chargingStation = station,
                        isRestrictedStation = false,
                        showChargingGuide = false,
                        preferredPaymentMethod = paymentMethod,
                        connectorIdLookupState = flowDetails,
                        locationPermission = permissionState,
                        gpsEnabled = chargingActive
                    )

                    // A station with an empty connector list publishes a generic error instead of
                    // the page.
                    resultChannel.value = (
                        if (station.connectors.isEmpty()) {
                            Result.error(EVChargingStationsError.generic)
                        } else {
                            Result.success(page)
                        }
                    )
                }
            }
        }
    }

    /**
     * Stores the lookup state and republishes at once, so the page includes it whenever the other
     * inputs are ready.
     */
    fun setFlowDetails(details: oc_2) {
        flowDetails = details
        publishResult()
    }
}
