/*
 * Looks up the parking price for a session's vehicle from a start time, and turns any price with a
 * time slot restriction into an error. It first finds the vehicle whose registration number
 * matches the session's. When the session is active, it asks for an extend price by session token.
 * When it is expired, it asks for a new-parking price by area, after ParkingAreaFreeMinutesCheck
 * reports whether the area parks free. Request failures are wrapped as requestError.
 */
package app.parking

import app.bindings.AppContext
import app.factory2.ComponentFactory
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import shape.dk.okbil.extendparkingnotification.components.ParkingAreaFreeMinutesCheck
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingPriceError
import torsaria.definitions.ParkingSessionStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal class PriceLookupLambda(
    private val component: ParkingVehicleComponent,
    private val session: LocalParkingSession,
    private val startTime: Date,
    private val endTime: Date,
) {
    suspend operator fun invoke(): Result<ParkingPrice, PRPParkingPriceError> {
        // A failed vehicles() call yields null here and ends as vehicleNotFound below, the same as
        // finding no matching vehicle.
        val vehicles: List<Vehicle>? = component
            .vehiclesComponent
            .vehicles()
            .waitForResult()
            .valueOrNull

        // The first vehicle with the session's registration number is used; any later duplicates
        // are ignored.
        val vehicle: Vehicle? = vehicles?.firstOrNull {
            it.registrationNumber == session.parkingSession.vehicleRegistrationNumber
        }
        if (vehicle == null) {
            val error = PRPParkingPriceError.vehicleNotFound.apply {
                this.isHandled = false
                this.errorMessage = AppContext.get().getString(R.string.could_not_find_vehicle)
            }
            return component.error(error)
        }
        val priceResult =
            when (session.status) {
                ParkingSessionStatus.active.rawValue -> {
                    ComponentFactory.createParkingExtendPriceRequest(session.parkingSession.token)
                        .price(startTime, vehicle.id)
                        .waitForResult()
                }
                ParkingSessionStatus.expired.rawValue -> {
                    // The check completes areaPromise from inside areaComponent.async; waiting on
                    // it yields true or false for free parking, or null when it fails.
                    val areaPromise = Promise<Boolean, ParkingRequestError, Any?>()
                    component
                        .areaComponent
                        .async(
                            ParkingAreaFreeMinutesCheck(
                                manager = component.areaComponent,
                                promise = areaPromise,
                                area = session.parkingSession.areaId()
                            )
                        )
                    val isFreeParking: Boolean? =
                        areaPromise
                            .waitForResult()
                            .valueOrNull

                    if (isFreeParking == null) {
                        val error = PRPParkingPriceError.parkingAreaNotFound.apply {
                            this.isHandled = false
                            this.errorMessage = AppContext.get().getString(R.string.could_not_find_parking_area)
                        }
                        return component.error(error)
                    } else {
                        ComponentFactory.createParkingPriceRequest(session.parkingSession.areaId(), isFreeParking)
                            .price(startTime, vehicle.id)
                            .waitForResult()
                    }
                }
                else -> Result.error(ParkingRequestError.unknownError())
            }

        return when (priceResult) {
            is Result.Success<*> -> {
                val price = priceResult.value as ParkingPrice
                // Any restriction makes the lookup fail; a price is returned only when
                // timeslotRestriction is null.
                price.timeslotRestriction.let { timeSlot ->
                    if (timeSlot != null) {
                        // The end time gets a 30 minute margin, taken from the endTime field
                        // before the local startTime and endTime strings below shadow the fields.
                        val newEndTime = Calendar.getInstance().apply {
                            time = endTime
                            add(Calendar.MINUTE, 30)
                        }

                        val sdf = SimpleDateFormat("dd.MM.yyyy")
                        val date = sdf.format(timeSlot.startTime)
                        val sd = SimpleDateFormat("HH:mm")
                        val startTime = sd.format(timeSlot.startTime)
                        val endTime = sd.format(timeSlot.endTime)
                        // The answer from nd_2.j only picks which message text is used: the one
                        // that includes the date, or the different-day one without it.
                        val overlappingClickTimes = nd_2.j(timeSlot.startTime, newEndTime.time)

                        val errorMessage =
                            if (overlappingClickTimes)  AppContext.get().getString(R.string.selected_time_overlaps_with_restriction, startTime, endTime, date)
                            else AppContext.get().getString(R.string.selected_time_overlaps_with_restriction_different_day, startTime, endTime)

                        // Example: with endTime 14:00 the margin ends at 14:30; a restriction
                        // starting at 14:45 is after it and recoverable, while one starting at
                        // 14:20 or exactly at 14:30 is non-recoverable.
                        when {
                            timeSlot.startTime.after(newEndTime.time) -> component.error(PRPParkingPriceError.timeslotRestrictionRecoverable(errorMessage))
                            else -> component.error(PRPParkingPriceError.timeslotRestrictionNonRecoverable(errorMessage))
                        }
                    } else {
                        component.success(price)
                    }
                }
            }
            is Result.Error<*> -> {
                // The request error's isHandled, message and code are carried over onto the
                // wrapping requestError.
                val parkingError = priceResult.error as ParkingRequestError
                PRPParkingPriceError.requestError(parkingError)
                    .apply {
                        this.isHandled = parkingError.isHandled
                        this.errorMessage = parkingError.errorMessage
                        this.code = parkingError.code
                    }
                    .let(component::error)
            }
            else -> Result.cancelled()
        }
    }
}
