/*
 * Turns typed text into Places autocomplete predictions and broadcasts each outcome to every
 * registered observer promise. searchText waits for a session token off the main thread, then
 * switches to the main executor to build a request from one shared builder and send it. The
 * builder keeps its settings between calls: configure sets the country and
 * updateAutoCompleteFilter swaps the type filter, so both apply to later requests until changed.
 * Success and failure both end in notifyObservers.
 */
package dk.brarono.okbilistkit.components.models.places_search

import app.common.ObserverKey
import app.logging2.Logger2
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchAutocompleteResult
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResultStatus
import java.util.WeakHashMap

class PlacesSearchAutocompleteComponent internal constructor(
  private val placesSearchSessionTokenProvider: PlacesSearchSessionTokenProviderProtocol,
  private val placesSearchClientProvider: PlacesSearchClientProviderProtocol
) : Component(), PlacesSearchAutocompleteComponentProtocol {

  /**
   * Entries drop out once their ObserverKey is no longer strongly held elsewhere. A second
   * registration with an equal key replaces the earlier promise.
   */
  private val autocompleteObservers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
  private val autocompleteFetcher = FindAutocompletePredictionsRequest.builder()

  private fun notifyObservers(result: PlacesSearchResultStatus) {
    // Copies the promises under the lock and notifies outside it, so registrations from other
    // threads can't change the map mid-iteration.
    val callbacks = synchronized(autocompleteObservers) { autocompleteObservers.values.toList() }
    for (callback in callbacks) {
      callback.notify(result)
    }
  }

  override fun configure() {
    async {
      // Restricts predictions to the country code DK on the shared builder.
      synchronized(autocompleteFetcher) { autocompleteFetcher.setCountries("DK") }
    }
  }

  override fun observeSearchResults(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
    val promise = Promise<Any?, Throwable, Any?>()
    async {
      synchronized(autocompleteObservers) { autocompleteObservers[observerKey] = promise }
    }
    // Returned before the async registration runs; the promise receives each result notified after
    // it is in the map.
    return promise
  }

  override fun searchText(searchText: String) {
    async {
      val tokenResult = placesSearchSessionTokenProvider.sessionToken().waitForResult()
      val sessionToken = tokenResult.valueOrNull

      // Without a token no request is sent; every observer gets the failure instead.
      if (sessionToken == null) {
        notifyObservers(PlacesSearchResultStatus.failure(Exception("No Session Token")))
        return@async
      }

      // The Places request is issued from the main executor
      ComponentKit.getMainExecutor().execute {
        fetchPredictions(sessionToken, searchText)
      }
    }
  }

  override fun updateAutoCompleteFilter(filter: AutoCompleteSearchFilter) {
    async {
      synchronized(autocompleteFetcher) {
        when (filter) {
          // An empty list clears any earlier address restriction.
          AutoCompleteSearchFilter.PlaceName -> autocompleteFetcher.setTypesFilter(emptyList())
          AutoCompleteSearchFilter.Address -> autocompleteFetcher.setTypesFilter(listOf("address"))
        }
      }
    }
  }

  private fun fetchPredictions(
    token: AutocompleteSessionToken,
    searchText: String
  ) {
    Logger2.verbose("[Autocomplete] token: $token, search: $searchText")
    val placesClient = placesSearchClientProvider.getPlacesClient()

    // Query and token are set and built in one locked step, so a concurrent filter change can't
    // land between them; the country and type settings made earlier are carried into this request.
    val request = synchronized(autocompleteFetcher) {
      autocompleteFetcher
        .setQuery(searchText)
        .setSessionToken(token)
        .build()
    }

    val task = placesClient.findAutocompletePredictions(request)
    task.addOnSuccessListener(::handleSearchResponse)
    task.addOnFailureListener(::handleSearchFailure)
  }

  companion object {
    /**
     * The predictions' success listener, as its compiled lambda passes it.
     */
    @JvmStatic
    fun onSearchResponse(component: PlacesSearchAutocompleteComponent, response: FindAutocompletePredictionsResponse?) =
      component.handleSearchResponse(response)

    /**
     * The predictions' failure listener, as its compiled lambda passes it.
     */
    @JvmStatic
    fun onSearchFailure(component: PlacesSearchAutocompleteComponent, ex: Exception) =
      component.handleSearchFailure(ex)
  }

  private fun handleSearchResponse(response: FindAutocompletePredictionsResponse?) {
    // A null response or null prediction list becomes an empty list, so observers still get an
    // autocomplete status; three predictions yield three results in the same order.
    val predictions = response?.autocompletePredictions?.mapNotNull { it.toPlacesSearchResult() }
    notifyObservers(
      PlacesSearchResultStatus.autocomplete(predictions.orEmpty())
    )
  }

  private fun handleSearchFailure(ex: Exception) {
    notifyObservers(PlacesSearchResultStatus.failure(ex))
  }
}

/**
 * A null style leaves the primary and secondary text without extra spans before they become title
 * and subtitle.
 */
fun AutocompletePrediction.toPlacesSearchResult() = PlacesSearchResult(
  autocomplete = PlacesSearchAutocompleteResult(
    id = placeId,
    title = getPrimaryText(null).toString(),
    subtitle = getSecondaryText(null).toString()
  )
)
