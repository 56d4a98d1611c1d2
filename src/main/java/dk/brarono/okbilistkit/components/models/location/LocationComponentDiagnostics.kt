/*
 * Snapshot of the location component's mode and its counts of observers and providers.
 */
package dk.brarono.okbilistkit.components.models.location

data class LocationComponentDiagnostics(
    val internalMode: LocationComponentMode,
    val numberOfLocationObservers: Int,
    val numberOfLocationProviders: Int
)
