/*
 * Gives a parking product selection screen one interface over several model components, and adds
 * no state of its own. Most calls are passed straight through. The others reshape results: vehicle
 * notifications become a count, payment notifications are re-typed as a status, and lookups are
 * waited on inside `promiseAsync` so that a missing value becomes either a null success or a
 * `notFound` error. Suggested durations come from lists of minutes in the remote settings,
 * filtered against a minimum and turned into minute or hour values. Observers are tracked by
 * `ObserverKey`, so the key used to start observing must be the one used to stop.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.parkingkit.components.areas.ParkingAreasLookupError
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.model.vehicles.AddVehicleCreatorComponentInterface
import dk.brarono.okdevicekit.model.vehicles.AddVehicleProviderError
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesLookupError
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.components.price.LPRParkingPriceComponent
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice
import app.common.ObserverKey

/**
 * Each constructor dependency is used by one or more members, and only the private duration helper
 * does its own work.
 */
class ParkingProductSelectionPageComponent(
    private val parkingAreasComponent: ParkingAreasComponentProtocol,
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val preferredVehicleComponent: PreferredVehicleComponentInterface,
    private val vehiclesComponent: VehiclesComponentInterface,
    private val appSettingsComponent: AppConfigurationModule,
    private val addVehicleCreatorComponent: AddVehicleCreatorComponentInterface,
    private val lprParkingPriceComponent: LPRParkingPriceComponent
) : Component(), ParkingProductSelectionPageComponentInterface {

    /**
     * Passes the area id straight to the price component and returns its `Result2` as is, so
     * pricing failures reach the caller as an `Exception`.
     */
    override suspend fun cameraParkingPricing(areaId: String): Result2<List<LPRParkingPrice>, Exception> {
        return lprParkingPriceComponent.lprParkingPricing(areaId)
    }

    /**
     * Only the notification channel is remapped: each notification is treated as a list, and its
     * size is forwarded.
     */
    override fun observeNumberOfVehicles(key: ObserverKey): Promise<Unit, Throwable, Int> {
        return vehiclesComponent.observeVehicles(key).mapNotification { vehicles ->
            (vehicles as List<*>).size
        }
    }

    /**
     * Ends the observation that `observeNumberOfVehicles` began under the same key.
     */
    override fun stopObservingNumberOfVehicles(key: ObserverKey) {
        vehiclesComponent.stopObservingVehicles(key)
    }

    /**
     * The cast re-types each notification without converting it.
     */
    override fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, PreferredPaymentMethodStatus> {
        // The component notifies the preferred payment method's status.
        return preferredPaymentMethodComponent.observePreferredPaymentMethod(key).mapNotification { status ->
            status as PreferredPaymentMethodStatus
        }
    }

    /**
     * Removes the observer that `observePreferredPaymentMethod` registered under this key.
     */
    override fun stopObservingPreferredPaymentMethod(key: ObserverKey) {
        preferredPaymentMethodComponent.removeObserver(key)
    }

    /**
     * Because of generic erasure, this cast is not checked at runtime. It only re-types the
     * promise and does not convert its values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parkingAreaWithId(id: String) =
        parkingAreasComponent.parkingAreaWithId(id) as Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?>

    override fun preferredVehicle(): Promise<Vehicle?, VehiclesLookupError, Any?> {
        // No preferred vehicle is no vehicle, not a failure.
        return promiseAsync {
            // Only `success` is called, so this promise never completes with a
            // `VehiclesLookupError`.
            success(preferredVehicleComponent.preferredVehicle().waitForResult().valueOrNull)
        }
    }

    override fun addVehicle(): Promise<Vehicle, AddVehicleProviderError, Any?> {
        return addVehicleCreatorComponent.addVehicle()
    }

    override fun setPreferredVehicle(vehicle: Vehicle) {
        preferredVehicleComponent.setPreferredVehicle(vehicle)
    }

    override fun vehicleWith(registrationNumber: String): Promise<Vehicle, VehiclesLookupError, Any?> {
        // Waits for the lookup inside the async block; a vehicle that isn't found is the error.
        return promiseAsync {
            val vehicle = vehiclesComponent.vehicleWith(registrationNumber).waitForResult().valueOrNull
            // `VehiclesLookupError.notFound` is the only error this method produces.
            if (vehicle != null) success(vehicle) else error(VehiclesLookupError.notFound)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun paymentMethodWith(token: String): Promise<PaymentMethod?, RegisteredPaymentMethodError, Any?> {
        // The component answers with a PaymentMethod or a RegisteredPaymentMethodError.
        return promiseAsync {
            // The awaited result becomes the promise's result once it is cast to the declared
            // success and error types.
            paymentMethodComponent.paymentMethodWithToken(token).waitForResult() as Result<PaymentMethod?, RegisteredPaymentMethodError>
        }
    }

    override fun suggestedParkingDurations(minEndDurationMinutes: Int): Promise<List<SuggestedParkingDuration>, Nothing, Any?> {
        return promiseAsync {
            // When the settings value is null, the result is an empty list. The error type is
            // `Nothing`, so this promise cannot fail.
            when (val remoteSettings = appSettingsComponent.remoteSettings().waitForResult().valueOrNull) {
                null -> {
                    success(emptyList())
                }
                else -> {
                    success(
                        suggestedParkingDurations(minEndDurationMinutes, remoteSettings.suggestedParkingDurationsMinutes)
                    )
                }
            }
        }
    }

    override fun suggestedParkingExtendDurations(minEndDurationMinutes: Int): Promise<List<SuggestedParkingDuration>, Nothing, Any?> {
        return promiseAsync {
            // Uses the same steps as `suggestedParkingDurations` but reads the extension list from
            // the settings.
            when (val remoteSettings = appSettingsComponent.remoteSettings().waitForResult().valueOrNull) {
                null -> {
                    success(emptyList())
                }
                else -> {
                    success(
                        suggestedParkingDurations(minEndDurationMinutes, remoteSettings.suggestedParkingExtendDurationsMinutes)
                    )
                }
            }
        }
    }

    /**
     * Keeps the input order and any duplicates. For example, with `minEndDurationMinutes` 30 and
     * the list [15, 30, 45, 60, 90], 15 and 30 are dropped, 45 becomes `minute(45)`, 60 becomes
     * `hour(1)` and 90 becomes `hourAndMinute(1, 30)`.
     */
    private fun suggestedParkingDurations(minEndDurationMinutes: Int, suggestedParkingDurationsMinutes: List<Int>): List<SuggestedParkingDuration> {
        val suggestedDurations: MutableList<SuggestedParkingDuration> = mutableListOf()

        suggestedParkingDurationsMinutes.forEach { durationMinutes ->
            val suggestedDuration: SuggestedParkingDuration? = when {
                // The comparison is strict, so a duration equal to the minimum is left out.
                durationMinutes > minEndDurationMinutes -> {
                    when {
                        durationMinutes < 60 -> SuggestedParkingDuration.minute(durationMinutes)
                        else -> {
                            val minutes = durationMinutes % 60
                            // Subtracting the remainder first makes the division exact. For
                            // example, 135 gives minutes 15 and hours (135 − 15) / 60 = 2.
                            val hours = (durationMinutes - minutes) / 60
                            if (minutes == 0) {
                                SuggestedParkingDuration.hour(hours)
                            } else {
                                SuggestedParkingDuration.hourAndMinute(hours, minutes)
                            }
                        }
                    }
                }
                else -> null
            }

            if (suggestedDuration != null) {
                suggestedDurations.add(suggestedDuration)
            }
        }

        return suggestedDurations
    }
}
