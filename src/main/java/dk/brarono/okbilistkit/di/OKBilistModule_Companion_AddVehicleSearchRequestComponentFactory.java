/*
 * Supplies an AddVehicleSearchRequestInterface from a ServiceFactory. get() obtains the
 * ServiceFactory from its stored provider and delegates to the static method. That method asks
 * OKBilistModule.Companion for the component, hands it to vc_2.a and returns the same reference.
 * create() is the only route to an instance, because the constructor is private.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchRequestInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_AddVehicleSearchRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_AddVehicleSearchRequestComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public AddVehicleSearchRequestInterface get() {
    // The provider is read on each call, so nothing is cached by this factory between calls.
    return addVehicleSearchRequestComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_AddVehicleSearchRequestComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_AddVehicleSearchRequestComponentFactory(serviceFactoryProvider);
  }

  public static AddVehicleSearchRequestInterface addVehicleSearchRequestComponent(
      ServiceFactory serviceFactory) {
    AddVehicleSearchRequestInterface requestComponent = OKBilistModule.Companion.addVehicleSearchRequestComponent(serviceFactory);
    // vc_2.a sees the component before the caller does.
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
