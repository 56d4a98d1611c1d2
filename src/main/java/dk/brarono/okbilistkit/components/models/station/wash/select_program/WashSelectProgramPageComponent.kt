/*
 * Works out what a wash program selection page may show and passes through the other calls that
 * page makes. velteTecSubscriptionAndVehicleInfo runs in an async block and settles one Promise
 * with a WashSelectProgramState. If a vehicle is already selected, it matches against that
 * vehicle. If not, it first fetches the user's vehicles. The private helpers each write at most
 * one result into that shared promise and return straight after, so later fallbacks never
 * overwrite an earlier answer.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import app.bindings.AppContext
import app.common.ObserverKey
import definitions.TransactionError

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface
import dk.brarono.okbilistkit.components.models.free_wash.WashSelectProgramCustomizedDataComponentProtocol
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.station.wash.select_program.WashSelectProgramState.Allow
import dk.brarono.okbilistkit.components.models.station.wash.select_program.WashSelectProgramState.Data
import dk.brarono.okbilistkit.components.models.station.wash.select_program.WashSelectProgramState.Disallow
import dk.brarono.okbilistkit.components.models.vehicles.VehicleResolverComponentProtocol
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

import torsaria.flowcomponents.Vehicle as TKVehicle

import collections.CollectionUtils as ListUtils2

/**
 * Apart from velteTecSubscriptionAndVehicleInfo, every method passes its call straight to one of
 * the injected components.
 */
class WashSelectProgramPageComponent(
        private val vehiclesComponent: VehiclesComponentInterface,
        private val vehicleResolverComponent: VehicleResolverComponentProtocol,
        private val preferredPaymentMethodsComponent: PreferredPaymentMethodComponentInterface,
        private val washSelectProgramCustomizedDataComponent: WashSelectProgramCustomizedDataComponentProtocol,
        private val recommendedPaymentMethodsComponent: RecommendedPaymentMethodsComponentInterface
) : Component(), WashSelectProgramPageComponentProtocol {

    /**
     * Subscriptions form the outer loop, so their order sets priority. For example, subscriptions
     * [S1 available for AB123, S2 available for CD456] and vehicles [CD456, AB123] give (AB123,
     * S1). Only available subscriptions can match. The labelled break leaves both loops at the
     * first hit.
     */
    private fun firstMatchingVehicleAndSubscription(
            velteTecSubscriptionProducts: List<VelteTecSubscriptionProduct>,
            vehicles: List<Vehicle>
    ): Pair<Vehicle, VelteTecSubscriptionProduct>? {
        var pickedVehicle: Vehicle? = null
        var pickedSubscription: VelteTecSubscriptionProduct? = null

        loop@ for (subscription in velteTecSubscriptionProducts) {
            for (vehicle in vehicles) {
                if (subscription.availability == VelteTecSubscriptionProduct.Availability.available &&
                        vehicle.registrationNumber == subscription.vehicleRegistrationNumber) {
                    pickedVehicle = vehicle
                    pickedSubscription = subscription
                    break@loop
                }
            }
        }

        return if (pickedVehicle != null && pickedSubscription != null) {
            Pair(pickedVehicle, pickedSubscription)
        } else {
            null
        }
    }

    /**
     * Tries three steps in turn. First a vehicle with an available subscription, giving full
     * vehicle info. Then any available subscription, giving limited info built from its
     * registration number. Then the first subscription whatever its availability. With an empty
     * list nothing is returned, but the caller already answers Disallow for that case.
     */
    private fun handleNoSelectedVehicle(
            velteTecSubsriptionProducts: List<VelteTecSubscriptionProduct>,
            vehicles: List<Vehicle>,
            response: Promise<Any, Throwable, Any?>
    ) {
        firstMatchingVehicleAndSubscription(velteTecSubsriptionProducts, vehicles)?.let {
            response.returnValue(
                    Allow(
                            Data(
                                    VehicleInfo.Full(it.first),
                                    it.second
                            )
                    )
            )
            // Returns from handleNoSelectedVehicle itself, not only from the let block, so the
            // fallbacks below are skipped.
            return
        }

        // No vehicle matches a subscription, pick first with free wash available
        val subscription = velteTecSubsriptionProducts.firstOrNull {
            it.availability == VelteTecSubscriptionProduct.Availability.available
        }
        if (subscription != null) {
            response.returnValue(Allow(Data(VehicleInfo.Limited(subscription.vehicleRegistrationNumber), subscription)))
            return
        }

        // Otherwise fall back to a subscription from the list, if there is one
        ListUtils2.firstOrNull(velteTecSubsriptionProducts)?.let {
            response.returnValue(Allow(Data(VehicleInfo.Limited(it.vehicleRegistrationNumber), it)))
        }
    }

    /**
     * Matches on registration number alone and ignores availability. With no match, it still
     * allows the page but shows a localized text in place of a registration number and no
     * subscription.
     */
    private fun handleSelectedVehicle(
            velteTecSubsriptionProducts: List<VelteTecSubscriptionProduct>,
            vehicle: Vehicle,
            response: Promise<Any, Throwable, Any?>
    ) {
        val subscription = velteTecSubsriptionProducts.firstOrNull {
            it.vehicleRegistrationNumber == vehicle.registrationNumber
        }

        if (subscription != null) {
            response.returnValue(Allow(Data(VehicleInfo.Full(vehicle), subscription)))
            return
        }

        response.returnValue(
                Allow(
                        Data(
                                VehicleInfo.Limited(AppContext.get().getString(R.string.FREE_WASH_VEHICLE_WITHOUT_FREE_WASH)),
                                null
                        )
                )
        )
    }

    override fun velteTecSubscriptionAndVehicleInfo(
        velteTecSubscriptionProducts: List<VelteTecSubscriptionProduct>,
        selectedVehicle: Vehicle?
    ): Promise<Any, Throwable, Any?> {
        // Settled exactly once by one of the branches below, so callers can hold it before the
        // async work ends.
        val result = Promise<Any, Throwable, Any?>()

        async {
            // An empty subscription list is settled here, so the helpers never see an empty list.
            if (velteTecSubscriptionProducts.isEmpty()) {
                result.returnValue(Disallow)
            } else if (selectedVehicle != null) {
                handleSelectedVehicle(velteTecSubscriptionProducts, selectedVehicle, result)
            } else {
                val vehiclesPromise = vehiclesComponent.vehicles()

                val carwashResult = vehiclesPromise.waitForResult()
                // If fetching vehicles yields no value, an empty list is used, and only the
                // subscription-only fallbacks in handleNoSelectedVehicle can then apply.
                handleNoSelectedVehicle(velteTecSubscriptionProducts, carwashResult.valueOrNull ?: emptyList(), result)
            }
        }

        return result
    }

    override fun hasPaymentMethodsToRecommendForWash(
        currentPaymentMethod: PaymentMethod?,
        velteTecSubscriptionAvailable: Boolean
    ): Promise<Any, Throwable, Any?> = recommendedPaymentMethodsComponent
            .hasPaymentMethodsToRecommendForWash(currentPaymentMethod, velteTecSubscriptionAvailable) as Promise<Any, Throwable, Any?>

    override fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, Any?> = preferredPaymentMethodsComponent
            .observePreferredPaymentMethod(key)

    override fun resolveVehicle(selectedVehicle: TKVehicle?): Promise<Any, Throwable, Any?> = vehicleResolverComponent
            .resolveVehicle(selectedVehicle) as Promise<Any, Throwable, Any?>

    /**
     * Removes the observer that observePreferredPaymentMethod registered under the same key. The
     * removal runs asynchronously, so it may finish after this method returns.
     */
    override fun stopObserving(key: ObserverKey) {
        async {
            preferredPaymentMethodsComponent.removeObserver(key)
        }
    }

    override fun washProducts(
        stationId: Int,
        carwashId: Int,
        selectedPaymentToken: String,
        transactionError: TransactionError?
    ): Promise<Any, Throwable, Any?> = washSelectProgramCustomizedDataComponent.washProducts(
            stationId,
            carwashId,
            selectedPaymentToken,
            transactionError
    ) as Promise<Any, Throwable, Any?>
}
