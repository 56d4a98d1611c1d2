/*
 * Pairs a chosen station product with an optional selected vehicle.
 */
package torsaria.definitions

import torsaria.flowcomponents.Vehicle

data class StationProductSelection(
	val stationProduct: StationProduct,
	val selectedVehicle: Vehicle?
)
