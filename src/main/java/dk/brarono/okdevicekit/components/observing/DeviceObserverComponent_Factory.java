/*
 * Supplies DeviceObserverComponent objects, which need no dependencies. create always returns the
 * same shared factory, while get and newInstance build a new component on each call.
 */
package dk.brarono.okdevicekit.components.observing;

import dagger.internal.Factory;

public final class DeviceObserverComponent_Factory implements Factory<DeviceObserverComponent> {
  @Override
  public DeviceObserverComponent get() {
    return newInstance();
  }

  public static DeviceObserverComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceObserverComponent newInstance() {
    return new DeviceObserverComponent();
  }

  /**
   * The JVM initializes this nested class on its first access, so the shared factory is created
   * once and only when create is first called.
   */
  public static final class InstanceHolder {
    static final DeviceObserverComponent_Factory INSTANCE = new DeviceObserverComponent_Factory();

    private InstanceHolder() {
    }
  }
}
