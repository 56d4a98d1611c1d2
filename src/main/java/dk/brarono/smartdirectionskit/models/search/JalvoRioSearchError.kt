/*
 * Sealed search errors: the unknown singleton and the apiError class.
 */
package dk.brarono.smartdirectionskit.models.search

sealed class JalvoRioSearchError : Exception() {
    object unknown : JalvoRioSearchError()
    class apiError protected constructor() : JalvoRioSearchError()
}
