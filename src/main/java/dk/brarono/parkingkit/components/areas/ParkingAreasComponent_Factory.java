/*
 * Builds ParkingAreasComponent instances for Dagger by combining a request component, a cache
 * component and a launch-mode provider. create() captures the three dependency factories, and
 * get() resolves each one and passes the values to newInstance(), which calls the constructor. The
 * factory keeps nothing beyond those references, so every get() produces a new component.
 */
package dk.brarono.parkingkit.components.areas;

import dagger.internal.Factory;

import app.launch.LaunchModeProvider;

public final class ParkingAreasComponent_Factory implements Factory<ParkingAreasComponent> {
  private final Factory<ParkingAreasRequestComponentProtocol> requestComponentProvider;

  private final Factory<ParkingAreasCacheComponentProtocol> cacheComponentProvider;

  /**
   * Supplies the LaunchModeProvider, which the component receives as its appLaunchComponent
   * argument.
   */
  private final Factory<LaunchModeProvider> appLaunchComponentProvider;

  private ParkingAreasComponent_Factory(
      Factory<ParkingAreasRequestComponentProtocol> requestComponentProvider,
      Factory<ParkingAreasCacheComponentProtocol> cacheComponentProvider,
      Factory<LaunchModeProvider> appLaunchComponentProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.appLaunchComponentProvider = appLaunchComponentProvider;
  }

  @Override
  public ParkingAreasComponent get() {
    return newInstance(requestComponentProvider.get(), cacheComponentProvider.get(), appLaunchComponentProvider.get());
  }

  public static ParkingAreasComponent_Factory create(
      Factory<ParkingAreasRequestComponentProtocol> requestComponentProvider,
      Factory<ParkingAreasCacheComponentProtocol> cacheComponentProvider,
      Factory<LaunchModeProvider> appLaunchComponentProvider) {
    return new ParkingAreasComponent_Factory(requestComponentProvider, cacheComponentProvider, appLaunchComponentProvider);
  }

  /**
   * Takes the three dependencies already resolved, in the same order that get() passes them.
   */
  public static ParkingAreasComponent newInstance(
      ParkingAreasRequestComponentProtocol requestComponent,
      ParkingAreasCacheComponentProtocol cacheComponent, LaunchModeProvider appLaunchComponent) {
    return new ParkingAreasComponent(requestComponent, cacheComponent, appLaunchComponent);
  }
}
