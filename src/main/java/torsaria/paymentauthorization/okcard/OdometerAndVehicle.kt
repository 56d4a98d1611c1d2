/*
 * Pairs an odometer reading with a vehicle name; either may be null.
 */
package torsaria.paymentauthorization.okcard

data class OdometerAndVehicle(val odometer: Int?, val vehicle: String?)
