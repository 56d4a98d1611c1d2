/*
 * Restarts a stored parking session as a new parking, without any screen in front of the user. It
 * first works out whether the session's area grants free minutes, then finds the vehicle, builds a
 * parking product from the price's time window and turns the payment method into an authorization.
 * A new ParkingStartComponent, built from components the receiver holds behind casts, does the
 * start and is awaited. Each failure becomes a PRPParkingStartError with a localized message and
 * isHandled set to false, except transaction errors, which keep the start's own values.
 */
package shape.dk.okbil.extendparkingnotification.components

import com.google.android.gms.internal.mlkit_vision_barcode.vd

import dk.ok.android.obrono.R

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.areas.ParkingArea

import app.bindings.AppContext

import app.parking.JalvoRioPickerComponent

import app.parking.ParkingStartComponent2
import app.parking4.ParkingComponents
import app.errors.ErrorHandlerComponent
import app.parking.UserTrackingComponent
import dk.brarono.okbilistkit.components.models.parking.ParkingAreasInvalidationComponent
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import torsaria.ParkingTrackingProviderInterface

import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.ParkingStartComponent
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.PaymentAuthorization
import torsaria.paymentauthorization.okcard.OKCardType

/**
 * Suspends until each step is done and returns the started session on success. It expects
 * errorHandler, logPrefix, pickerHost and parkingTracking to be of the types they are cast to, or
 * a ClassCastException is thrown.
 */
suspend fun JalvoRioPickerComponent.restartParkingCoroutine(
    parkingSession: LocalParkingSession,
    parkingPrice: ParkingPrice,
    paymentMethod: PaymentMethodType
): Result<LocalParkingSession, PRPParkingStartError> {
    // The second constructor's components: the start component, the parking areas (held by the
    // tracking wrapper), the vehicles and the parking tracking.
    val freeMinutesComponent = errorHandler as UserTrackingComponent
    val areaId = parkingSession.parkingSession.areaId()

    // find area
    val freeMinutesPromise = Promise<Boolean, Throwable, Any?>()
    // The area lookup runs inside async and reports through freeMinutesPromise, which the code
    // below waits on.
    freeMinutesComponent.async {
        val areas = (freeMinutesComponent.delegate as ParkingAreasComponentProtocol)
            .parkingAreas()
            .waitForResult()
            .valueOrNull
        val area = areas?.find { it.id == areaId }
        if (area == null) {
            freeMinutesPromise.returnError(PRPParkingAreaFreeMinutesError.parkingAreaNotFound)
            return@async
        }
        // whether the area gives free minutes
        if (area is ParkingArea) {
            // An area with initialFreeMinutes 0 gives false and one with 15 gives true; this
            // becomes didUseFreeMinutes on the product.
            freeMinutesPromise.returnValue(area.initialFreeMinutes != 0)
        }
    }
    // An error leaves this null, but false is a value, so that case carries on.
    val freeParkingTime = freeMinutesPromise.waitForResult().valueOrNull
    if (freeParkingTime == null) {
        val areaNotFound = PRPParkingStartError.parkingAreaNotFound
        // These errors are object singletons, so the flag and message set here stay on the shared
        // instance.
        areaNotFound.isHandled = false
        areaNotFound.errorMessage = AppContext.get().getString(R.string.could_not_find_parking_area)
        return error(areaNotFound)
    }

    // The session's registration number picks the vehicle; a failed lookup and an empty one both
    // end in vehicleNotFound.
    val vehicle = (logPrefix as VehiclesComponentInterface).vehicleWith(parkingSession.parkingSession.vehicleRegistrationNumber).waitForResult().valueOrNull
    if (vehicle == null) {
        val vehicleNotFound = PRPParkingStartError.vehicleNotFound
        vehicleNotFound.isHandled = false
        vehicleNotFound.errorMessage = AppContext.get().getString(R.string.could_not_find_vehicle)
        return error(vehicleNotFound)
    }
    val vehicleId = vehicle.id
    val areaId2 = parkingSession.parkingSession.areaId()
    // The product's window comes from the price calculation, so the new parking spans the same
    // start and end as the quoted price.
    val startTime = parkingPrice.parkingPriceCalculation.startTime()
    val endTime = parkingPrice.parkingPriceCalculation.endTime()
    val parkingProduct = ParkingProduct(id = areaId2, startTime = startTime, endTime = endTime, parkingProductPrice = parkingPrice, vehicle = Vehicle(vehicleId), didUseFreeMinutes = freeParkingTime)
    // MobilePay and gift cards are refused; other OK cards and payment cards reuse the session's
    // paymentIdentification, with the remaining fields left empty or null.
    val paymentAuthorization = when (paymentMethod) {
        is PaymentMethodType.MobilePay -> {
            val notSupported = PRPParkingStartError.paymentMethodNotSupported
            notSupported.isHandled = false
            notSupported.errorMessage = AppContext.get()
                .getString(R.string.parking_cannot_be_started_with_mp_from_notification_open_app)
            return error(notSupported)
        }
        is PaymentMethodType.OKCard -> {
            when (paymentMethod.okCardType) {
                is OKCardType.Business,
                is OKCardType.Consumer,
                is OKCardType.Digital,
                is OKCardType.Truck -> PaymentAuthorization.OKCard(parkingSession.parkingSession.paymentIdentification, "", paymentMethod.okCardType, "", null, null, null, null)
                is OKCardType.Giftcard,
                is OKCardType.GiftcardWash -> {
                    val notSupported = PRPParkingStartError.paymentMethodNotSupported
                    notSupported.isHandled = false
                    notSupported.errorMessage = AppContext.get()
                        .getString(R.string.gift_cards_cannot_be_used_for_parking)
                    return error(notSupported)
                }
            }
        }
        is PaymentMethodType.PaymentCard -> {
            PaymentAuthorization.PaymentCard(parkingSession.parkingSession.paymentIdentification, "", paymentMethod.paymentCardType, "", null, null, null)
        }
    }
    // The stored vehicle coordinates may be null; they are passed on through vd.a and vd.e to the
    // start component.
    val location = vd.a(
        parkingSession.parkingSession.vehicleLocation()?.latitude,
        parkingSession.parkingSession.vehicleLocation()?.longitude
    )
    // pickerHost supplies the start request, tracking provider, error handler, camera request and
    // flow type components.
    val startDependencies = pickerHost as ParkingStartComponent2
    // This component completes with an error at once, so the start goes ahead without user
    // coordinates.
    val userLocation = PRPUserLocationComponent()
    // A fresh start component is built on each call, and its areas invalidation reuses the same
    // areas delegate as the free-minutes lookup.
    val startResult = ParkingStartComponent(userLocationComponent = userLocation,
        vehicleLocation = vd.e(location?.latitude, location?.longitude),
        parkingStartRequestComponent = startDependencies.startRequestComponent,
        pspParkingStartRequestComponent = PspParkingEntryPoint.entry.pspParkingStartRequestComp(),
        parkingTrackingProvider = startDependencies.parkingTrackingPovider,
        errorHandler = startDependencies.errorHandler as ErrorHandlerComponent,
        parkingAreasInvalidationComponent = ParkingAreasInvalidationComponent(freeMinutesComponent.delegate as ParkingAreasComponentProtocol),
        parkingSessionsRefreshComponent = ParkingComponents.createSessionsRefresh(),
        cameraParkingStartRequestComponent = startDependencies.cameraParkingStartRequestComponent,
        parkingAreaFlowTypeProvider = startDependencies.parkingAreaFlowTypeProvider
    ).start(parkingProduct, paymentAuthorization).waitForResult()
    // On success the restart is first reported to parking tracking with the purchase token,
    // payment method and price, and then the session is returned.
    return when (startResult) {
        is Result.Success -> {
            (parkingTracking as ParkingTrackingProviderInterface).trackParkingRestarted(
                startResult.value.parkingSession.parkingSession.purchaseToken,
                paymentMethod,
                startResult.valueOrNull?.parkingSession?.parkingSession?.price
            )
            success(
                startResult.value.parkingSession
            )
        }
        is Result.Error -> {
            // A new wrapper is made for each failure and copies isHandled, code and message from
            // the TransactionError, so callers see the start's own outcome.
            val transactionError = PRPParkingStartError.transactionError(startResult.error)
            transactionError.isHandled = startResult.error.isHandled
            transactionError.code = startResult.error.code
            transactionError.errorMessage = startResult.error.message
            error(transactionError)
        }
        else -> error(
            PRPParkingStartError.unknown
        )
    }
}
