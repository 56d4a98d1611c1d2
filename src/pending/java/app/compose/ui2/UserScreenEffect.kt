/*
 * Runs one suspending side effect for the user screen, selected by kind. Kind 0 collects a station
 * flow into the services visual state, and kind 1 collects the user flow through a FlowOperator.
 * Kind 2 waits for the add-vehicle result, and any other kind calls loadOkOverviewsOncePer on the
 * services delegate.
 */
package app.compose.ui2

import app.car.EventCollector
import app.evcharging.home.ChargingStationLambda
import app.adapters.FlowOperator
import app.payment.coroutines.MultiStepSuspendLambda
import app.state3.SubscriptionPromotionsModel
import statecontainers.FlowUtils
import statecontainers.SafeFlow

class UserScreenEffect(private val kind: Int, private val viewModel: UserViewModel) {

    suspend fun run() {
        when (kind) {
            0 -> {

                // The cast throws ClassCastException if the delegate is not a
                // SubscriptionPromotionsModel.
                val servicesModel = viewModel.userOkServicesDelegate as SubscriptionPromotionsModel
                val visualState = servicesModel.collectVisualState
                val scopeProvider = visualState.scopeProvider
                val stationBlock = ChargingStationLambda(
                    scopeProvider,
                    null,
                )

                val collector = EventCollector(visualState, 3)
                val stationFlow = SafeFlow(stationBlock)

                // The station flow is moved onto scopeProvider.dispatcher before collection, and
                // this call suspends until collection ends or the coroutine is cancelled.
                FlowUtils.flowOn(stationFlow, scopeProvider.dispatcher).collect(collector)
                return
            }

            1 -> {

                val userFlow = FlowOperator(viewModel.userComponent.getUserFlow(), 15)
                val collectBlock = MultiStepSuspendLambda(viewModel, null, 5)
                FlowUtils.collectWith(userFlow, collectBlock)
            }

            2 -> {
                val promise = viewModel.oKPurchasesContent.addVehicle()
                promise.waitForResult()
                return
            }

            else -> {
                val servicesModel = viewModel.userOkServicesDelegate as SubscriptionPromotionsModel
                servicesModel.loadOkOverviewsOncePer()
            }
        }
    }
}
