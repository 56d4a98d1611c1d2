/*
 * Declares how the wash-request component is offered as its protocol and builds the wash API
 * service. The PSP Retrofit client without a device id creates the HTTP interface, and the
 * implementation wraps it.
 */
package torsaria.flowcomponents.station.wash.psp.di

import api.RetrofitProvider
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponent
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponentProtocol
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiService
import torsaria.flowcomponents.station.wash.psp.network.PSPWashApiServiceImp
import torsaria.flowcomponents.station.wash.psp.network.PSPWashRetrofitService

interface PSPWashModule {
    fun pspWashRequestComponent(component: PSPWashRequestComponent): PSPWashRequestComponentProtocol

    companion object {
        /**
         * Each call creates a new Retrofit proxy and a new service instance.
         */
        fun pspWashApiService(retrofitFactory: RetrofitProvider): PSPWashApiService {
            val pspWashRetrofitService = retrofitFactory.retrofitForPspWithoutDeviceId.create(
                PSPWashRetrofitService::class.java
            )
            return PSPWashApiServiceImp(pspWashRetrofitService)
        }
    }
}
