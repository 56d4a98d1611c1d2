/*
 * Dagger factory for LocationPermissionComponent, which takes no constructor arguments. create()
 * hands out one shared factory, and every get() returns a new component.
 */
package dk.brarono.okbilistkit.components.models.location;

import dagger.internal.Provider;

public final class LocationPermissionComponent_Factory implements Provider<LocationPermissionComponent> {
  @Override
  public LocationPermissionComponent get() {
    return newInstance();
  }

  public static LocationPermissionComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationPermissionComponent newInstance() {
    return new LocationPermissionComponent();
  }

  /**
   * Lazy holder: INSTANCE is built on first use, and JVM class initialisation makes that
   * thread-safe.
   */
  public static final class InstanceHolder {
    static final LocationPermissionComponent_Factory INSTANCE = new LocationPermissionComponent_Factory();

    private InstanceHolder() {}
  }
}
