/*
 * Supplies WashEmergencyStopProviderComponent objects, whose only dependency is the stations
 * component. create wraps one provider, and each get resolves it and passes it to newInstance,
 * which calls the constructor.
 */
package dk.brarono.okbilistkit.components.models.station.wash;

import dagger.internal.Provider;

import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WashEmergencyStopProviderComponent_Factory implements Provider<WashEmergencyStopProviderComponent> {
  private final Provider<OKStationsComponentProtocol> stationComponentProvider;

  private WashEmergencyStopProviderComponent_Factory(
      Provider<OKStationsComponentProtocol> stationComponentProvider) {
    this.stationComponentProvider = stationComponentProvider;
  }

  @Override
  public WashEmergencyStopProviderComponent get() {
    // The stations component is fetched on every call instead of once in create, so the provider
    // still decides which instance each new component receives.
    return newInstance(stationComponentProvider.get());
  }

  public static WashEmergencyStopProviderComponent_Factory create(
      Provider<OKStationsComponentProtocol> stationComponentProvider) {
    return new WashEmergencyStopProviderComponent_Factory(stationComponentProvider);
  }

  public static WashEmergencyStopProviderComponent newInstance(
      OKStationsComponentProtocol stationComponent) {
    return new WashEmergencyStopProviderComponent(stationComponent);
  }
}
