/*
 * Describes a parking purchase as a PurchaseProduct keyed by a String id, with start and end
 * times, price and vehicle. The type defaults to parking, and didUseFreeMinutes defaults to true.
 */
package torsaria.flowcomponents

import dk.brarono.parkingkit.entities.ParkingPrice

import java.util.Date

import torsaria.definitions.ProductType
import torsaria.definitions.PurchaseProduct

data class ParkingProduct(
    override val id: String,
    override val type: ProductType = ProductType.parking,
    val startTime: Date,
    val endTime: Date,
    val parkingProductPrice: ParkingPrice,
    val vehicle: Vehicle,
    val didUseFreeMinutes: Boolean = true,
): PurchaseProduct<String> {
    companion object {}
}
