package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import cluster.DefaultProviders
import app.barcode.EVLocationCluster
import app.barcode.EVMapRegion
import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVChargingMapBoundingBoxRequest
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError
import dk.brarono.evcharging.remote.entities.filter.entity.SearchRequestParameterDTO
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import dk.brarono.evcharging.shared.entities.EVAddress
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVLocationSpot
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVGeoServiceV2
import app.evcharging.model.BoundingBox
import app.evcharging.EVGeoZone
import app.evcharging.MapBoundingBox
import kotlinx.serialization.builtins.serializer
import app.logging2.Logger2
import app.network.retrofit.RetroPromise

/**
 * Fetches map clusters and charging locations inside a bounding box and maps the response into one
 * EVGeoZone.
 */
class EVChargingLocationsRequestComponent(
    @EVGeoServiceV2
    private val service: EVEndpointWrapper,
) :
    ApiComponent(), EVChargingLocationsRequestProtocol {

    private val etagKey = "dk.brarono.okbilistkist.ev_charging.locations.etag"

    private val etagCache = OKCache(etagKey, secure = false, serializer = String.serializer())

    private var etag: String? = null

    /**
     * Request shape served by the wrapped service for geoZones: the stored etag is sent with every
     * bounding box request.
     */
    interface GetClustersAndLocations {
        fun clustersAndLocations(
            etag: String?,
            boundingBoxRequest: EVChargingMapBoundingBoxRequest
        ): RetroPromise
    }

    /**
     * Passes cancellation of the caller-facing promise on to the network request, so cancelling
     * the returned promise cancels the HTTP call. Success or error of that promise leaves the
     * request alone.
     */
    private fun bindCancellationWithRequestPromise(
        externalCancellablePromise: Promise<*, *, *>,
        requestPromise: RetroPromise
    ) {
        async {
            externalCancellablePromise.onResult({ result ->
                when (result) {
                    is Result.Cancelled -> requestPromise.cancel()
                    else -> { //Do nothing
                    }
                }
            }, dispatcher)
        }
    }

    override fun geoZones(
        boundingBox: BoundingBox,
        filters: SearchRequestParameterDTO,
    ): Promise<EVGeoZone, EVChargingStationsRequestError, Any?> {
        val result = Promise<EVGeoZone, EVChargingStationsRequestError, Any?>()
        async {

            // Only MapBoundingBox is supported: any other BoundingBox fails this cast inside the
            // async block.
            val mapBoundingBox = boundingBox as MapBoundingBox
            // Corners are passed in this order: south-west latitude, south-west longitude,
            // north-east latitude, north-east longitude, then the filters.
            val requestPromise =
                service.clustersAndLocations(
                    etag,
                    EVChargingMapBoundingBoxRequest(
                        mapBoundingBox.southWest.latitude,
                        mapBoundingBox.southWest.longitude,
                        mapBoundingBox.northEast.latitude,
                        mapBoundingBox.northEast.longitude,
                        filters
                    )
                )

            // Ties the returned promise to this request before its result is handled, so a caller
            // cancel reaches the call.
            bindCancellationWithRequestPromise(result, requestPromise)

            requestPromise.onResult({ requestResult ->
                when (requestResult) {
                    is Result.Error -> {
                        val error = requestResult.error
                        // Every error is mapped to an EVChargingStationsRequestError marked as
                        // handled before it is returned.
                        when (error) {
                            is APIDictionaryComponentError.notModified -> result.returnError(
                                EVChargingStationsRequestError.notModified.instance.apply { isHandled = true }
                            )
                            is APIDictionaryComponentError.definedApiError -> {
                                val apiError = error.code
                                // A defined API error without a code becomes undefined. Other
                                // error kinds become undefinedAPIError instead.
                                if (apiError != null) {
                                    result.returnError(
                                        EVChargingStationsRequestError.definedAPIError(apiError)
                                            .apply { isHandled = true }
                                    )
                                } else {
                                    result.returnError(
                                        EVChargingStationsRequestError.undefined.instance.apply { isHandled = true }
                                    )
                                }
                            }
                            else -> result.returnError(
                                EVChargingStationsRequestError.undefinedAPIError.instance.apply { isHandled = true }
                            )
                        }
                    }
                    is Result.Success -> {
                        val clustersAndLocations = requestResult.value.body()

                        if (clustersAndLocations != null) {
                            val evLocationClusters =
                                clustersAndLocations.clusters.map {
                                    // Providers are always DefaultProviders and are never read
                                    // from the response.
                                    EVLocationCluster(
                                        numberOfLocations = it.totalLocations,
                                        latitude = it.latitude,
                                        longitude = it.longitude,
                                        region = EVMapRegion(
                                            neLatitude = it.clusterRegion.neLat,
                                            neLongitude = it.clusterRegion.neLng,
                                            swLatitude = it.clusterRegion.swLat,
                                            swLongitude = it.clusterRegion.swLng,
                                            geohashes = it.clusterRegion.geohashes,
                                        ),
                                        providers = DefaultProviders,
                                    )
                                }

                            // The display region keeps the server's corner values and geohashes
                            // unchanged.
                            val displayRegion = clustersAndLocations.displayRegion


                            result.returnValue(
                                EVGeoZone(
                                    displayRegion = EVMapRegion(
                                        neLongitude = displayRegion.neLng,
                                        neLatitude = displayRegion.neLat,
                                        swLongitude = displayRegion.swLng,
                                        swLatitude = displayRegion.swLat,
                                        geohashes = displayRegion.geohashes
                                    ),
                                    clusters = evLocationClusters,
                                    locations = clustersAndLocations.spots.map {
                                        // Source is resolved through EVSource.fromValue, and
                                        // stationId is taken from okStationId rather than
                                        // identifier.
                                        EVChargingLocation(
                                            identifier = it.identifier,
                                            source = EVSource.fromValue(it.sourceValue),
                                            latitude = it.latitude,
                                            longitude = it.longitude,
                                            stationId = it.okStationId,
                                            address = EVAddress(
                                                road = it.address.road,
                                                number = it.address.number
                                            ),
                                            chargingSpeed = it.chargingSpeed,
                                            locationName = it.name,
                                            localSpots = it.localSpots.map { spot ->
                                                EVLocationSpot(
                                                    evseId = spot.evseId,
                                                    connectorTypes = spot.connectorTypes
                                                )
                                            }
                                        )
                                    }
                                )
                            )
                        }
                    }
                    is Result.Cancelled -> Logger2.verbose("[EVIssue - SearchLocationsAndClusters] request cancelled")
                    else -> Logger2.debug("[MockEVChargingStationsRequestComponent] [requestError] shouldnt happen")
                }
            }, dispatcher)
        }

        return result
    }
}
