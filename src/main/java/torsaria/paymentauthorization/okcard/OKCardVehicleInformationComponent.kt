/*
 * Collects a vehicle registration and an odometer reading before an OK card payment is authorized.
 * odometerAndVehicle creates a promise, and inside its async block picks a path from the product
 * type and the session's VehicleInformationType. It hands that same promise to one private acquire
 * method, which settles it. Each path first tells the PIN provider either to proceed or to verify
 * the PIN. A null provider result resets provider state and rejects the promise with a cancelled
 * error; a success notifies the provider and usually stores the chosen vehicle as the next
 * suggestion.
 */
package torsaria.paymentauthorization.okcard

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentAuthorizationError
import torsaria.definitions.ProductType
import torsaria.definitions.PurchaseProduct
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleInformationProviderInterface
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderInterface
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle
import torsaria.paymentauthorization.okcard.providers.PinProceedProviderProtocol

/**
 * Delegates the logic of acquiring odometer values, vehicle values and/or vehicle and odometer values
 * to a reusable component.
 *
 * The logic of the [odometerAndVehicle] method is based on a session [OkCardAuth.VehicleInformationType]
 * with details on how an odometer reading and vehicle registration number is to be acquired, the
 * individual vehicle config (if any) and the product type for which the values are requested.
 */
internal class OKCardVehicleInformationComponent(
        private val vehicleInformationProvider: OKCardVehicleInformationProviderInterface,
        private val vehicleProvider: OKCardVehicleProviderInterface,
        internal val pinProceedProvider: PinProceedProviderProtocol) :
        Component(), OKCardVehicleInformationComponentProtocol {

    /**
     * Determines how to acquire the vehicle and odometer values based on the product type.
     */
    override fun <ID> odometerAndVehicle(product: PurchaseProduct<ID>,
                                         vehicleInformation: OkCardAuth.VehicleInformationType): Promise<OdometerAndVehicle, Throwable, Any?> =
            Promise<OdometerAndVehicle, Throwable, Any?>().apply {
                // The promise is returned at once and settled later from this block, either here
                // or by the acquire method that receives it as `this`.
                async {
                    when (product.type) {
                        is ProductType.fuel, is ProductType.truckDiesel,
                        is ProductType.wash, is ProductType.evCharging -> when(vehicleInformation) {
                            is OkCardAuth.VehicleInformationType.vehicle -> acquireVehicleFromList(product.type, this)
                            is OkCardAuth.VehicleInformationType.values -> when (vehicleInformation.valueTypes) {
                                // A `values` session asks for typed-in values rather than a pick
                                // from the vehicle list, and the value type picks the prompt.
                                OkCardAuth.VehicleInformationType.ValueTypes.vehicle -> acquireVehicleValue(product.type, this)
                                OkCardAuth.VehicleInformationType.ValueTypes.odometer -> acquireOdometerValue(product.type, this)
                                OkCardAuth.VehicleInformationType.ValueTypes.vehicleAndOdometer -> acquireVehicleAndOdometerValues(product.type, this)
                            }
                            is OkCardAuth.VehicleInformationType.none -> {
                                // With no vehicle information required, the flow skips every
                                // prompt, goes straight to PIN verification and resolves with both
                                // values null.
                                pinProceedProvider.verifyingPin()
                                returnValue(OdometerAndVehicle(odometer = null, vehicle = null))
                            }
                        }
                        is ProductType.parking -> {
                            // Parking never needs vehicle data, whatever the session type, so it
                            // resolves with both values null after switching to PIN verification.
                            pinProceedProvider.verifyingPin()
                            returnValue(OdometerAndVehicle(odometer = null, vehicle = null))
                        }
                    }
                }
            }

    /* LOGIC *************************************************************************************/

    /**
     * Acquires an odometer value for the given [product type][ProductType].
     *
     * @param productType The product type.
     */
    private suspend fun acquireOdometerValue(productType: ProductType, response: Promise<OdometerAndVehicle, Throwable, Any?>) {
        // Only fuel, truck diesel and EV charging ask for an odometer; wash and parking resolve
        // empty under an odometer-only session.
        when(productType) {
            is ProductType.fuel, is ProductType.truckDiesel, is ProductType.evCharging -> {
                pinProceedProvider.proceeding()

                // The call suspends until the provider's promise settles. A failed promise and a
                // null value both come back as null and are treated as the user cancelling.
                val odometerValue = vehicleInformationProvider.odometer(productType).waitForResult().valueOrNull as Int?

                if (odometerValue == null) {
                    // Provider state is reset before rejecting, so a later attempt starts from a
                    // clean prompt.
                    vehicleInformationProvider.resetVehicleAndOdometer()
                    response.returnError(
                            PaymentAuthorizationError.cancelled().apply {
                                isHandled = true
                            }
                    )
                    return
                }

                // The provider is told that values arrived before the promise resolves, so it sees
                // this before any listener of the promise runs.
                vehicleInformationProvider.vehicleAndOdometerValuesReceived()
                response.returnValue(OdometerAndVehicle(odometer = odometerValue, vehicle = null))
            }
            is ProductType.wash, is ProductType.parking -> {
                pinProceedProvider.verifyingPin()
                response.returnValue(OdometerAndVehicle(odometer = null, vehicle = null))
            }
        }
    }

    /**
     * Acquires a vehicle value for the given [product type][ProductType].
     *
     * @param productType The product type.
     */
    private suspend fun acquireVehicleValue(productType: ProductType, response: Promise<OdometerAndVehicle, Throwable, Any?>) {
        pinProceedProvider.proceeding()

        // A failed or empty suggestion lookup gives null, and the vehicle prompt then opens
        // without a preselected vehicle.
        val suggestedVehicle = vehicleProvider.suggestedVehicle().waitForResult().valueOrNull as OKCardVehicleProviderVehicle?
        val vehicleValue = vehicleInformationProvider.vehicle(suggestedVehicle, productType).waitForResult().valueOrNull as String?

        if (vehicleValue == null) {
            vehicleInformationProvider.resetVehicleAndOdometer()
            response.returnError(
                    PaymentAuthorizationError.cancelled().apply {
                        isHandled = false
                    }
            )
            return
        }

        vehicleInformationProvider.vehicleAndOdometerValuesReceived()
        // The entered registration is saved as the suggestion, so the next purchase starts with it
        // preselected.
        vehicleProvider.setSuggestedVehicle(vehicleValue)
        response.returnValue(OdometerAndVehicle(odometer = null, vehicle = vehicleValue))
    }

    /**
     * Acquires a vehicle value and odometer value for the given [product type][ProductType].
     *
     * @param productType The product type.
     */
    private suspend fun acquireVehicleAndOdometerValues(productType: ProductType, response: Promise<OdometerAndVehicle, Throwable, Any?>) {
        when (productType) {
            is ProductType.fuel, is ProductType.truckDiesel, is ProductType.evCharging -> {
                pinProceedProvider.proceeding()

                // The provider returns the registration and the odometer together as one pair. The
                // odometer part may be null, and the result is passed on as it is.
                val suggestedVehicle = vehicleProvider.suggestedVehicle().waitForResult().valueOrNull as OKCardVehicleProviderVehicle?
                val vehicleAndOdometerValue = vehicleInformationProvider.vehicleAndOdometer(suggestedVehicle, productType).waitForResult().valueOrNull as Pair<String, Int?>?

                if (vehicleAndOdometerValue == null) {
                    vehicleInformationProvider.resetVehicleAndOdometer()
                    response.returnError(
                            PaymentAuthorizationError.cancelled().apply {
                                isHandled = true
                            }
                    )
                    return
                }

                val vehicleValue = vehicleAndOdometerValue.first
                vehicleInformationProvider.vehicleAndOdometerValuesReceived()
                vehicleProvider.setSuggestedVehicle(vehicleValue)
                response.returnValue(OdometerAndVehicle(odometer = vehicleAndOdometerValue.second, vehicle = vehicleValue))
            }
            is ProductType.wash -> {
                // A wash needs no odometer, so this value type falls back to the vehicle-only
                // prompt, which settles the promise.
                acquireVehicleValue(productType, response)
            }
            is ProductType.parking -> {
                pinProceedProvider.verifyingPin()
                response.returnValue(OdometerAndVehicle(odometer = null, vehicle = null))
            }
        }
    }

    /**
     * Acquires a vehicle from a list and an associated odometer reading for said vehicle (if required) for
     * the given [product type][ProductType].
     *
     * @param productType The product type.
     */
    private suspend fun acquireVehicleFromList(productType: ProductType, response: Promise<OdometerAndVehicle, Throwable, Any?>) {
        pinProceedProvider.proceeding()

        // A null list means the lookup failed or was cancelled, which rejects the promise. An
        // empty list means the card has no vehicles linked.
        val allVehicles = vehicleProvider.vehicles()
                .waitForResult().valueOrNull as List<OKCardVehicleProviderVehicle>?

        if (allVehicles == null) {
            vehicleInformationProvider.resetVehicleAndOdometer()
            response.returnError(
                    PaymentAuthorizationError.cancelled().apply {
                        isHandled = true
                    }
            )
            return
        }

        // With no linked vehicles there is nothing to choose, so the promise resolves with both
        // values null.
        if (allVehicles.isEmpty()) {
            response.returnValue(OdometerAndVehicle(odometer = null, vehicle = null))
            return
        }

        var suggestedVehicle = vehicleProvider.suggestedVehicle()
                .waitForResult().valueOrNull as OKCardVehicleProviderVehicle?

        // The suggested vehicle is passed on separately, so it is taken out of the list.
        val availableVehicles = allVehicles.toMutableList()
        // Example: vehicles [A, B, C] with suggestion B give index 1, so B is shown separately and
        // the list becomes [A, C]. A suggestion D that is not in the list is dropped to null, and
        // all three vehicles stay.
        if (suggestedVehicle != null) {
            // Vehicles are matched by name only, and the first match is removed.
            val index = allVehicles.indexOfFirst {
                it.name == suggestedVehicle!!.name
            }
            if (index >= 0) {
                availableVehicles.removeAt(index)
            } else {
                suggestedVehicle = null
            }
        }

        // An inner promise gathers the result of the retry loop below. This method suspends on it,
        // so the loop's error ends up here as a null value.
        val vehicleAndOdometer = Promise<Pair<OKCardVehicleProviderVehicle, Int?>, Throwable, Any?>().apply {
            vehicleFromListAndOdometer(productType, availableVehicles, suggestedVehicle, this)
        }.waitForResult().valueOrNull

        if (vehicleAndOdometer == null) {
            // Only the vehicle selection is reset here, unlike the other cancel paths, which reset
            // both the vehicle and the odometer.
            vehicleInformationProvider.resetVehicleSelection()
            response.returnError(
                    PaymentAuthorizationError.cancelled().apply {
                        isHandled = true
                    }
            )
            return
        }

        // Only the vehicle's name goes back to the caller and becomes the new suggestion.
        val vehicle = vehicleAndOdometer.first.name
        val odometer = vehicleAndOdometer.second

        vehicleProvider.setSuggestedVehicle(vehicle)
        response.returnValue(OdometerAndVehicle(odometer = odometer, vehicle = vehicle))
    }

    /**
     * Recursively loops until both a vehicle and an associated odometer reading for said vehicle
     * is acquired.
     *
     * @param vehicles List of vehicles linked to the user.
     * @param suggestedVehicle The suggested vehicle.
     */
    private suspend fun vehicleFromListAndOdometer(productType: ProductType, vehicles: List<OKCardVehicleProviderVehicle>,
                                                   suggestedVehicle: OKCardVehicleProviderVehicle?,
                                                   response: Promise<Pair<OKCardVehicleProviderVehicle, Int?>, Throwable, Any?>) {
        // The same reduced list and the same suggestion are offered on every pass of the loop.
        val vehicle = vehicleInformationProvider.vehicle(vehicles, suggestedVehicle, productType)
                .waitForResult().valueOrNull as OKCardVehicleProviderVehicle?

        if (vehicle == null) {
            response.returnError(
                    PaymentAuthorizationError.cancelled().apply {
                        isHandled = true
                    }
            )
            return
        }

        // The chosen vehicle is passed to the provider together with a flag that is true when it
        // needs no odometer, before any odometer prompt opens.
        vehicleInformationProvider.vehicle(vehicle, !vehicle.odometerRequired)

        // A wash skips the odometer even for a vehicle that requires one.
        if (!vehicle.odometerRequired || productType == ProductType.wash) {
            response.returnValue(Pair(vehicle, null))
            return
        }

        // This uses the overload that takes the chosen vehicle, unlike the product-only odometer
        // prompt used for plain value entry.
        val odometerValue = vehicleInformationProvider.odometer(vehicle, productType)
                .waitForResult().valueOrNull as Int?

        if (odometerValue != null) {
            vehicleInformationProvider.vehicleAndOdometerValuesReceived()

            // Vehicle and associated odometer value received successfully.
            response.returnValue(Pair(vehicle, odometerValue))
            return
        }

        // A missing odometer reading does not cancel the purchase. It clears the selection and
        // starts the vehicle choice again.
        vehicleInformationProvider.resetVehicleSelection()

        // The loop ends only when the user cancels the vehicle choice or enters an odometer value.
        // It does not count its passes.
        vehicleFromListAndOdometer(productType, vehicles, suggestedVehicle, response)
    }

}
