/*
 * Binds the pump request protocol to its concrete component and builds the pump Retrofit service
 * from the provider's retrofitForPspWithoutDeviceId instance.
 */
package torsaria.flowcomponents.station.pump.psp.di

import api.RetrofitProvider
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponent
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponentProtocol
import torsaria.flowcomponents.station.pump.psp.network.PSPPumpRetrofitService

interface PspPumpModule {

    fun pspPumpRequestComp(component: PSPPumpRequestComponent): PSPPumpRequestComponentProtocol

    companion object {
        fun pspPumpService(retrofitFactory: RetrofitProvider): PSPPumpRetrofitService {
            // Retrofit generates the implementation of the annotated interface from this
            // configured instance.
            return retrofitFactory.retrofitForPspWithoutDeviceId.create(PSPPumpRetrofitService::class.java)
        }
    }
}
