/*
 * Binds each concrete PSP parking request component to the protocol it implements, and builds the
 * two Retrofit service interfaces those components call. Each binding method takes the concrete
 * class and hands it back typed as its protocol, so callers depend only on the protocol.
 */
package torsaria.flowcomponents.parking.psp.di

import api.RetrofitProvider
import torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponent
import torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.parking.psp.network.PSPParkingRetrofitService
import torsaria.flowcomponents.parking.psp.network.PSPStopRetrofitService
import torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponent
import torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponentProtocol
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponent
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol

interface PspParkingModule {
    fun pspParkingStartRequestComp(startRequestComponent: PSPParkingStartRequestComponent): PSPParkingStartRequestComponentProtocol

    fun pspParkingExtendRequestComp(extendRequestComponent: PSPParkingExtendRequestComponent): PSPParkingExtendRequestComponentProtocol

    fun pspParkingStopRequestComp(stopRequestComponent: PSPParkingStopRequestComponent): PSPParkingStopRequestComponentProtocol

    companion object {
        /**
         * Builds the parking service from the provider's retrofitForPspParkingWithoutDeviceId
         * instance; the extend component sends its requests through this service.
         */
        fun pspParkingRetrofit(retrofitFactory: RetrofitProvider): PSPParkingRetrofitService {
            val retrofit = retrofitFactory.retrofitForPspParkingWithoutDeviceId
            return retrofit.create(PSPParkingRetrofitService::class.java)
        }

        /**
         * Builds the stop service from retrofitForPspParking instead, so its requests go through a
         * different Retrofit instance than the parking service.
         */
        fun pspParkingRetrofi2t(retrofitFactory: RetrofitProvider): PSPStopRetrofitService {
            val retrofit = retrofitFactory.retrofitForPspParking
            return retrofit.create(PSPStopRetrofitService::class.java)
        }
    }
}
