/*
 * Relays vehicle requests to the confirm step that the navigation presenter currently holds. Each
 * public method returns a new promise at once and schedules work on the main executor inside
 * async. The matching dispatch method then looks up the step by the identifier of the creator's
 * controller and forwards results into that promise on dispatcher. If no step is found, the lookup
 * yields null and the promise is left unsettled.
 */
package torsaria.flowcomponents.parking.confirm

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.VehicleConfirmProviderProtocol

class VehicleConfirmProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    val vehicleConfirmProviderViewControllerCreator: VehicleConfirmProviderViewControllerCreatorInterface
) :
    NavigationComponent(navigationPresenterCreator),
    VehicleConfirmProviderProtocol {
    /**
     * Only notifications are forwarded here, not values or errors from the step's stream.
     */
    fun dispatchObserveVehicle(promise: Promise<Vehicle, Throwable, Any?>) {
        val presenter = navigationPresenterCreator.createPresenter()
        val topPresentedController =
            presenter.controllerFor(
                vehicleConfirmProviderViewControllerCreator.vehicleEntityConfirmViewController().navigationIdentifier
            ) as VehicleConfirmProviderNavigationStepInterface?
        topPresentedController?.observeVehicle()?.onNotification(dispatcher) {
            promise.notify(it)
        }
    }

    fun dispatchVehicle(promise: Promise<Vehicle, Throwable, Any?>) {
        val presenter = navigationPresenterCreator.createPresenter()
        val topPresentedController =
            presenter.controllerFor(
                vehicleConfirmProviderViewControllerCreator.vehicleEntityConfirmViewController().navigationIdentifier
            ) as VehicleConfirmProviderNavigationStepInterface?
        topPresentedController?.vehicle()?.onValue(
            {
                promise.returnValue(it as Vehicle)
            },
            dispatcher
        )?.onError(
            {
                promise.returnError(it)
            },
            dispatcher
        )
    }

    override fun observeVehicle(): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        // The promise is returned before the main executor runs dispatchObserveVehicle, so callers
        // must wait on it.
        async {
            ComponentKit.getMainExecutor().execute {
                dispatchObserveVehicle(promise)
            }
        }
        return promise
    }

    override fun vehicle(): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                dispatchVehicle(promise)
            }
        }
        return promise
    }

}
