/*
 * Declares one method that returns the String key for the station search history cache.
 */
package dk.brarono.okbilistkit.components.models.station.search

interface StationSearchHistoryCacheKeyProviderProtocol {
    fun StationSearchHistoryCacheKey(): String
}
