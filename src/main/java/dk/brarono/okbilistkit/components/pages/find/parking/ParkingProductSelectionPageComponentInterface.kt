/*
 * Declares what the parking product selection page can ask for: camera parking prices, vehicle and
 * payment observers, area, vehicle and payment method lookups, and suggested durations. Each
 * observe call pairs with a stop call that takes the same `ObserverKey`. Lookups return a
 * `Promise` with a typed error, while `cameraParkingPricing` is a suspend call returning
 * `Result2`.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.model.vehicles.AddVehicleProviderError
import dk.brarono.okdevicekit.model.vehicles.VehiclesLookupError
import dk.brarono.parkingkit.components.areas.ParkingAreasLookupError
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice
import app.common.ObserverKey

interface ParkingProductSelectionPageComponentInterface {
    suspend fun cameraParkingPricing(areaId: String): Result2<List<LPRParkingPrice>, Exception>

    /**
     * The third type parameter is the notification type, so the vehicle count arrives as
     * notifications rather than as the promise's value.
     */
    fun observeNumberOfVehicles(key: ObserverKey): Promise<Unit, Throwable, Int>
    fun stopObservingNumberOfVehicles(key: ObserverKey)

    fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, PreferredPaymentMethodStatus>
    fun stopObservingPreferredPaymentMethod(key: ObserverKey)

    fun parkingAreaWithId(id: String): Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?>

    /**
     * A null value means that no preferred vehicle is set, which is distinct from an error.
     */
    fun preferredVehicle(): Promise<Vehicle?, VehiclesLookupError, Any?>
    fun setPreferredVehicle(vehicle: Vehicle)
    fun vehicleWith(registrationNumber: String): Promise<Vehicle, VehiclesLookupError, Any?>

    fun paymentMethodWith(token: String): Promise<PaymentMethod?, RegisteredPaymentMethodError, Any?>

    /**
     * Lists only durations longer than the given minimum. The error type is `Nothing`, so the
     * promise cannot fail.
     */
    fun suggestedParkingDurations(minEndDurationMinutes: Int): Promise<List<SuggestedParkingDuration>, Nothing, Any?>
    fun suggestedParkingExtendDurations(minEndDurationMinutes: Int): Promise<List<SuggestedParkingDuration>, Nothing, Any?>

    fun addVehicle(): Promise<Vehicle, AddVehicleProviderError, Any?>
}
