/*
 * Provides one String, read through okStationsCacheKey with no arguments.
 */
package dk.brarono.okstationskit.models.helpers

interface OKStationsCacheKeyProtocol {
    fun okStationsCacheKey(): String
}
