package vehicledetails

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.composables2.VehicleDeleteViewModel
import app.di2.AppComponent
import app.wash.api.ServiceLocator
import dispatcher.CoroutineDispatcherHolder
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.components.CameraParkingComponent
import resources.ResourceProvider

/**
 * The delete view model of this vehicle, kept by the screen's view-model store (its route's entry,
 * one per vehicle), made from the app graph's resources, IO dispatcher, vehicle editor and camera
 * parking component. It is not keyed by the vehicle: a deleted vehicle leaves the list before its
 * removal is reported, and the screen, now given no vehicle, must still see that report.
 */
@Composable
fun Vehicle?.createViewModel(): VehicleDeleteViewModel {
    val vehicle = this
    return viewModel {
        val component = ServiceLocator.appComponent() as AppComponent
        VehicleDeleteViewModel(
            vehicle,
            component.resourceProviderProvider.get() as ResourceProvider,
            CoroutineDispatcherHolder(component.getIoDispatcher()),
            component.editVehicleComponentProvider.get() as EditVehicleComponentInterface,
            component.cameraParkingComponentProvider.get() as CameraParkingComponent,
        )
    }
}
