/*
 * Sealed exception hierarchy with three subclasses, separating an empty cache from serialization
 * and deserialization failures.
 */
package dk.brarono.okbilistkit.components.models.station.search

sealed class StationSearchHistoryCacheError : Exception() {

    class cacheEmpty : StationSearchHistoryCacheError()

    class deserializationError : StationSearchHistoryCacheError()

    class serializationError : StationSearchHistoryCacheError()
}
