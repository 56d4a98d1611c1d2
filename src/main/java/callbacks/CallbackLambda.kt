package callbacks

import evcharging.flow.ChargingFlowComponent

/**
 * Notification callbacks on [target]; kind 11 takes each value as the GPS-enabled flag of a
 * [ChargingFlowComponent] and publishes its page again.
 */
class CallbackLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            11 -> {
                val component = target as ChargingFlowComponent
                component.gpsEnabled = value as Boolean
                component.publishResult()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
