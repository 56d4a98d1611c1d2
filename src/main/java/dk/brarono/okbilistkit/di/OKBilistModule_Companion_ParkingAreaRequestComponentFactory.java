/*
 * Supplies a ParkingAreasRequestComponentProtocol built from a ServiceFactory. get() asks the
 * stored provider for a ServiceFactory and passes it to
 * OKBilistModule.Companion.parkingAreaRequestComponent. The result is handed to vc_2.a and then
 * returned. Nothing is cached here, so each get() repeats the provider lookup and the companion
 * call.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.parkingkit.components.areas.ParkingAreasRequestComponentProtocol;

public final class OKBilistModule_Companion_ParkingAreaRequestComponentFactory implements Factory<ParkingAreasRequestComponentProtocol> {
  private final Factory<ServiceFactory> serviceFactoryProvider;

  /**
   * Private, so create is the only way to obtain an instance.
   */
  private OKBilistModule_Companion_ParkingAreaRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public ParkingAreasRequestComponentProtocol get() {
    return parkingAreaRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_ParkingAreaRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_ParkingAreaRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Can be called directly without a factory instance. The reference returned is the one the
   * companion produced, because the local variable is returned after vc_2.a.
   */
  public static ParkingAreasRequestComponentProtocol parkingAreaRequestComponent(
      ServiceFactory serviceFactory) {
    ParkingAreasRequestComponentProtocol protocol = OKBilistModule.Companion.parkingAreaRequestComponent(serviceFactory);
    vc_2.a(protocol);
    return protocol;
  }
}
