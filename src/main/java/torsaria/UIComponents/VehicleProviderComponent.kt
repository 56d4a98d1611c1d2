/*
 * Serves vehicle requests by finding an already registered navigation controller and relaying its
 * answers. Each public method creates a promise, schedules a companion helper on ComponentKit's
 * main executor from inside async, and returns the promise at once. The helpers look up the
 * controller by the navigation identifier of the step the view controller creator supplies, then
 * forward its value, error or notifications through the component's dispatcher.
 */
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
     * Unlike vehicle(), results arrive as notifications, so one promise can carry several vehicles
     * over time.
     */
    override fun observeVehicle(): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute { runObserveVehicleOnMain(this@VehicleProviderComponent, promise) }
        }
        return promise
    }

    override fun vehicle(): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute { runVehicleOnMain(this@VehicleProviderComponent, promise) }
        }
        return promise
    }

    companion object {
        /**
         * Settles the promise once; when no controller is registered under that identifier, the
         * nullable cast gives null and no callbacks are attached.
         */
        fun runVehicleOnMain(component: VehicleProviderComponent, promise: Promise<Vehicle, Throwable, Any?>) {
            val navTarget =
                component.navigationPresenterCreator.createPresenter()
                    .controllerFor(
                        component.vehicleProviderViewControllerCreator.vehicleEntityViewController().navigationIdentifier)
                    as VehicleProviderNavigationStepInterface?
            navTarget?.vehicle()
                ?.onValue({ vehicle -> promise.returnValue(vehicle as Vehicle) }, component.dispatcher)
                ?.onError({ error -> promise.returnError(error) }, component.dispatcher)
        }

        /**
         * Uses the same lookup as runVehicleOnMain, so a null lookup likewise attaches nothing.
         */
        fun runObserveVehicleOnMain(component: VehicleProviderComponent, promise: Promise<Vehicle, Throwable, Any?>) {
            val navTarget =
                component.navigationPresenterCreator.createPresenter()
                    .controllerFor(
                        component.vehicleProviderViewControllerCreator.vehicleEntityViewController().navigationIdentifier)
                    as VehicleProviderNavigationStepInterface?
            // Forwards every vehicle update of the navigation step to the returned promise
            navTarget?.observeVehicle()?.onNotification(component.dispatcher) { vehicle -> promise.notify(vehicle) }
        }
    }
}
