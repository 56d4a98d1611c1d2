/*
 * Vehicle provider errors; the single vehicleNotSelected object extends plain Exception.
 */
package torsaria.flowcomponents

sealed class VehicleProviderError : Exception() {
    object vehicleNotSelected : VehicleProviderError()
}
