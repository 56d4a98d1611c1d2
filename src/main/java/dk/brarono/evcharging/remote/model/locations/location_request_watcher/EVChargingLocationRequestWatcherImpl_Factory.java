/*
 * Provides EVChargingLocationRequestWatcherImpl objects without any dependencies. The factory
 * itself is shared: create returns the single instance built when InstanceHolder is first
 * initialized. Each get or newInstance call still returns a new watcher.
 */
package dk.brarono.evcharging.remote.model.locations.location_request_watcher;

import dagger.internal.e_2;

public final class EVChargingLocationRequestWatcherImpl_Factory implements e_2<EVChargingLocationRequestWatcherImpl> {
  @Override
  public EVChargingLocationRequestWatcherImpl get() {
    return newInstance();
  }

  public static EVChargingLocationRequestWatcherImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EVChargingLocationRequestWatcherImpl newInstance() {
    return new EVChargingLocationRequestWatcherImpl();
  }

  public static final class InstanceHolder {
    static final EVChargingLocationRequestWatcherImpl_Factory INSTANCE = new EVChargingLocationRequestWatcherImpl_Factory();

    private InstanceHolder() {}
  }
}
