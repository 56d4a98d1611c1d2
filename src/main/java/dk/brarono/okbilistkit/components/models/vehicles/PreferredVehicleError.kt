/*
 * The single error reported whenever the preferred vehicle cannot be resolved.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import java.io.IOException

sealed class PreferredVehicleError : IOException() {
    class preferredVehicleError: PreferredVehicleError()
}
