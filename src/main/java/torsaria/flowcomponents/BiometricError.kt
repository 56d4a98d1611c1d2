/*
 * Sealed Exception hierarchy for biometric failures; notAvailable is its only case.
 */
package torsaria.flowcomponents

sealed class BiometricError : Exception() {
    object notAvailable: BiometricError()
}
