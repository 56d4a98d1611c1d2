/*
 * Builds OSDeviceTokenRegistrationComponent objects from three stored dependency sources. create
 * stores them, and each get queries the request, token and device sources in that order, casts
 * their results to the matching interfaces and passes them through newInstance to the constructor.
 * Every get call therefore yields a newly constructed component.
 */
package dk.brarono.okdevicekit.components.registration;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.OSDeviceTokenRegistrationRequestComponentInterface;
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface;

public final class OSDeviceTokenRegistrationComponent_Factory implements e_2 {
  private final e_2 osDeviceTokenRegistrationRequestComponentProvider;

  private final e_2 osDeviceTokenComponentProvider;

  private final e_2 deviceComponentProvider;

  /**
   * Private, so create is the only way in. The three sources share one declared type, so swapping
   * two compiles but makes a cast in get fail with ClassCastException.
   */
  private OSDeviceTokenRegistrationComponent_Factory(
      e_2 osDeviceTokenRegistrationRequestComponentProvider, e_2 osDeviceTokenComponentProvider, e_2 deviceComponentProvider) {
    this.osDeviceTokenRegistrationRequestComponentProvider = osDeviceTokenRegistrationRequestComponentProvider;
    this.osDeviceTokenComponentProvider = osDeviceTokenComponentProvider;
    this.deviceComponentProvider = deviceComponentProvider;
  }

  @Override
  public OSDeviceTokenRegistrationComponent get() {
    return newInstance((OSDeviceTokenRegistrationRequestComponentInterface) osDeviceTokenRegistrationRequestComponentProvider.get(), (OSDeviceTokenComponentInterface) osDeviceTokenComponentProvider.get(), (DeviceComponentInterface) deviceComponentProvider.get());
  }

  public static OSDeviceTokenRegistrationComponent_Factory create(
      e_2 osDeviceTokenRegistrationRequestComponentProvider, e_2 osDeviceTokenComponentProvider, e_2 deviceComponentProvider) {
    return new OSDeviceTokenRegistrationComponent_Factory(osDeviceTokenRegistrationRequestComponentProvider, osDeviceTokenComponentProvider, deviceComponentProvider);
  }

  /**
   * Bypasses the sources entirely for callers that already hold the three objects. It adds no
   * checks, so null arguments reach the constructor as given.
   */
  public static OSDeviceTokenRegistrationComponent newInstance(
      OSDeviceTokenRegistrationRequestComponentInterface osDeviceTokenRegistrationRequestComponent, OSDeviceTokenComponentInterface osDeviceTokenComponent, DeviceComponentInterface deviceComponent) {
    return new OSDeviceTokenRegistrationComponent(osDeviceTokenRegistrationRequestComponent, osDeviceTokenComponent, deviceComponent);
  }
}
