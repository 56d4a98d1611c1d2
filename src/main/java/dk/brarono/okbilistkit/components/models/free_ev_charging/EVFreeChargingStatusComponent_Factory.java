/*
 * Provides EVFreeChargingStatusComponent, which needs no dependencies. create() returns a single
 * shared factory, and get() builds a new component on each call.
 */
package dk.brarono.okbilistkit.components.models.free_ev_charging;

import dagger.internal.Factory;

public final class EVFreeChargingStatusComponent_Factory implements Factory<EVFreeChargingStatusComponent> {
  @Override
  public EVFreeChargingStatusComponent get() {
    return newInstance();
  }

  public static EVFreeChargingStatusComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EVFreeChargingStatusComponent newInstance() {
    return new EVFreeChargingStatusComponent();
  }

  /**
   * Lazy holder: INSTANCE is created when create() first touches this class.
   */
  public static final class InstanceHolder {
    static final EVFreeChargingStatusComponent_Factory INSTANCE = new EVFreeChargingStatusComponent_Factory();

    private InstanceHolder() {}
  }
}
