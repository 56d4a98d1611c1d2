package app.flow

import app.permission.WashItem
import torsaria.definitions.StationProduct

/** Starts the wash purchase flow at the wash hall [product] chosen on the wash module [item]. */
data class StartWashFlow(
    val item: WashItem,
    val product: StationProduct,
) : PermissionRequest
