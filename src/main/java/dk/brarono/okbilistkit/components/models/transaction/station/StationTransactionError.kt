/*
 * Defines how station transaction lookups fail: only a not-found case.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

sealed class StationTransactionError : Exception() {
    object activeTransactionNotFound : StationTransactionError()
}
