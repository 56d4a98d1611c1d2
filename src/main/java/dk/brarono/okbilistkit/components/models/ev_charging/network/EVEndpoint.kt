/*
 * Declares the Retrofit interface for the EV charging HTTP API, where each method maps one
 * request, with its verb, relative path, headers and body, to a result type. Most methods return a
 * Call that callers must execute or enqueue, while the onboarding and access-group methods are
 * suspend functions returning Response. Paths are kept as constants after the interface so
 * annotations can share them. Version builds versioned base paths from the app's URL provider.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network

import app.bindings.AppContext
import dk.brarono.evcharging.remote.entities.EVChargingFeatureShowEV
import dk.brarono.evcharging.remote.entities.EVChargingMapBoundingBoxRequest
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.EVChargingStationIdLookupResult
import dk.brarono.evcharging.remote.entities.EVNearbyData
import dk.brarono.evcharging.remote.entities.EVNearbyRequest
import dk.brarono.evcharging.remote.entities.accessgroup.EVAccessGroup
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationInfo
import dk.brarono.evcharging.remote.entities.onboarding.EVSelbeRixInvitationFinalizeResponse
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails
import dk.brarono.evcharging.remote.entities.spots.IxneRenResponse
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.EVChargingStartResponse
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.FreeEVChargingStartRequest
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.InitChargerResponse
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.stop.StopRequest
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.requests.finalize.FinalizeChargerRequest
import torsaria.flowcomponents.ev.requests.init.InitiateChargerRequest

/**
  - Defines the endpoints for all ev charging services used by the ev module.
 */
interface EVEndpoint {
	/**
	 * Each version object reads AppContext.urlProvider once, when the object is first touched, and
	 * keeps the result, so later changes to the provider's URLs do not reach an already created
	 * version. The base and the segment are joined with no separator. A base ending in a slash
	 * plus api/v2/ gives a path ending in /api/v2/, while a base with no trailing slash would run
	 * its last segment straight into api.
	 */
	sealed class Version(versionPath: String) {

		object ApiV1Version : Version("api/v1/")

		object ApiV2Version : Version("api/v2/")

		object ApiV3Version : Version("api/v3/")

		object v4 : Version("api/v4/")

		/**
		 * Base path of the EV charging service for this API version
		 */
		val path: String = "${AppContext.urlProvider.evBaseUrl}$versionPath"

		/**
		 *  Base path of the geo service for this API version
		 */
		val geoServicePath: String = "${AppContext.urlProvider.geoServiceBaseUrl}$versionPath"

	}

	@GET("Feature/showEl")
	fun showEV(): Call<EVChargingFeatureShowEV>

	/**
	 * Retrofit leaves out a header whose value is null, so a null etag sends a plain request. A
	 * stored ETag lets the server answer 304 Not Modified instead of resending the station.
	 */
	@GET(EV_GET_STATION_DETAILS)
	fun chargingStation(
		@Header("If-None-Match")
		etag: String?,
		@Path("locationId")
		locationId: String,
		@Query("locationSource")
		source: String
	): Call<EVChargingStation>

	@POST(NEARBY)
	fun nearby(
		@Body
		body: EVNearbyRequest
	): Call<EVNearbyData>


	/**
	 * Because this returns Response rather than the body, an HTTP error status does not throw and
	 * callers must check isSuccessful. Network failures still surface as exceptions.
	 */
	@GET(ONBOARDING_INVITATION_DETAILS)
	suspend fun invitationDetails(
		@Path("invitation-identifier")
		invitationIdentifier: String
	): Response<EVInvitationDetails>

	/**
	 * Callers that omit body send the two characters {} with no content type, since toRequestBody
	 * is called without a media type.
	 */
	@POST(ONBOARDING_FINALIZE)
	suspend fun finalizeInvitation(
		@Path("invitation-identifier")
		invitationIdentifier: String,
		@Body
		body: RequestBody = "{}".toRequestBody()
	): Response<EVSelbeRixInvitationFinalizeResponse>

	@GET(ONBOARDING_ACCESS_GROUPS)
	suspend fun accessGroups(): Response<List<EVAccessGroup>>

	/**
	 * With Unit as the body type, Retrofit discards whatever the server returns, so only the
	 * status in the Response tells success.
	 */
	@DELETE(ONBOARDING_DELETE_ACCESS_GROUP)
	suspend fun deleteAccessGroup(
		@Path("access-group-identifier")
		accessGroupIdentifier: String
	): Response<Unit>

	@POST(EV_GET_CLUSTERS_AND_LOCATIONS)
	fun clustersAndLocations(
		@Header("If-None-Match")
		etag: String?,
		@Body
		boundingRectRequest: EVChargingMapBoundingBoxRequest
	):Call<IxneRenResponse>

	@POST(RESTRICTED)
	fun getRestrictedLocations(
		@Body
		body: Unit
	): Call<List<EVChargingLocation>>


	@GET(EV_GET_RECEIPT)
	fun getEvReceipt(
		@Path("chargingToken")
		chargingToken: String,
	): Call<PaymentTransactionData.EVChargingPaymentTransactionData>

	@GET(EV_LOCATION_AT_OK_STATION)
	fun getEVLocationsAtOkStation(): Call<List<EVLocationAtOKStationInfo>>

	@POST(EV_INIT)
	fun initCharger(
		@Body
		body: InitiateChargerRequest
	): Call<InitChargerResponse>

	@POST(EV_START_FREECHARGING)
	fun startFreeEVCharging(
		@Body
		evChargingStartRequest: FreeEVChargingStartRequest
	): Call<EVChargingStartResponse>

	@GET(EV_ID_LOOKUP)
	fun chargingStationIdLookup(
		@Path("connectorUnitId")
		connectorUnitId: String
	): Call<EVChargingStationIdLookupResult>

	@POST(EV_FINALIZE)
	fun finalizeCharger(
		@Body
		body: FinalizeChargerRequest
	): Call<Unit>

	@POST(EV_END)
	fun end(
		@Body
		body: StopRequest
	): Call<Unit>

	@GET(CONFIGURATION_CONSUMER)
	fun configurationConsumer(): Call<EVChargingRemoteConfiguration>

	@GET(CONFIGURATION_BUSINESS)
	fun getConfigurationBusiness(): Call<EVChargingRemoteConfiguration>
}

private const val EV_GET_CLUSTERS_AND_LOCATIONS = "clusters/search"

const val EV_GET_STATION_DETAILS = "locations/{locationId}"

const val NEARBY = "locations/nearby"

const val RESTRICTED = "spots/restricted"

const val EV_LOCATION_AT_OK_STATION =
	"ChargingStationData/KonceptAnlaeg/all"

/*
Get Receipt
 */
const val EV_GET_RECEIPT =
	"Receipt/torrilor/{chargingToken}"

/*
Call to init charger
 */
const val EV_INIT = "Charge/Initiate"

/*
Call to look up a charging station from its connector unit ID
 */
const val EV_ID_LOOKUP = "ChargingStationData/globalEvseId/{connectorUnitId}"

/*
Call to get the business configuration
 */
const val CONFIGURATION_BUSINESS = "configuration/business"

/*
Call to get the private (consumer) configuration
 */
const val CONFIGURATION_CONSUMER = "configuration/private"

/*
Call to start free charging
 */
const val EV_START_FREECHARGING = "RemoteCharging/startFree"

/**
 * Holds the same path as the literal on showEV, but that annotation does not read this constant,
 * so changing one leaves the other as it was.
 */
const val EV_SHOW_FEATURE = "Feature/showEl"

/*
To finalize charger after starting charging
 */
const val EV_FINALIZE = "Charge/Finalize"

/*
To end charging
 */
const val EV_END = "Charge/End"

private const val ONBOARDING_INVITATION_DETAILS =
	"invitations/{invitation-identifier}"

private const val ONBOARDING_FINALIZE = "invitations/{invitation-identifier}/finalize"

private const val ONBOARDING_ACCESS_GROUPS = "access-groups"

private const val ONBOARDING_DELETE_ACCESS_GROUP =
	"access-groups/{access-group-identifier}"
