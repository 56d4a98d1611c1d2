/*
 * Resolves a chosen autocomplete result into coordinates. lookupPlace waits for a session token
 * off the main thread, then on the main executor sends a fetch for the place id and completes the
 * returned promise from the fetch's listeners. The token comes from the same provider the
 * autocomplete searches use, and invalidateToken is called on it right after the fetch is issued,
 * before either listener runs.
 */
package dk.brarono.okbilistkit.components.models.places_search

import app.logging2.Logger2
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchLookupResult
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import java.util.Date

class PlacesSearchLookupComponent internal constructor(
  private val placesSearchSessionTokenProvider: PlacesSearchSessionTokenProviderProtocol,
  private val placesSearchClientProvider: PlacesSearchClientProviderProtocol
) : Component(), PlacesSearchLookupComponentProtocol {

  /**
   * Fails when no session token is available or the fetch fails. On success it holds a copy of
   * search with place and date filled in.
   */
  override fun lookupPlace(search: PlacesSearchResult): Promise<PlacesSearchResult, Throwable, Any?> {
    val promise = Promise<PlacesSearchResult, Throwable, Any?>()
    async {
      val tokenResult = placesSearchSessionTokenProvider.sessionToken().waitForResult()
      val sessionToken = tokenResult.valueOrNull

      // Without a token the fetch is never sent and the promise fails at once.
      if (sessionToken == null) {
        promise.returnError(Exception("No Session Token"))
        return@async
      }

      Logger2.verbose("[Autocomplete] token: $sessionToken, placeId: ${search.autocomplete.id}")

      // The Places request is issued from the main executor
      ComponentKit.getMainExecutor().execute {
        requestPlaceDetails(search, sessionToken, promise)
      }
    }
    return promise
  }

  private fun requestPlaceDetails(
    search: PlacesSearchResult,
    token: AutocompleteSessionToken,
    promise: Promise<PlacesSearchResult, Throwable, Any?>
  ) {
    val placesClient = placesSearchClientProvider.getPlacesClient()
    // Only the location field is requested, which is the one field handleFetchResponse reads.
    val placeFields = arrayListOf(
      Place.Field.LOCATION
    )
    val request = FetchPlaceRequest.builder(search.autocomplete.id, placeFields).apply {
      setSessionToken(token)
    }.build()

    val task = placesClient.fetchPlace(request)
    // Each listener completes the promise exactly once on its own path.
    task.addOnSuccessListener { result ->
      handleFetchResponse(promise, search, result)
    }
    task.addOnFailureListener { ex ->
      handleFetchFailure(promise, ex)
    }

    // Runs whether or not the fetch later succeeds.
    placesSearchSessionTokenProvider.invalidateToken()
  }

  companion object {
    /**
     * The fetch's success listener: completes the lookup with the place's location.
     */
    @JvmStatic
    fun handleFetchResponse(
      promise: Promise<PlacesSearchResult, Throwable, Any?>,
      search: PlacesSearchResult,
      response: FetchPlaceResponse?
    ) {
      // A null response or a null place fails with "No Place"; a place without a location fails
      // with "No Place Location".
      val place = response?.place ?: run { promise.returnError(Exception("No Place")); return }
      place.location ?: run { promise.returnError(Exception("No Place Location")); return }

      // The date records when the lookup succeeded.
      val updatedPlaceDetails = search.copy(
        place = place.toPlaceLookupResult(),
        date = Date()
      )

      promise.returnValue(updatedPlaceDetails)
    }

    /**
     * The fetch's failure listener: fails the lookup with the fetch's exception.
     */
    @JvmStatic
    fun handleFetchFailure(promise: Promise<PlacesSearchResult, Throwable, Any?>, ex: Exception) {
      promise.returnError(ex)
    }
  }
}

/**
 * Returns null only when the place has no location; a location of 55.68, 12.57 becomes
 * PlacesSearchLookupResult(55.68, 12.57).
 */
fun Place.toPlaceLookupResult(): PlacesSearchLookupResult? {
    val location: LatLng = location ?: return null
    return PlacesSearchLookupResult(location.latitude, location.longitude)
}
