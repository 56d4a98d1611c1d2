package app.flow

import app.permission.FuelItem
import torsaria.definitions.StationProduct

/** Starts the fuel purchase flow at the pump [product] chosen on the fuel module [item]. */
data class StartFuelPumpFlow(
    val item: FuelItem,
    val product: StationProduct,
) : PermissionRequest
