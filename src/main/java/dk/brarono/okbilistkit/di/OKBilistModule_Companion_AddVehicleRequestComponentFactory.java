/*
 * Supplies an AddVehicleRequestInterface built from a ServiceFactory. get() reads the
 * ServiceFactory from the stored provider and passes it to the static method. That method asks
 * OKBilistModule.Companion for the request component, runs it through vc_2.a and returns it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleRequestInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_AddVehicleRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_AddVehicleRequestComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public AddVehicleRequestInterface get() {
    // A provider value that is not a ServiceFactory throws ClassCastException here, before the
    // module is called.
    return addVehicleRequestComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_AddVehicleRequestComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_AddVehicleRequestComponentFactory(serviceFactoryProvider);
  }

  public static AddVehicleRequestInterface addVehicleRequestComponent(
      ServiceFactory serviceFactory) {
    AddVehicleRequestInterface requestComponent = OKBilistModule.Companion.addVehicleRequestComponent(serviceFactory);
    // The object returned to the caller is the module's result, passed through vc_2.a first.
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
