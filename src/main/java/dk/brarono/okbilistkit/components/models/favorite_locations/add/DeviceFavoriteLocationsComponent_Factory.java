/*
 * Assembles DeviceFavoriteLocationsComponent objects from four device-related dependency
 * factories. create() only stores the factories. Each get() resolves all four in declaration order
 * and passes them positionally to newInstance(), which calls the component's constructor. Nothing
 * is cached here, so each get() returns a new component even if the factories hand back shared
 * dependencies.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;

public final class DeviceFavoriteLocationsComponent_Factory implements Factory<DeviceFavoriteLocationsComponent> {
  private final Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider;

  /**
   * Typed as the write-side DeviceCacheWriteInterface, so the component sees only what that
   * interface exposes.
   */
  private final Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider;

  private final Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider;

  private final Factory<DeviceObserverNotifyingComponentInterface>
      deviceObserverNotifyingComponentProvider;

  /**
   * Private, so the only way in is create(). The factories are kept as given, and a null one is
   * not rejected until get() dereferences it.
   */
  private DeviceFavoriteLocationsComponent_Factory(
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider) {
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.deviceCacheWriterComponentProvider = deviceCacheWriterComponentProvider;
    this.deviceUpdateRequestComponentProvider = deviceUpdateRequestComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
  }

  @Override
  public DeviceFavoriteLocationsComponent get() {
    // Arguments are evaluated left to right: the device provider is resolved first and the
    // observer notifier last. An exception from any factory aborts the call before the constructor
    // runs.
    return newInstance(
        deviceProviderComponentProvider.get(),
        deviceCacheWriterComponentProvider.get(),
        deviceUpdateRequestComponentProvider.get(),
        deviceObserverNotifyingComponentProvider.get());
  }

  public static DeviceFavoriteLocationsComponent_Factory create(
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider) {
    return new DeviceFavoriteLocationsComponent_Factory(
        deviceProviderComponentProvider,
        deviceCacheWriterComponentProvider,
        deviceUpdateRequestComponentProvider,
        deviceObserverNotifyingComponentProvider);
  }

  /**
   * Builds the component directly from already-resolved dependencies. get() routes through here
   * too, which keeps a single constructor call site.
   */
  public static DeviceFavoriteLocationsComponent newInstance(
      DeviceProviderComponentInterface deviceProviderComponent,
      DeviceCacheWriteInterface deviceCacheWriterComponent,
      DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent,
      DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent) {
    return new DeviceFavoriteLocationsComponent(
        deviceProviderComponent,
        deviceCacheWriterComponent,
        deviceUpdateRequestComponent,
        deviceObserverNotifyingComponent);
  }
}
