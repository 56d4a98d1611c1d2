/*
 * Builds DeviceSponsorClubComponent objects from four stored dependency sources. create wraps them
 * in a factory, and get pulls one object from each source in declaration order. It casts them to
 * the provider, cache-write, update-request and observer-notifying interfaces and passes them
 * through newInstance to the constructor. The four final fields are set once and form the
 * factory's only state.
 */
package dk.brarono.okdevicekit.components.sponsor;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;

public final class DeviceSponsorClubComponent_Factory implements e_2 {
  private final e_2 deviceProviderComponentProvider;

  private final e_2 deviceCacheWriteComponentProvider;

  private final e_2 deviceUpdateRequestComponentProvider;

  private final e_2 deviceObserverNotifyingComponentProvider;

  /**
   * Private, so instances come from create. All four parameters share one declared type, so their
   * order must match the fields. Otherwise the wrong object reaches a cast in get, and
   * ClassCastException is thrown there rather than here.
   */
  private DeviceSponsorClubComponent_Factory(
      e_2 deviceProviderComponentProvider, e_2 deviceCacheWriteComponentProvider, e_2 deviceUpdateRequestComponentProvider, e_2 deviceObserverNotifyingComponentProvider) {
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.deviceCacheWriteComponentProvider = deviceCacheWriteComponentProvider;
    this.deviceUpdateRequestComponentProvider = deviceUpdateRequestComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
  }

  @Override
  public DeviceSponsorClubComponent get() {
    return newInstance((DeviceProviderComponentInterface) deviceProviderComponentProvider.get(), (DeviceCacheWriteInterface) deviceCacheWriteComponentProvider.get(), (DeviceUpdateRequestComponentInterface) deviceUpdateRequestComponentProvider.get(), (DeviceObserverNotifyingComponentInterface) deviceObserverNotifyingComponentProvider.get());
  }

  public static DeviceSponsorClubComponent_Factory create(
      e_2 deviceProviderComponentProvider, e_2 deviceCacheWriteComponentProvider, e_2 deviceUpdateRequestComponentProvider, e_2 deviceObserverNotifyingComponentProvider) {
    return new DeviceSponsorClubComponent_Factory(deviceProviderComponentProvider, deviceCacheWriteComponentProvider, deviceUpdateRequestComponentProvider, deviceObserverNotifyingComponentProvider);
  }

  /**
   * The parameter named deviceCacheComponent receives the cache-write object. It is passed
   * straight to the constructor with no null check.
   */
  public static DeviceSponsorClubComponent newInstance(
      DeviceProviderComponentInterface deviceProviderComponent, DeviceCacheWriteInterface deviceCacheComponent, DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent, DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent) {
    return new DeviceSponsorClubComponent(deviceProviderComponent, deviceCacheComponent, deviceUpdateRequestComponent, deviceObserverNotifyingComponent);
  }
}
