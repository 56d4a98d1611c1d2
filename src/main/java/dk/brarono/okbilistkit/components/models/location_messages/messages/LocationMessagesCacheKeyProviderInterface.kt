/*
 * Supplies the key under which the cache component reads and writes messages.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

interface LocationMessagesCacheKeyProviderInterface {
    fun locationMessagesCacheKey(): String
}
