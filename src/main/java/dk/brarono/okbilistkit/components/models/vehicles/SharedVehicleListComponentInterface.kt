/*
 * Adds pullVehicles to the card vehicle provider contract.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderInterface

interface SharedVehicleListComponentInterface: OKCardVehicleProviderInterface {
    fun pullVehicles()
}
