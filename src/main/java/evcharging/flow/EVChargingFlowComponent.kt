/*
 * Holds the state of one EV charging flow and turns it into EVChargingStationPage values for
 * observePage. Construction starts setup through async. ObserverSetupSuspend,
 * ChargingStationObserver, PreferredPaymentMethodObserver and ErrorAndPermissionHandler then write
 * into the mutable fields and call publishState. publishState emits only once GPS state, the
 * station and the preferred payment are all known. setPendingResult updates the pending result and
 * republishes, and stopObserving tears down the observers registered with chargingObserverKey and
 * locationObserverKey.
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
import evstation.EVChargingFlowComponentProtocol
import app.chargers.newStringResource
import app.coroutines2.DispatchLambda
import app.wash.api.ServiceLocator
import app.location2.RequestId
import app.common.ObserverKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import torsaria.flowcomponents.ev2.EVChargingFlowInput

internal class EVChargingFlowComponent(
    flowInput: EVChargingFlowInput,
    evChargingComponent: EVChargingComponentProtocol,
    productLocationStatusComponent: ProductLocationStatusComponentInterface,
    preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    gpsComponent: GPSComponentInterface,
    locationPermissionComponent: LocationPermissionComponentInterface,
    stateHolder: StationDistanceComponent,
) : Component(), EVChargingFlowStateHolder, EVChargingFlowComponentProtocol {
    val flowInput: EVChargingFlowInput
    val chargingComponent: EVChargingComponentProtocol
    val productLocationStatus: ProductLocationStatusComponentInterface
    val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface
    val gpsComponent: GPSComponentInterface
    override val locationPermissionComponent: LocationPermissionComponentInterface
    val stateHolder: StationDistanceComponent
    /**
     * Set by PreferredPaymentMethodObserver after its first status; until then publishState emits
     * nothing.
     */
    var preferredPaymentLoaded: Boolean
    var paymentMethod: PaymentMethod?
    var locationArrived: Boolean
    /**
     * Null until ChargingStationObserver receives a station, and that observer relies on the null
     * to subscribe only once.
     */
    var chargingStation: EVChargingStation?
    var gpsEnabled: Boolean?
    var ready: Boolean
    /**
     * The preferred-payment and product-location subscriptions made in ChargingStationObserver use
     * these two keys.
     */
    val preferredPaymentStream: ObserverKey
    val stationStream: ObserverKey
    /**
     * Shared by the station, GPS and location-permission observers that ObserverSetupSuspend
     * registers, so stopObserving can stop them all with one key.
     */
    val chargingObserverKey: ObserverKey
    val locationObserverKey: RequestId
    val resultSink: MutableStateFlow<Result<EVChargingStationPage, EVChargingStationsError>?>
    val arrivedText: String
    var notArrivedText: String
    @JvmField
    var pendingResult: oc_2
    var locationPermission: LocationPermission

    init {
        this.flowInput = flowInput
        this.chargingComponent = evChargingComponent
        this.productLocationStatus = productLocationStatusComponent
        this.preferredPaymentMethodComponent = preferredPaymentMethodComponent
        this.gpsComponent = gpsComponent
        this.locationPermissionComponent = locationPermissionComponent
        this.stateHolder = stateHolder
        this.preferredPaymentLoaded = false
        this.paymentMethod = null
        this.locationArrived = false
        this.chargingStation = null
        this.gpsEnabled = null
        this.ready = false
        this.preferredPaymentStream = ObserverKey()
        this.stationStream = ObserverKey()
        this.chargingObserverKey = ObserverKey()
        this.locationObserverKey = RequestId()
        this.resultSink = MutableStateFlow(null)
        this.arrivedText = newStringResource(R.string.STATION_POPOVER_LOCATION_ARRIVED,
            "getString(...)"
       )
        this.notArrivedText = ""
        // No connector is pending until a scan or lookup sets one through setPendingResult.
        this.pendingResult = NoPendingResult
        // Stays denied until the permission observer reports a value.
        this.locationPermission = LocationPermission.denied
        this.async(DispatchLambda(this, 8)::invoke)
    }

    public override fun stopObserving() {
        val key = chargingObserverKey
        chargingComponent.stopObservingChargingStation(key)
        locationPermissionComponent.stopObserving(key)
        gpsComponent.stopObserving(key)
        // The location subscription uses its own RequestId, so it is evicted separately from the
        // chargingObserverKey observers.
        ServiceLocator.instance.locationComponent().locationObserverInstantStream.evict(locationObserverKey)
    }

    override fun observePage(): Flow<EVChargingStationPage> =
        resultSink.filterNotNull().mapNotNull { it.valueOrNull }

    override fun onConnectorScanned(connectorUnitId: String) {
        async {
            // A successful lookup goes to ConnectorPermissionCheck. An error becomes a pending
            // result through ErrorAndPermissionHandler kind 0. Cancellation is ignored.
            when (val result = chargingComponent.chargingStationLookup(connectorUnitId).waitForResult()) {
                is Result.Success -> ConnectorPermissionCheck(this, connectorUnitId).invoke(result.value)
                is Result.Error -> ErrorAndPermissionHandler(0, this).invoke(result.error)
                else -> Unit
            }
        }
    }

    override fun async(emitConnectorId: Boolean) {
        // Reruns the whole observer setup; emitConnectorId decides whether a looked-up connector
        // replaces the current pending result.
        async(ObserverSetupSuspend(this, emitConnectorId))
    }

    override fun publishState() {
        // Each early return keeps the page unpublished until GPS state, the station and the
        // preferred payment have all arrived.
        val gpsEnabled = gpsEnabled ?: return

        val chargingStation = chargingStation ?: return
        if (!preferredPaymentLoaded) {
            return
        }

        val locationText: String =
            if (gpsEnabled && locationArrived) {
                arrivedText
            } else {
                notArrivedText
            }

        val restrictedStation = flowInput.isRestrictedStation()
        val pm = paymentMethod
        val pending = pendingResult
        val perm = locationPermission
        val showPicker = !flowInput.isRestrictedStation()

        resultSink.value = Result.success(
            EVChargingStationPage(
                gpsEnabled,
                locationText,
                chargingStation,
                restrictedStation,
                showPicker,
                pm,
                pending,
                perm,
                ready,
            )
        )
    }

    public override fun setPendingResult(pendingResult: oc_2) {
        // Republishing here is what makes a new pending result visible, though publishState still
        // returns early while the page is not ready.
        this.pendingResult = pendingResult
        publishState()
    }
}
