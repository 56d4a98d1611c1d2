package app.flow

import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.flowcomponents.Product

/**
 * The wash module's request to show the wash micro onboarding for [station], with the station's
 * first wash hall product (null when it has none).
 */
data class WashMicroOnboarding(
    val station: StationProtocol,
    val product: Product?,
) : PermissionRequest
