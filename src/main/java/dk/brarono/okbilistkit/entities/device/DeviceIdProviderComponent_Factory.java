/*
 * Builds DeviceIdProviderComponent objects from a DeviceIdProviderComponentProviderProtocol.
 * create keeps the e_2 that yields the protocol. Each get reads it, casts it and calls
 * newInstance, which constructs a new DeviceIdProviderComponent every time, so get never hands out
 * a shared instance.
 */
package dk.brarono.okbilistkit.entities.device;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol;

public final class DeviceIdProviderComponent_Factory implements e_2 {
  private final e_2 deviceIdProvider;

  private DeviceIdProviderComponent_Factory(
      e_2 deviceIdProvider) {
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public DeviceIdProviderComponent get() {
    return newInstance((DeviceIdProviderComponentProviderProtocol) deviceIdProvider.get());
  }

  public static DeviceIdProviderComponent_Factory create(
      e_2 deviceIdProvider) {
    return new DeviceIdProviderComponent_Factory(deviceIdProvider);
  }

  public static DeviceIdProviderComponent newInstance(DeviceIdProviderComponentProviderProtocol deviceIdProvider) {
    return new DeviceIdProviderComponent(deviceIdProvider);
  }
}
