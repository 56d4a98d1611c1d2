/*
 * Requests odometer and vehicle values for a product type, optionally given a suggested vehicle,
 * plus reset and values-received notifications.
 */
package torsaria.paymentauthorization.okcard.providers

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ProductType

interface OKCardVehicleAndOdometerValuesProviderInterface {
    fun odometer(productType: ProductType): Promise<*, *, *>
    fun vehicle(suggestedVehicle: OKCardVehicleProviderVehicle?, productType: ProductType): Promise<*, *, *>
    fun vehicleAndOdometer(suggestedVehicle: OKCardVehicleProviderVehicle?, productType: ProductType): Promise<*, *, *>
    fun resetVehicleAndOdometer()
    /**
     * Overload of odometer that takes an already chosen vehicle rather than none.
     */
    fun odometer(vehicle: OKCardVehicleProviderVehicle, productType: ProductType): Promise<*, *, *>
    fun vehicleAndOdometerValuesReceived()
}
