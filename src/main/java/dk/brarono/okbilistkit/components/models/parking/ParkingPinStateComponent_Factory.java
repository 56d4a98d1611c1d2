/*
 * Makes ParkingPinStateComponent objects with no dependencies. create hands out one shared
 * factory, and get or newInstance builds a new component each time.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

public final class ParkingPinStateComponent_Factory implements Provider {
  @Override
  public ParkingPinStateComponent get() {
    return newInstance();
  }

  public static ParkingPinStateComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParkingPinStateComponent newInstance() {
    return new ParkingPinStateComponent();
  }

  /**
   * The shared factory is created the first time this holder class is initialised.
   */
  public static final class InstanceHolder {
    static final ParkingPinStateComponent_Factory INSTANCE = new ParkingPinStateComponent_Factory();

    private InstanceHolder() {}
  }
}
