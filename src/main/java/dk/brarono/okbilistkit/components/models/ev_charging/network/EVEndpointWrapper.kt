/*
 * Adapts EVEndpoint to the request interfaces of the EV charging components, turning each Retrofit
 * Call into a RetroPromise through RetroPromise.fromCall. Every method asks the service for a
 * fresh Call on each invocation, so repeated calls issue separate requests rather than sharing
 * one. Every Call-returning endpoint except showEV has a wrapper here; the suspend onboarding
 * methods have none.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network

import dk.brarono.evcharging.remote.entities.EVChargingMapBoundingBoxRequest
import dk.brarono.evcharging.remote.entities.EVNearbyRequest
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationProximityRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingReceiptRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStartRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationIdLookupRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStopRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVRestrictedLocationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.FreeEVChargingStartRequest
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.stop.StopRequest
import app.network.retrofit.RetroPromise
import torsaria.flowcomponents.ev.requests.finalize.FinalizeChargerRequest
import torsaria.flowcomponents.ev.requests.init.InitiateChargerRequest

/**
  - Wraps all the ev endpoints
*/
class EVEndpointWrapper(
	val service: EVEndpoint
) :
	EVChargingLocationsRequestComponent.GetClustersAndLocations,
	EVChargingStationsRequestComponent.GetChargingStation,
	EVChargingStartRequestComponent.EVChargingStartCharging,
	EVChargingStopRequestComponent.EVChargingStopEVCharging,
	EVChargingReceiptRequestComponent.EVChargingReceipt,
	EVChargingStationIdLookupRequestComponent.EVChargingStationLookupRequestProtocol,
	EVChargingLocationProximityRequestComponent.EVChargingStationLookupRequestProtocol,
	EVRestrictedLocationsRequestComponent.GetRestrictedChargers {


	override fun chargingStation(
		etag: String?,
		locationId: String,
		source: String
	) = RetroPromise.fromCall(service.chargingStation(
		etag = etag,
		locationId = locationId,
		source = source
	))

	override fun clustersAndLocations(
		etag: String?,
		boundingBoxRequest: EVChargingMapBoundingBoxRequest
	) = RetroPromise.fromCall(service.clustersAndLocations(
		etag = etag,
		boundingRectRequest = boundingBoxRequest
	))

	/**
	 * The three configuration and station-list methods are plain members, not overrides. They are
	 * reachable only through an EVEndpointWrapper reference, not through any of the implemented
	 * interfaces.
	 */
	fun configurationBusiness() = RetroPromise.fromCall(service.getConfigurationBusiness())

	fun configurationConsumer() = RetroPromise.fromCall(service.configurationConsumer())

	fun evLocationsAtOkStation() = RetroPromise.fromCall(service.getEVLocationsAtOkStation())

	/**
	 * Interface method names differ from the endpoint names here: initialize calls initCharger,
	 * finalize calls finalizeCharger and stopEVCharging calls end.
	 */
	override fun initialize(
		request: InitiateChargerRequest
	) = RetroPromise.fromCall(service.initCharger(request))

	override fun startFreeEVCharging(request: FreeEVChargingStartRequest) =
		RetroPromise.fromCall(service.startFreeEVCharging(request))

	/**
	 * This finalize takes an argument, so on the JVM it does not override Object.finalize and the
	 * garbage collector never invokes it.
	 */
	override fun finalize(request: FinalizeChargerRequest) =
		RetroPromise.fromCall(service.finalizeCharger(request))

	override fun stopEVCharging(request: StopRequest) =
		RetroPromise.fromCall(service.end(request))

	override fun chargingStationLookup(
		connectorUnitId: String
	) = RetroPromise.fromCall(service.chargingStationIdLookup(
		connectorUnitId = connectorUnitId
	))

	override fun getEVReceipt(chargingToken: String) =
		RetroPromise.fromCall(service.getEvReceipt(chargingToken))

	override fun nearby(request: EVNearbyRequest) =
		RetroPromise.fromCall(service.nearby(request))

	/**
	 * The restricted-locations endpoint is a POST whose body parameter is typed Unit, so this
	 * passes Unit and takes no input from the caller.
	 */
	override fun restrictedChargers() =
		RetroPromise.fromCall(service.getRestrictedLocations(Unit))
}
