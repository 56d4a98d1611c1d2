package parkingnotification

import app.factory2.ComponentFactory
import app.parking.ExtendParkingComponent
import app.parking.ExtendParkingLambda
import app.parking.ParkingVehicleComponent
import app.parking.PriceLookupLambda
import app.parking.UserTrackingComponent
import app.parking3.ParkingExtensionSuccessViewModel
import app.parking3.ParkingRestartSuccessViewModel
import app.parking4.ParkingComponents
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.LocalParkingSession
import kotlinx.coroutines.runBlocking
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingExtendOrRestartError
import java.util.Date

/**
 * The action button of the extend (kind 0) and restart (kind 1) notifications: prices the chosen
 * minutes, extends or restarts the session with its payment method and shows the new end time, or
 * the error. Runs on the service's worker thread and blocks it until done.
 */
class NotificationActionCallback(
    private val service: ParkingNotificationService,
    private val kind: Int,
) : (LocalParkingSession, Int) -> Unit {
    override fun invoke(session: LocalParkingSession, minutesToExtendBy: Int) {
        runBlocking {
            // An extension adds the minutes after the current end; a restart starts now.
            val startTime = if (kind == 0) session.parkingSession.endTime() else Date()
            val endTime = Date(startTime.time + minutesToExtendBy * 60_000L)
            val priceComponent = ParkingComponents.vehicleLazy.value as ParkingVehicleComponent
            // The price request takes the period's end (see ParkingPriceRequestComponentProtocol).
            val priceResult = PriceLookupLambda(priceComponent, session, endTime, endTime).invoke()
            if (priceResult !is Result.Success) {
                val error = PRPParkingExtendOrRestartError.priceNotFound()
                error.errorMessage = priceResult.errorOrNull?.errorMessage
                service.showExtendError(Result.error<Unit, PRPParkingExtendOrRestartError>(error))
                return@runBlocking
            }
            val paymentResult = UserTrackingComponent(ComponentFactory.instance.getDeviceCache())
                .fetchPayment(session.parkingSession.paymentIdentification)
                .waitForResult()
            if (paymentResult !is Result.Success) {
                val error = PRPParkingExtendOrRestartError.unknown()
                error.errorMessage = paymentResult.errorOrNull?.message
                service.showExtendError(Result.error<Unit, PRPParkingExtendOrRestartError>(error))
                return@runBlocking
            }
            val result = ExtendParkingLambda(
                session,
                ParkingComponents.extendParkingLazy.value as ExtendParkingComponent,
                priceResult.value,
                paymentResult.value
            ).invoke()
            if (result is Result.Success) {
                val newEndtime = result.value.first.parkingSession.endTime()
                service.setPendingNotification(
                    if (kind == 0) ParkingExtensionSuccessViewModel(newEndtime)
                    else ParkingRestartSuccessViewModel(newEndtime)
                )
                ParkingNotificationService.notifySessionStatusChanged()
            } else {
                service.showExtendError(result)
            }
        }
    }
}
