/*
 * Builds a WashConfiguration from the vehicles component's undercarriage rinse setting. The
 * promise is returned at once. An async block waits for the vehicles component's result and then
 * resolves the promise. When that result has no value, the configuration falls back to false. This
 * method has no returnError call.
 */
package dk.brarono.okbilistkit.components.models.station.wash

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import torsaria.flowcomponents.WashConfiguration
import torsaria.flowcomponents.WashConfigurationProviderInterface

internal class WashConfigurationProviderComponent constructor(
    private val vehiclesComponent: VehiclesComponentInterface
) : Component(), WashConfigurationProviderInterface {

    override fun washConfiguration(): Promise<WashConfiguration, Throwable, Any?> {
        val promise: Promise<WashConfiguration, Throwable, Any?> = Promise()

        async {
            // waitForResult blocks only inside the async block, so the caller of washConfiguration
            // is not held up.
            val valueOrNull = vehiclesComponent.undercarriageRinse().waitForResult().valueOrNull
            valueOrNull?.let {
                promise.returnValue(WashConfiguration(it))
            } ?: run {
                promise.returnValue(WashConfiguration(false))
            }
        }

        return promise
    }
}
