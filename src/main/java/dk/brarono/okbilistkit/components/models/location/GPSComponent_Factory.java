/*
 * Dagger factory for GPSComponent, which needs no dependencies, so one shared factory is enough.
 */
package dk.brarono.okbilistkit.components.models.location;

import dagger.internal.Provider;

public final class GPSComponent_Factory implements Provider<GPSComponent> {
  @Override
  public GPSComponent get() {
    return newInstance();
  }

  public static GPSComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GPSComponent newInstance() {
    return new GPSComponent();
  }

  /**
   * Holder class: the JVM builds INSTANCE only when create() first touches it.
   */
  public static final class InstanceHolder {
    static final GPSComponent_Factory INSTANCE = new GPSComponent_Factory();

    private InstanceHolder() {}
  }
}
