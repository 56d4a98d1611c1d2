/*
 * Builds a MobilePay order component that joins a parking order flow and a station order flow,
 * both sharing one error handler. The parking request comes from an injected factory when one is
 * present, otherwise from MobilePayEntryPoint. The parking flow gets a redirect URL whose scheme
 * depends on build checks.
 */
package dk.brarono.okbilistkit.di

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import app.errors.Marker
import torsaria.HTTP.MobilePayParkingOrderRequestComponent
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent
import torsaria.flowcomponents.mobilepay.order.parking.MobilePayParkingOrderComponent
import torsaria.flowcomponents.mobilepay.order.station.MobilePayStationOrderComponent

class MobilePayOrderComponentFactory @JvmOverloads constructor(
    private val errorHandler: Marker,
    private val parkingOrderRequestFactory: MobilePayParkingOrderRequestComponent.Factory? = null,
) : MobilePayOrderComponent.Factory {

    override fun create(
        vehicleLocation: VehicleLocationPoint?
    ): MobilePayOrderComponent {

        val entryPoint = MobilePayEntryPoint.entry
        // A factory handed in (the module's provider) is used; else the graph's, through the entry point.
        val parkingRequest = (parkingOrderRequestFactory ?: entryPoint.mobilePayParkingOrderRequestComponentFactory)
            .create(vehicleLocation)

        val appScheme = when {
            hb_2.d() -> when {
                hb_2.f() -> "okbilistconsumer"
                hb_2.g() -> "okbilistconsumerinhouse"
                else -> "okbilistconsumerdebug".also {
                    hb_2.e()
                }
            }
            else -> when {
                hb_2.f() -> "okbilistbusiness"
                hb_2.g() -> "okbilistbusinessinhouse"
                else -> "okbilistbusinessdebug".also {
                    hb_2.e()
                }
            }
        }
        val pagOrderComponent = MobilePayParkingOrderComponent(
            parkingRequest,
            errorHandler,
            "$appScheme://reepay-redirect"
        )

        val stationOrderRequest = MobilePayEntryPoint.entry.mobilePayStationOrderRequest
        val stationOrderComponent = MobilePayStationOrderComponent(stationOrderRequest, errorHandler)

        return MobilePayOrderComponent(pagOrderComponent, stationOrderComponent)
    }
}
