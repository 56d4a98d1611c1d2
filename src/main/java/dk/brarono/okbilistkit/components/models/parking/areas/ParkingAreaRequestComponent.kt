/*
 * Fetches the list of parking areas through an OkWrapper, optionally sending the ETag kept in
 * Prefs so the server can apply HTTP conditional-request handling. parkingAreas() issues the
 * request inside async and awaits it with the inherited request or requestWithEtag helpers. It
 * then resolves its promise with the areas or an unknown ParkingAreasRequestError. The ETag from a
 * successful response is stored for the next call, and ignoreEtag skips both reading and storing
 * it.
 */
package dk.brarono.okbilistkit.components.models.parking.areas

import app.network.retrofit.RetroPromise
import api.ApiComponent
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.components.areas.ParkingAreasRequestComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasRequestError
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import retrofit2.Response

class ParkingAreaRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), ParkingAreasRequestComponentProtocol {

    /**
     * Prefs key for the last received ETag; it is read before a conditional request and written
     * only after a successful one.
     */
    private val etagCacheKey: String = "parking-area-etag"

    interface RetrieveParkingAreas {
        fun retrieveParkingAreas(etag: String?): RetroPromise
    }

    private suspend fun <T> handleRequest(
        promise: Promise<Response<T>, APIDictionaryComponentError, Any?>,
        mapper: ((T) -> Result<T, ParkingAreasRequestError>)? = null,
    ): Result<T, ParkingAreasRequestError> {
        val result = promise.waitForResult()
        result.errorOrNull?.let {
            return error(ParkingAreasRequestError.unknown().apply {
                setHandled(it.isHandled())
                setErrorMessage(it.getErrorMessage())
            })
        }
        result.valueOrNull?.body()?.let {
            return mapper?.invoke(it) ?: Result.success(it)
        }
        return Result.error(ParkingAreasRequestError.unknown())
    }

    /**
     * A null ETag leaves the stored value untouched, so a response without one keeps the previous
     * ETag.
     */
    private fun saveETag(eTag: String?) {
        if (eTag != null) Prefs.putString(etagCacheKey, eTag)
    }

    override fun parkingAreas(ignoreEtag: Boolean): Promise<List<ParkingAreaProtocol>, ParkingAreasRequestError, Any?> {
        val promise = Promise<List<ParkingAreaProtocol>, ParkingAreasRequestError, Any?>()
        async {
            var result: Result<RetrieveParkingAreaResponse, APIDictionaryComponentError>
            var etag: String? = null
            // Unconditional fetch: no ETag is sent and etag stays null, so saveETag below writes
            // nothing.
            if (ignoreEtag) {
                val retrieveRequest = apiComponent.retrieveParkingAreas(null)
                result = request(retrieveRequest)
            } else {
                val currentETag = Prefs.getString(etagCacheKey)
                // Sends the stored ETag and keeps the ETag from this response, to be saved only if
                // a value arrives.
                val eTaggedRequest = requestWithEtag<RetrieveParkingAreaResponse>(apiComponent.retrieveParkingAreas(currentETag))
                etag = eTaggedRequest.etag
                result = eTaggedRequest.result
            }

            val value = result.valueOrNull
            val error = result.errorOrNull
            // An API error, or a result with neither value nor error, both map to the same unknown
            // error, which drops the original details.
            if (error != null) {
                promise.returnError(ParkingAreasRequestError.unknown())
            } else if (value != null) {
                val parkingZones = value.parkingAreas
                // Saving only here means a failed call never replaces the cached ETag.
                saveETag(etag)
                promise.returnValue(parkingZones)
            } else {
                promise.returnError(ParkingAreasRequestError.unknown())
            }
        }
        return promise
    }
}
