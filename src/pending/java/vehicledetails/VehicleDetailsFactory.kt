/*
 * Works as a function that turns the holder object passed in into a view model for one vehicle.
 * The type fixed at construction picks the branch. Each branch casts the argument to the holder it
 * expects, reaches the app component through that holder's parent, and casts each provider's
 * result to the dependency it needs.
 */
package vehicledetails

import app.composables2.VehicleDeleteViewModel
import app.di2.FragmentServiceHolder
import app.di2.ProviderHolderThree
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher
import resources.ResourceProvider

// Type 0 builds the vehicle details view model, any other type the vehicle delete view model
class VehicleDetailsFactory(private val type: Int, private val vehicle: Vehicle) : (Any?) -> Any {

    /**
     * The argument is untyped, so a holder of the wrong class for the type fails its cast with a
     * ClassCastException.
     */
    override fun invoke(it: Any?): Any =
        when (type) {
            0 -> {
                val factory = it as ProviderHolderThree
                val component = factory.parentComponent.appComponent
                // Arguments follow the constructor's order, and the IO dispatcher becomes the
                // dispatcher its agreement loads run on.
                VehicleDetailsViewModel(
                    vehicle,
                    component.cameraParkingComponentProvider.get() as CameraParkingComponent,
                    component.cameraParkingMicroOnboardingLauncherProvider.get() as CameraParkingMicroOnboardingLauncher,
                    component.resourceProviderProvider.get() as ResourceProvider,
                    component.registeredPaymentMethodComponentProvider.get() as RegisteredPaymentMethodComponentInterface,
                    component.getIoDispatcher()
                )
            }
            else -> {
                // Any type but 0, including unexpected values, needs a FragmentServiceHolder here.
                val factory = it as FragmentServiceHolder
                val component = factory.parentComponent.appComponent
                // Shares the vehicle, resources, IO dispatcher and camera parking component with
                // type 0, and adds vehicle editing.
                VehicleDeleteViewModel(
                    vehicle,
                    component.resourceProviderProvider.get() as ResourceProvider,
                    component.getIoDispatcher(),
                    component.editVehicleComponentProvider.get() as EditVehicleComponentInterface,
                    component.cameraParkingComponentProvider.get() as CameraParkingComponent
                )
            }
        }
}
