/*
 * Names a selectable vehicle and whether it requires an odometer reading.
 */
package torsaria.paymentauthorization.okcard.providers

data class OKCardVehicleProviderVehicle(val name: String, val odometerRequired: Boolean)
