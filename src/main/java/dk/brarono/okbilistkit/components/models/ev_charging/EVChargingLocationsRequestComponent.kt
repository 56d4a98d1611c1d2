/*
 * Fetches the EV charging clusters and locations inside a map bounding box, filtered by search
 * parameters, and delivers them as an EVGeoZone through a Promise. geoZones builds the request
 * from the box corners and starts it on the wrapped endpoint. It links cancellation of the
 * returned promise to the network call, then either maps the error onto an
 * EVChargingStationsRequestError marked as handled, or converts the response body's display
 * region, clusters and locations into shared entity types. The etag field is sent with every
 * request, and the class also holds an etag cache under a fixed key.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import clusters.RemoteBarcodeScanner as DefaultProviders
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
import dk.brarono.evcharging.remote.entities.spots.IxneRenResponse
import kotlinx.serialization.builtins.serializer
import retrofit2.Response
import app.logging2.Logger2
import app.network.retrofit.RetroPromise

class EVChargingLocationsRequestComponent(
    @EVGeoServiceV2
    private val service: EVEndpointWrapper,
) :
    ApiComponent(), EVChargingLocationsRequestProtocol {

    /**
     * Key under which etagCache stores its String values.
     */
    private val etagKey = "dk.brarono.okbilistkist.ev_charging.locations.etag"

    /**
     * Stores String values serialized with the built-in String serializer, with the memoryCache
     * flag turned off.
     */
    private val etagCache = OKCache(etagKey, memoryCache = false, serializer = String.serializer())

    /**
     * Passed as the first argument of each clustersAndLocations call made by geoZones; it starts
     * as null.
     */
    private var etag: String? = null

    /**
     * Shape of the endpoint call that geoZones makes on service: an optional etag plus the
     * bounding-box request, answered with a RetroPromise.
     */
    interface GetClustersAndLocations {
        fun clustersAndLocations(
            etag: String?,
            boundingBoxRequest: EVChargingMapBoundingBoxRequest
        ): RetroPromise
    }

    /**
     * Listens on the caller-facing promise and cancels the network request only when that promise
     * settles as Cancelled; success and error results leave the request alone. Without this,
     * cancelling the promise returned by geoZones would not stop an in-flight request.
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

            // geoZones requires a MapBoundingBox, and the cast fails inside the async block for
            // any other BoundingBox type.
            val mapBoundingBox = boundingBox as MapBoundingBox
            // Corners go south-west first, then north-east taken from mapRect; a box from (55.6,
            // 12.5) to (55.7, 12.6) is sent as 55.6, 12.5, 55.7, 12.6.
            val requestPromise =
                service.clustersAndLocations(
                    etag,
                    EVChargingMapBoundingBoxRequest(
                        mapBoundingBox.southWest.latitude,
                        mapBoundingBox.southWest.longitude,
                        mapBoundingBox.mapRect.northeast.latitude,
                        mapBoundingBox.mapRect.northeast.longitude,
                        filters = filters
                    )
                )

            // Bound before the result listener is attached, so a cancellation can reach the
            // request from the moment it exists.
            bindCancellationWithRequestPromise(result, requestPromise)

            requestPromise.onResult({ requestResult ->
                when (requestResult) {
                    is Result.Error -> {
                        val error = requestResult.error
                        // notModified maps to notModified, a definedApiError with a code maps to
                        // definedAPIError(code), one without a code maps to undefined, and any
                        // other error maps to undefinedAPIError; every mapped error is marked
                        // isHandled.
                        when (error) {
                            is APIDictionaryComponentError.notModified -> result.returnError(
                                EVChargingStationsRequestError.notModified.apply { isHandled = true }
                            )
                            is APIDictionaryComponentError.definedApiError -> {
                                val apiError = error.code
                                if (apiError != null) {
                                    result.returnError(
                                        EVChargingStationsRequestError.definedAPIError(apiError)
                                            .apply { isHandled = true }
                                    )
                                } else {
                                    result.returnError(
                                        EVChargingStationsRequestError.undefined.apply { isHandled = true }
                                    )
                                }
                            }
                            else -> result.returnError(
                                EVChargingStationsRequestError.undefinedAPIError.apply { isHandled = true }
                            )
                        }
                    }
                    is Result.Success -> {
                        // The success value is treated as a Retrofit Response, whose body() can be
                        // null, which leads to the undefined error below.
                        val clustersAndLocations = (requestResult.value as Response<IxneRenResponse>).body()

                        if (clustersAndLocations != null) {
                            // Each cluster becomes an EVLocationCluster: totalLocations is used as
                            // clusterSize, the region is copied field by field, and type is fixed
                            // to DefaultProviders.
                            val evLocationClusters =
                                clustersAndLocations.clusters.map {
                                    EVLocationCluster(
                                        clusterSize = it.totalLocations,
                                        latitude = it.latitude,
                                        longitude = it.longitude,
                                        clusterRegion = EVMapRegion(
                                            neLat = it.clusterRegion.neLat,
                                            neLng = it.clusterRegion.neLng,
                                            swLat = it.clusterRegion.swLat,
                                            swLng = it.clusterRegion.swLng,
                                            geohashes = it.clusterRegion.geohashes,
                                        ),
                                        type = DefaultProviders,
                                    )
                                }

                            // Becomes the outer region of the resulting zone; the named arguments
                            // make the order of the corner fields irrelevant.
                            val displayRegion = clustersAndLocations.displayRegion


                            // EVGeoZone is built positionally from the display region, then the
                            // clusters, then the mapped locations.
                            result.returnValue(
                                EVGeoZone(
                                    EVMapRegion(
                                        neLng = displayRegion.neLng,
                                        neLat = displayRegion.neLat,
                                        swLng = displayRegion.swLng,
                                        swLat = displayRegion.swLat,
                                        geohashes = displayRegion.geohashes
                                    ),
                                    evLocationClusters,
                                    clustersAndLocations.locations.map {
                                        // Source is resolved through EVSource.fromValue, and
                                        // okStationId is taken from the spot's okStationId rather
                                        // than its locationId.
                                        EVChargingLocation(
                                            locationId = it.locationId,
                                            source = EVSource.fromValue(it.source),
                                            latitude = it.latitude,
                                            longitude = it.longitude,
                                            okStationId = it.okStationId,
                                            address = EVAddress(
                                                road = it.address.road,
                                                number = it.address.number
                                            ),
                                            chargingSpeed = it.chargingSpeed,
                                            name = it.name,
                                            spots = it.spots.map { spot ->
                                                EVLocationSpot(
                                                    evseId = spot.evseId,
                                                    connectorTypes = spot.connectorTypes
                                                )
                                            }
                                        )
                                    }
                                )
                            )
                        } else {
                            // A success with no body is reported as undefined rather than as an
                            // empty zone.
                            result.returnError(
                                EVChargingStationsRequestError.undefined.apply { isHandled = true }
                            )
                        }
                    }
                    is Result.Cancelled -> Logger2.verbose("[EVIssue - SearchLocationsAndClusters] request cancelled")
                    else -> Logger2.debug("[MockEVChargingStationsRequestComponent] [requestError] shouldnt happen")
                }
            }, dispatcher)
        }

        // Returned at once; it is settled later on dispatcher by the request listener.
        return result
    }
}
