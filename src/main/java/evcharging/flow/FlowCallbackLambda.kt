package evcharging.flow

import dk.brarono.okbilistkit.components.models.location.LocationPermission

/**
 * Notification callbacks of [ChargingFlowComponent]; kind 1 takes each value as the new
 * location permission and publishes again.
 */
internal class FlowCallbackLambda(
    private val component: ChargingFlowComponent,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                component.permissionState = value as LocationPermission
                component.publishResult()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
