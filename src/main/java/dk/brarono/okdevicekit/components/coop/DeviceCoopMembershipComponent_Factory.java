/*
 * Builds DeviceCoopMembershipComponent objects for a Dagger graph from four dependency factories.
 * The static create method stores the four factories, and each later get call asks every factory
 * for a value and passes the four values to newInstance, which calls the component constructor.
 * newInstance can also be called directly with ready-made dependencies, which skips the factories.
 * Because get asks the factories again on every call, whether two components share a dependency
 * depends only on how those factories behave.
 */
package dk.brarono.okdevicekit.components.coop;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;

public final class DeviceCoopMembershipComponent_Factory implements Factory<DeviceCoopMembershipComponent> {
  private final Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider;

  private final Factory<DeviceCacheWriteInterface> deviceCacheWriteComponentProvider;

  private final Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider;

  private final Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider;

  /**
   * Private, so instances come only from create, which keeps the factories in the order that get
   * relies on.
   */
  private DeviceCoopMembershipComponent_Factory(
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriteComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider) {
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.deviceCacheWriteComponentProvider = deviceCacheWriteComponentProvider;
    this.deviceUpdateRequestComponentProvider = deviceUpdateRequestComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
  }

  @Override
  public DeviceCoopMembershipComponent get() {
    // Java evaluates the arguments left to right, so the factories are asked in the order
    // provider, cache writer, update request, observer notifier. Each position must match the
    // constructor's parameter order, or the wrong dependency reaches the component.
    return newInstance(deviceProviderComponentProvider.get(), deviceCacheWriteComponentProvider.get(), deviceUpdateRequestComponentProvider.get(), deviceObserverNotifyingComponentProvider.get());
  }

  public static DeviceCoopMembershipComponent_Factory create(
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriteComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider) {
    return new DeviceCoopMembershipComponent_Factory(deviceProviderComponentProvider, deviceCacheWriteComponentProvider, deviceUpdateRequestComponentProvider, deviceObserverNotifyingComponentProvider);
  }

  /**
   * Builds one component from dependencies that are already resolved, so it works without any
   * factory. get also ends here.
   */
  public static DeviceCoopMembershipComponent newInstance(
      DeviceProviderComponentInterface deviceProviderComponent,
      DeviceCacheWriteInterface deviceCacheWriteComponent,
      DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent,
      DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent) {
    return new DeviceCoopMembershipComponent(deviceProviderComponent, deviceCacheWriteComponent, deviceUpdateRequestComponent, deviceObserverNotifyingComponent);
  }
}
