/*
 * Contract for producing a WashProductSelection asynchronously, failing with a
 * HandleableException. It can work from a station product, or in the legacy path from a payment
 * token and a vehicle.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

import torsaria.definitions.StationProduct
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.station.wash.transaction.WashProductRequestData

interface WashProductSelectionProviderInterface {
    /**
     * Both flags default to false, so a caller opts in to bypassing cached products or to skipping
     * the current-vehicle update.
     */
    fun washProduct(
            product: StationProduct,
            washProductRequestData: WashProductRequestData,
            ignoreCachedProducts: Boolean = false,
            skipSettingCurrentVehicleSelection: Boolean = false):
    Promise<WashProductSelection, HandleableException, Any?>

    /**
     * Takes the payment token and vehicle directly instead of a StationProduct.
     */
    fun washProductLegacy (
            paymentToken: String,
            selectedVehicle: Vehicle,
            washProductRequestData: WashProductRequestData):
    Promise<WashProductSelection, HandleableException, Any?>
}
