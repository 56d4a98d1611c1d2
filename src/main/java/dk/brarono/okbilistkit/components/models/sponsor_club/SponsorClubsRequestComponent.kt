/*
 * Fetches the sponsor club list through an OkWrapper, sending a stored etag so the server can
 * answer not modified. sponsorClubs returns a Promise at once and does the work in async: it reads
 * the etag from Prefs, makes the request, saves any new etag, then settles the promise with the
 * list or a SponsorClubError.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import app.network.retrofit.RetroPromise
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.sponsor_club.network.SponsorClubListResponse
import dk.brarono.okbilistkit.entities.sponsor_club.network.UpdateSponsorClubRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okdevicekit.entities.errors.SponsorClubError
import dk.brarono.oknetwork.error.APIDictionaryComponentError

import api.ApiComponent

class SponsorClubsRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), SponsorClubsRequestComponentInterface {
    interface SponsorClubs {
        fun getSponsorClubs(etag: String?): RetroPromise
        fun updateSponsorClubs(updateSponsorClub: UpdateSponsorClubRequest): RetroPromise
    }

    /**
     * Prefs key for the last etag received, overwritten whenever a response carries one.
     */
    private val etagCacheKey = "sponsor-etag"

    override fun sponsorClubs(): Promise<List<SponsorClub>, Throwable, Any?> {
        val promise = Promise<List<SponsorClub>, Throwable, Any?>()

        async {
            val etag = Prefs.getString(etagCacheKey)
            val requestResult = requestWithEtag<SponsorClubListResponse>(apiComponent.getSponsorClubs(etag))
            val sponsorClubsResponse =
                requestResult.result.valueOrNull
            val newEtag = requestResult.etag

            if (newEtag != null) {
                Prefs.putString(etagCacheKey, newEtag)
            }

            if (sponsorClubsResponse == null) {
                val apiError = requestResult.result.errorOrNull

                // A not-modified answer means the stored etag still matches, so callers receive
                // knownEtag instead of a list; any other failure becomes unknown.
                if (apiError is APIDictionaryComponentError.notModified) {
                    promise.returnError(SponsorClubError.knownEtag())
                } else {
                    promise.returnError(SponsorClubError.unknown())
                }

                return@async
            }

            promise.returnValue(
                sponsorClubsResponse.sponsorClubList
            )
        }

        return promise
    }
}
