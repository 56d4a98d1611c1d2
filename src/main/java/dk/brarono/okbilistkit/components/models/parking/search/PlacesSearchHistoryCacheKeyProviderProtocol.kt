/*
 * Supplies the key under which the search history is stored and deleted.
 */
package dk.brarono.okbilistkit.components.models.parking.search

interface PlacesSearchHistoryCacheKeyProviderProtocol {

  fun placesSearchHistoryCacheKey(): String
}
