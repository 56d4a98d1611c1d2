package app.flow

import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.flowcomponents.Product

/**
 * A fuel or diesel module's request to show the fuel micro onboarding for [station], with the
 * station's first pump product (null when it has none).
 */
data class FuelMicroOnboarding(
    val station: StationProtocol,
    val product: Product?,
) : PermissionRequest
