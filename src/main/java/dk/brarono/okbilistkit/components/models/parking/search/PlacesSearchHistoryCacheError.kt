/*
 * Error cases for the search history cache: nothing stored, or serializing or deserializing the
 * history failed.
 */
package dk.brarono.okbilistkit.components.models.parking.search

sealed class PlacesSearchHistoryCacheError : Exception() {
  class cacheEmpty() : PlacesSearchHistoryCacheError()
  class serializationError() : PlacesSearchHistoryCacheError()
  class deserializationError() : PlacesSearchHistoryCacheError()
}
