/*
 * Defines the callbacks the products screen hands out as plain (Any?) -> Any? functions, each
 * closing over the same view model. ProductSelected completes the pending product promise with the
 * chosen product, and LoadChargingStation starts a charging station load.
 * AppAtStationStatusChecker turns an arrival status into an at-station state and, when that state
 * changes, refreshes the sections, subtitle and header. Every invoke returns Unit.
 */
package products

import app.logging2.Logger2.AutoStartLogger
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.entities.station.AtStationState
import kotlinx.coroutines.launch
import torsaria.definitions.StationProduct
import torsaria.definitions.StationProductSelection

internal sealed class PurchaseFlowCallback(
    val component: ProductsNavigationStepViewModel,
) : (Any?) -> Any? {

    class ProductSelected(
        component: ProductsNavigationStepViewModel,
    ) : PurchaseFlowCallback(component) {
        override fun invoke(p1: Any?): Any? {
            // The cast throws ClassCastException if a caller passes anything other than a
            // StationProduct.
            val product = p1 as StationProduct
            val productSelection = StationProductSelection(
                product,
                null,
            )
            // The promise is completed in a coroutine on the app scope, so invoke returns before
            // the value is delivered; if no promise is pending, the safe call does nothing.
            component.appCoroutineScopeProvider.scope
                .launch {
                    component.productPromise?.returnValue(productSelection)
                }
            return Unit
        }
    }


    class LoadChargingStation(
        component: ProductsNavigationStepViewModel,
    ) : PurchaseFlowCallback(component) {
        override fun invoke(p1: Any?): Any? {
            (component as ProductsNavigationStepViewModel).loadChargingStation()
            return Unit
        }
    }

    class AppAtStationStatusChecker(
        component: ProductsNavigationStepViewModel,
    ) : PurchaseFlowCallback(component) {
        override fun invoke(p1: Any?): Any? {
            val newStatus = p1 as ProductArrivalStatus
            AutoStartLogger.verbose("StationPurchaseFlowCreatorComponent newStatus=$newStatus")
            val station = component.station
            // Statuses are matched by station id: a mega station matches if it contains the id,
            // the multiple-station variants match if any listed station has it, and every other
            // status counts as not at the station. For example, atMultipleStations with ids 4 and
            // 7 while this station is 7 gives atStation.
            val isAtStation: Boolean = when (newStatus) {
                is ProductArrivalStatus.atStation -> newStatus.station.id == station.id
                is ProductArrivalStatus.atMegaStation -> newStatus.station.containsId(station.id)
                is ProductArrivalStatus.atMultipleStations -> newStatus.stations.any { it.id == station.id }
                is ProductArrivalStatus.atMultipleLocations -> newStatus.stations.any { it.id == station.id }
                else -> false
            }
            val newState = if (isAtStation) {
                AtStationState.atStation
            } else {
                AtStationState.notAtStation
            }
            // The refresh runs only on a real change, so repeated identical statuses do no extra
            // work. The new state is stored before updateProductSections runs.
            if (component.atStationStateValue != newState) {
                component.atStationStateValue = newState
                component.updateProductSections(
                    newState,
                    component.productSectionsValue,
                    component.evIdentifier != null,
                )
                // The subtitle is visible only while the user is not at the station.
                component.subtitleVisible.set(newState == AtStationState.notAtStation)
                component.updateDaldaTraHeader()
            }

            return Unit
        }
    }
}
