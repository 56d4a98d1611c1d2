/*
 * Failures reading a stored PIN: none stored, or access authentication failed.
 */
package torsaria.flowcomponents

sealed class StoredPinError: Exception() {
     object noStoredPinAvailable: StoredPinError()
     object hasStoredPinButAuthenticationFailed: StoredPinError()
}
