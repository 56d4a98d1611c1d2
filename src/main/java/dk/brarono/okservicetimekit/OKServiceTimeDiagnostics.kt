/*
 * Snapshot of the time source and the last stored time; both are null before any fetch.
 */
package dk.brarono.okservicetimekit

import java.util.Date

data class OKServiceTimeDiagnostics(
    val isUsingServiceTime: Boolean?,
    val latestDate: Date?
)
