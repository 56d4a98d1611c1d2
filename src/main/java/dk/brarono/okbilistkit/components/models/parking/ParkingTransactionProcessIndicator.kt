/*
 * Holds what a parking transaction indicator shows: its id, product type, status, area, an
 * optional vehicle location and an optional time until which it stays visible.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.okbilistkit.components.models.transaction.ProcessTransactionStatus
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import java.util.Date
import torsaria.definitions.ProductType

data class ParkingTransactionProcessIndicator(
	var id: String,
	var productType: ProductType,
	var transactionStatus: ProcessTransactionStatus,
	val parkingAreaId: String,
	val vehicleLocation: VehicleLocationPoint?,
	val showUntil: Date?
)
