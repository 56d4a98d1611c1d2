/*
 * Supplies RemoteConfigFeatureAvailabilityComponent objects, which take no dependencies. create
 * always returns the one shared factory held in InstanceHolder, while get and newInstance build a
 * new component on every call.
 */
package dk.brarono.okbilistkit.components.models.remote_config;

import dagger.internal.e_2;

public final class RemoteConfigFeatureAvailabilityComponent_Factory
    implements e_2<RemoteConfigFeatureAvailabilityComponent> {
  @Override
  public RemoteConfigFeatureAvailabilityComponent get() {
    return newInstance();
  }

  public static RemoteConfigFeatureAvailabilityComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigFeatureAvailabilityComponent newInstance() {
    return new RemoteConfigFeatureAvailabilityComponent();
  }

  /**
   * The JVM loads this nested holder only when create first reads INSTANCE. The shared factory is
   * therefore built lazily and once per class loader.
   */
  public static final class InstanceHolder {
    static final RemoteConfigFeatureAvailabilityComponent_Factory INSTANCE = new RemoteConfigFeatureAvailabilityComponent_Factory();

    private InstanceHolder() {}
  }
}
