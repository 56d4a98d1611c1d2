/*
 * Asks the user for the initial product's start time by pushing a view controller and relaying
 * that screen's promise to the caller. startTimeFor creates an empty promise and schedules work
 * that switches to the main executor. That work creates a presenter and pushes the step built by
 * the injected creator. It then calls the same protocol method on that step and forwards its
 * notifications, value and error through the dispatcher.
 */
package dk.brarono.okbilistkit.components.models.parking

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductProviderProtocol
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProductStartTimeDecision

class ParkingProductInitialProductProviderComponent(
  navigationPresenterCreator: NavigationPresenterCreator,
  private val parkingProductInitialProductProviderViewControllerCreator: ParkingProductInitialProductProviderViewControllerCreatorInterface
) : NavigationComponent(navigationPresenterCreator),
  ParkingProductInitialProductProviderProtocol {
  override fun startTimeFor(parkingAreaId: String, freeMinutes: Int): Promise<ParkingProductInitialProductStartTimeDecision, Throwable, Any?> {
    // This promise is handed back to the caller and is settled only by the pushed step's results.
    val promise = Promise<ParkingProductInitialProductStartTimeDecision, Throwable, Any?>()
    async {
      // Push the view controller on the main thread and forward its results to the returned promise
      ComponentKit.getMainExecutor()
        .execute {
          // A new presenter is created on every call, and push returns the controller typed as the
          // navigation step.
          navigationPresenterCreator.createPresenter().
          push<ParkingProductInitialProductProviderNavigationStepInterface>(
              parkingProductInitialProductProviderViewControllerCreator.ParkingProductInitialProductProviderViewController()
            )
            .startTimeFor(parkingAreaId, freeMinutes)
            .onNotification(dispatcher) { v -> promise.notify(v) }
            .onValue({ v -> promise.returnValue(v) }, dispatcher)
            .onError({ v -> promise.returnError(v) }, dispatcher)
        }
    }
    // Returned without waiting for the scheduled work.
    return promise
  }
}
