/*
 * Picks a vehicle from a given list for a product type, with an optional suggestion; the selection
 * can be reset.
 */
package torsaria.paymentauthorization.okcard.providers

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType

interface OKCardVehicleSelectionProviderInterface {
    fun vehicle(vehicles: List<OKCardVehicleProviderVehicle>, suggestedVehicle: OKCardVehicleProviderVehicle?, productType: ProductType): Promise<*, *, *>
    fun resetVehicleSelection()
    /**
     * Overload taking one vehicle and a loading flag; unlike the list version it returns no
     * promise.
     */
    fun vehicle(vehicle: OKCardVehicleProviderVehicle, showLoading: Boolean)
}
