/*
 * Exposes the MobilePay components from the application's Hilt graph to code that cannot receive
 * them by injection, through one shared accessor.
 */
package torsaria.flowcomponents.mobilepay.di

import dagger.hilt.android.EntryPointAccessors
import torsaria.HTTP.MobilePayParkingOrderRequestComponent
import torsaria.flowcomponents.mobilepay.MobilePayParkingRequestComponent
import torsaria.flowcomponents.mobilepay.MobilePayPumpRequestComponent
import torsaria.flowcomponents.mobilepay.MobilePayTransactionComponent
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderRequestProtocol
import app.bindings.AppContext

interface MobilePayEntryPoint {
    val mobilePayParkingOrderRequestComponentFactory: MobilePayParkingOrderRequestComponent.Factory
    val mobilePayParkingRequestComponent: MobilePayParkingRequestComponent
    val mobilePayPumpRequestComponent: MobilePayPumpRequestComponent
    val mobilePayStationOrderRequest: MobilePayStationOrderRequestProtocol
    val mobilePayTransactionComponent: MobilePayTransactionComponent

    companion object {
        /**
         * Resolved once, when the companion is first touched, using the application context.
         * AppContext must already hold a context by then, and later accesses reuse this same
         * instance.
         */
        val entry: torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint = EntryPointAccessors.fromApplication(AppContext.getContext(), MobilePayEntryPoint::class.java)
    }
}
