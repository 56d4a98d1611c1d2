/*
 * Supplies an EditVehicleRequestInterface from four dependencies: a ServiceFactory, a
 * VehicleDeletePermissionComponentProtocol, a Marker and a
 * VehicleDetailsComponentDeviceIdProviderProtocol. get() reads the four stored providers in that
 * order, casts each value and passes them to the static method. That method asks
 * OKBilistModule.Companion to build the component, runs it through vc_2.a and returns it. create()
 * and the constructor take the providers in the same positional order.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequestInterface;
import dk.brarono.okbilistkit.components.models.device.vehicles.VehicleDeletePermissionComponentProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.vehicles.VehicleDetailsComponentDeviceIdProviderProtocol;

import app.errors.Marker;

public final class OKBilistModule_Companion_EditVehicleRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private final e_2 vehicleDeletePermissionComponentProtocolProvider;

  /**
   * Its value is cast to Marker, not to a handler type, when get() runs.
   */
  private final e_2 errorHandlerProvider;

  /**
   * Its value is cast to VehicleDetailsComponentDeviceIdProviderProtocol in get().
   */
  private final e_2 deviceComponentProvider;

  private OKBilistModule_Companion_EditVehicleRequestComponentFactory(
      e_2 serviceFactoryProvider,
      e_2 vehicleDeletePermissionComponentProtocolProvider,
      e_2 errorHandlerProvider,
      e_2 deviceComponentProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.vehicleDeletePermissionComponentProtocolProvider = vehicleDeletePermissionComponentProtocolProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceComponentProvider = deviceComponentProvider;
  }

  @Override
  public EditVehicleRequestInterface get() {
    // The providers are read left to right, and each is queried on every call. The first one that
    // returns an unexpected type throws ClassCastException, so the remaining providers are not
    // read and the module is not called.
    return editVehicleRequestComponent((ServiceFactory) serviceFactoryProvider.get(), (VehicleDeletePermissionComponentProtocol) vehicleDeletePermissionComponentProtocolProvider.get(), (Marker) errorHandlerProvider.get(), (VehicleDetailsComponentDeviceIdProviderProtocol) deviceComponentProvider.get());
  }

  public static OKBilistModule_Companion_EditVehicleRequestComponentFactory create(
      e_2 serviceFactoryProvider,
      e_2 vehicleDeletePermissionComponentProtocolProvider,
      e_2 errorHandlerProvider,
      e_2 deviceComponentProvider) {
    // Passing the providers in a different order would not fail here. It fails later in get(),
    // when a value hits the wrong cast.
    return new OKBilistModule_Companion_EditVehicleRequestComponentFactory(serviceFactoryProvider, vehicleDeletePermissionComponentProtocolProvider, errorHandlerProvider, deviceComponentProvider);
  }

  public static EditVehicleRequestInterface editVehicleRequestComponent(
      ServiceFactory serviceFactory,
      VehicleDeletePermissionComponentProtocol vehicleDeletePermissionComponentProtocol,
      Marker errorHandler, VehicleDetailsComponentDeviceIdProviderProtocol deviceComponent) {
    // The arguments reach the module in the same order as this method's parameters. The returned
    // reference is the module's object after vc_2.a has received it.
    EditVehicleRequestInterface requestComponent = OKBilistModule.Companion.editVehicleRequestComponent(serviceFactory, vehicleDeletePermissionComponentProtocol, errorHandler, deviceComponent);
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
