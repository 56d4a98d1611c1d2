package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.VehicleProviderProtocol

class VehicleProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val vehicleProviderViewControllerCreator: VehicleProviderViewControllerCreatorInterface,
) : NavigationComponent(navigationPresenterCreator), VehicleProviderProtocol {

    /**
     * Returns at once; the step lookup runs later on the main executor and relays each vehicle as
     * a notification.
     */
    override fun observeVehicle(): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                // If no step with this identifier is found, nothing is forwarded and the promise
                // stays silent.
                val navTarget =
                    navigationPresenterCreator.createPresenter()
                        .controllerFor(
                            vehicleProviderViewControllerCreator.vehicleEntityViewController().navigationIdentifier)
                        as VehicleProviderNavigationStepInterface?
                // Forwards every vehicle update of the navigation step to the returned promise
                navTarget?.observeVehicle()?.onNotification(dispatcher) { vehicle -> promise.notify(vehicle) }
            }
        }
        return promise
    }

    /**
     * Does not navigate. With no matching step present, the promise never settles. Values and
     * errors are relayed on dispatcher.
     */
    override fun vehicle(): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute {
                val navTarget =
                    navigationPresenterCreator.createPresenter()
                        .controllerFor(
                            vehicleProviderViewControllerCreator.vehicleEntityViewController().navigationIdentifier)
                        as VehicleProviderNavigationStepInterface?
                navTarget?.vehicle()
                    ?.onValue({ vehicle -> promise.returnValue(vehicle as Vehicle) }, dispatcher)
                    ?.onError({ error -> promise.returnError(error) }, dispatcher)
            }
        }
        return promise
    }
}
