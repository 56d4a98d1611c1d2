/*
 * Source of the Places client that both search components call.
 */
package dk.brarono.okbilistkit.components.models.places_search

import com.google.android.libraries.places.api.net.PlacesClient

interface PlacesSearchClientProviderProtocol {
  fun getPlacesClient(): PlacesClient
}
