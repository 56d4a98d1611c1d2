/*
 * Fetches location messages as a conditional request, sending the ETag last stored in Prefs. A new
 * ETag is stored only when a value came back. Errors are reduced to notModified or unknown, and a
 * success yields the message list.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import app.network.retrofit.RetroPromise
import api.ApiComponent
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.location_messages.LocationMessagesResponse
import dk.brarono.okbilistkit.entities.location_messages.ParkingAreaLocationMessage
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class LocationMessagesRequestComponent(
    private val apiComponent: OkWrapper
) :
    ApiComponent(), LocationMessagesRequestInterface {

    /**
     * Prefs key holding the last ETag; renaming it drops the stored tag, so the next request goes
     * out unconditional.
     */
    private val etagKey: String = "location_messages_etag_key"

    override fun locationMessages(): Promise<List<ParkingAreaLocationMessage>, LocationMessagesRequestError, Any?> {
        return promiseAsync {
            // The last stored ETag makes the request conditional
            val etag =
                Prefs.getString(etagKey)

            // Destructures the pair returned by requestWithEtag into the parsed result and the
            // response ETag, which may be null.
            val (responseResult, responseEtag) = requestWithEtag<LocationMessagesResponse>(apiComponent.getLocationMessages(etag))
            // The ETag is stored only when the response carries one and the result holds a
            // value.
            if (responseEtag != null && responseResult.valueOrNull != null) {
                Prefs.putString(etagKey, responseEtag)
            }

            val error = responseResult.errorOrNull
            if (error != null) {
                // notModified is passed through so callers can tell "unchanged since the stored
                // ETag" apart from a real failure; any other error becomes unknown.
                return@promiseAsync when (error) {
                    is APIDictionaryComponentError.notModified -> error(LocationMessagesRequestError.notModified())
                    else -> error(LocationMessagesRequestError.unknown())
                }
            }
            // A result holding neither a value nor an error is also reported as unknown.
            val result =
                responseResult.valueOrNull ?: return@promiseAsync error(LocationMessagesRequestError.unknown())

            // The messages are copied into a new ArrayList before being returned.
            return@promiseAsync success(ArrayList(result.locationMessageList))
        }
    }

    interface LocationMessages {
        fun getLocationMessages(etag: String?): RetroPromise
    }

}
