package app.flow

import app.permission.DieselItem
import torsaria.definitions.StationProduct

/** Starts the truck diesel purchase flow at the pump [product] chosen on the diesel module [item]. */
data class StartDieselPumpFlow(
    val item: DieselItem,
    val product: StationProduct,
) : PermissionRequest
