/*
 * Builds EditVehicleComponent objects from four providers stored by create. Each get call pulls
 * one value from every provider, casts it to the matching constructor parameter type and passes
 * the four values to newInstance in a fixed order: request, error handler, device vehicle
 * component, subscriptions component. newInstance can also be called directly with values already
 * in hand, skipping the providers.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface;

import app.dravorix.FetchSource;

import app.errors.Marker;

public final class EditVehicleComponent_Factory implements e_2 {
  private final e_2 editVehicleRequestProvider;

  private final e_2 errorHandlerProvider;

  private final e_2 deviceVehicleComponentProvider;

  private final e_2 velteTecSubscriptionsComponentProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given and are not
   * called until get.
   */
  private EditVehicleComponent_Factory(
      e_2 editVehicleRequestProvider,
      e_2 errorHandlerProvider,
      e_2 deviceVehicleComponentProvider,
      e_2 velteTecSubscriptionsComponentProvider) {
    this.editVehicleRequestProvider = editVehicleRequestProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceVehicleComponentProvider = deviceVehicleComponentProvider;
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
  }

  public static EditVehicleComponent_Factory create(
      e_2 editVehicleRequestProvider,
      e_2 errorHandlerProvider,
      e_2 deviceVehicleComponentProvider,
      e_2 velteTecSubscriptionsComponentProvider) {
    return new EditVehicleComponent_Factory(editVehicleRequestProvider, errorHandlerProvider, deviceVehicleComponentProvider, velteTecSubscriptionsComponentProvider);
  }

  public static EditVehicleComponent newInstance(EditVehicleRequestInterface editVehicleRequest,
      Marker errorHandler, DeviceVehicleComponentInterface deviceVehicleComponent,
      FetchSource velteTecSubscriptionsComponent) {
    return new EditVehicleComponent(editVehicleRequest, errorHandler, deviceVehicleComponent, velteTecSubscriptionsComponent);
  }

  @Override
  public EditVehicleComponent get() {
    // A new EditVehicleComponent is built on every call and each provider is asked again, so only
    // the providers decide whether dependencies are shared; a provider returning another type
    // throws ClassCastException at its cast.
    return newInstance((EditVehicleRequestInterface) editVehicleRequestProvider.get(), (Marker) errorHandlerProvider.get(), (DeviceVehicleComponentInterface) deviceVehicleComponentProvider.get(), (FetchSource) velteTecSubscriptionsComponentProvider.get());
  }
}
