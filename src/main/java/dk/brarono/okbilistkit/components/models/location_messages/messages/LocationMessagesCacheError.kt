/*
 * Singleton IOException subtypes name cache failures, and cachedLocationMessages reports
 * cacheEmpty or deserializationError.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages

import java.io.IOException

sealed class LocationMessagesCacheError : IOException() {
    object cacheEmpty : LocationMessagesCacheError()
    object deserializationError : LocationMessagesCacheError()
    object serializationError : LocationMessagesCacheError()
}
