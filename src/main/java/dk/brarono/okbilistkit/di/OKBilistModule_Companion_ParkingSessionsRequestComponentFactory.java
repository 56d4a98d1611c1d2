/*
 * Supplies a ParkingSessionsRequestComponentProtocol from a ServiceFactory. get() pulls the
 * ServiceFactory from the stored provider, then delegates to
 * OKBilistModule.Companion.parkingSessionsRequestComponent. The result is passed to vc_2.a and
 * then returned. The only state is the provider reference, so every get() call repeats the full
 * lookup.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestComponentProtocol;

public final class OKBilistModule_Companion_ParkingSessionsRequestComponentFactory implements Factory<ParkingSessionsRequestComponentProtocol> {
  /**
   * Queried on every get(), not at construction, so the ServiceFactory is resolved lazily.
   */
  private final Factory<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_ParkingSessionsRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public ParkingSessionsRequestComponentProtocol get() {
    return parkingSessionsRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_ParkingSessionsRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_ParkingSessionsRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Usable without a factory instance, and returns the companion's object unchanged as the same
   * reference.
   */
  public static ParkingSessionsRequestComponentProtocol parkingSessionsRequestComponent(
      ServiceFactory serviceFactory) {
    ParkingSessionsRequestComponentProtocol protocol = OKBilistModule.Companion.parkingSessionsRequestComponent(serviceFactory);
    vc_2.a(protocol);
    return protocol;
  }
}
