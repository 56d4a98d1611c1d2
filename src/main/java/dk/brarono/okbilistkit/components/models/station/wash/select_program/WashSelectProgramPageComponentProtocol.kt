/*
 * Declares the calls a wash program selection page makes. These include watching and unwatching
 * the preferred payment method, resolving a vehicle, checking payment method recommendations,
 * loading wash products and deciding subscription and vehicle display. Every method except
 * stopObserving answers through a Promise with untyped value and progress.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import app.common.ObserverKey
import definitions.TransactionError

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct

import torsaria.flowcomponents.Vehicle as TKVehicle

interface WashSelectProgramPageComponentProtocol {

    /**
     * The key identifies the registration, and passing the same key to stopObserving ends it.
     */
    fun observePreferredPaymentMethod(key: ObserverKey): Promise<Any, Throwable, Any?>

    fun resolveVehicle(selectedVehicle: TKVehicle?): Promise<Any, Throwable, Any?>

    fun hasPaymentMethodsToRecommendForWash(
        currentPaymentMethod: PaymentMethod?,
        velteTecSubscriptionAvailable: Boolean
    ): Promise<Any, Throwable, Any?>

    fun washProducts(stationId: Int, carwashId: Int, paymentToken: String, transactionError: TransactionError?): Promise<Any, Throwable, Any?>

    /**
     * Settles with a WashSelectProgramState, Disallow or Allow.
     */
    fun velteTecSubscriptionAndVehicleInfo(
        velteTecSubscriptionProducts: List<VelteTecSubscriptionProduct>,
        selectedVehicle: Vehicle?
    ): Promise<Any, Throwable, Any?>

    fun stopObserving(key: ObserverKey)
}
