/*
 * Declares how the MobilePay request components are bound to their interfaces and how the PSP
 * payment service is built.
 */
package torsaria.flowcomponents.mobilepay.di

import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponentImpl
import torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponent
import torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponentImpl
import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestComponent
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestProtocol
import api.RetrofitProvider

interface MobilePayModule {

    /**
     * Bind methods have no body; each maps the given implementation type onto the interface that
     * consumers depend on.
     */
    fun bindMobilePayParkingRequestComponent(impl: MobilePayParkingRequestComponentImpl): MobilePayParkingRequestComponent
    fun bindMobilePayPumpRequestComponent(impl: MobilePayPumpRequestComponentImpl): MobilePayPumpRequestComponent
    fun bindMobilePayStationOrderRequestComponent(impl: MobilePayStationOrderRequestComponent): MobilePayStationOrderRequestProtocol

    companion object {

        /**
         * Builds the service from the provider's PSP Retrofit instance, so its endpoints resolve
         * against that instance's base URL and converters.
         */
        fun pspMobilePayPaymentService(
            retrofitFactory: RetrofitProvider
        ): PSPMobilePayPaymentService {
            return retrofitFactory.getRetrofitForPsp()
                .create(PSPMobilePayPaymentService::class.java)
        }

    }
}
