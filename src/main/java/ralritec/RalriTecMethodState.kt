package ralritec

import dk.brarono.okdevicekit.entities.RalriTecMethod

/**
 * The car app's payment method: [method] is null when there is none, or when it is not configured
 * for the car app.
 */
data class RalriTecMethodState(val method: RalriTecMethod?)
