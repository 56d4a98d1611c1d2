/*
 * Fetches the remote configuration over the network and hands it back through a Promise that is
 * returned at once and settled later inside async. The endpoint depends on hb_2.d(): true uses the
 * consumer configuration endpoint and false the business one. Only a successful request resolves
 * the promise with a value; any other result cancels it, so no error value reaches the caller.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config

import api.ApiComponent
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.model.EVChargingRemoteConfiguration
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV2Qualifier

class EVChargingRemoteConfigurationRequestComponent(
    @EVServiceV2Qualifier private val endPoint: EVEndpointWrapper,
) : ApiComponent(), EVChargingRemoteConfigurationRequestProtocol {

    override fun remoteConfiguration(): Promise<EVChargingRemoteConfiguration, Throwable, Any?> {
        val promise = Promise<EVChargingRemoteConfiguration, Throwable, Any?>()
        async {
            val result =
                when (hb_2.d()) {
                    true -> request<EVChargingRemoteConfiguration>(endPoint.configurationConsumer())
                    false -> request<EVChargingRemoteConfiguration>(endPoint.configurationBusiness())
                }

            when (result) {
                is Result.Success -> promise.returnValue(result.value)
                else -> promise.cancel()
            }
        }
        return promise
    }
}
