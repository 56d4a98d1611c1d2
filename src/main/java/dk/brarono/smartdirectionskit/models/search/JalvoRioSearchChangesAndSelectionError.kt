/*
 * Sealed search-selection error whose only case is cancelled.
 */
package dk.brarono.smartdirectionskit.models.search

sealed class JalvoRioSearchChangesAndSelectionError : Exception() {
    object cancelled : JalvoRioSearchChangesAndSelectionError()
}
