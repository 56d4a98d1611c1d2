/*
 * Fetches the vehicle list and a suggested vehicle as promises; setSuggestedVehicle takes the
 * suggestion by name.
 */
package torsaria.paymentauthorization.okcard.providers

import dk.brarono.componentkit3.Promise

interface OKCardVehicleProviderInterface {
  fun vehicles(): Promise<*, *, *>
  fun suggestedVehicle(): Promise<*, *, *>
  fun setSuggestedVehicle(vehicleName: String)
}
