package app.di2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okdevicekit.entities.Vehicle;
import dk.brarono.parkingkit.components.CameraParkingComponent;
import dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher;

import resources.ResourceProvider;

import vehicledetails.VehicleDetailsViewModel;

/**
 * The vehicle details screen's assisted factory: a new view model for the vehicle the screen shows,
 * over the graph's camera parking, micro-onboarding launcher, resources, payment methods and IO
 * dispatcher (the arguments in VehicleDetailsFactory's order).
 */
public final class VehicleDetailsViewModelFactory implements VehicleDetailsViewModel.Factory {
  public final AppComponent component;

  public VehicleDetailsViewModelFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public VehicleDetailsViewModel create(Vehicle vehicle) {
    return new VehicleDetailsViewModel(
        vehicle,
        component.cameraParkingComponentProvider.get(),
        component.cameraParkingMicroOnboardingLauncherProvider.get(),
        component.resourceProviderProvider.get(),
        component.registeredPaymentMethodComponentProvider.get(),
        component.getIoDispatcher());
  }
}
