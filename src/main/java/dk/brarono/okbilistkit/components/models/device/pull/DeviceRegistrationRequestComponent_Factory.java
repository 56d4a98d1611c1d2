/*
 * Produces DeviceRegistrationRequestComponent objects by pairing the network ServiceFactory with
 * an app identification component from okdevicekit. The factory itself is obtained only through
 * create, since its constructor is private. get resolves both providers on each call, and
 * newInstance constructs the component.
 */
package dk.brarono.okbilistkit.components.models.device.pull;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;

public final class DeviceRegistrationRequestComponent_Factory implements Factory<DeviceRegistrationRequestComponent> {
  /**
   * Provides the ServiceFactory from the okbilistkit network package, which the request component
   * receives as its first argument.
   */
  private final Factory<ServiceFactory> serviceFactoryProvider;

  private final Factory<AppIdentificationComponentInterface> appIdentificationComponentProvider;

  private DeviceRegistrationRequestComponent_Factory(
      Factory<ServiceFactory> serviceFactoryProvider,
      Factory<AppIdentificationComponentInterface> appIdentificationComponentProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.appIdentificationComponentProvider = appIdentificationComponentProvider;
  }

  @Override
  public DeviceRegistrationRequestComponent get() {
    // No caching happens here: two get calls resolve the providers twice and return two distinct
    // components.
    return newInstance(serviceFactoryProvider.get(), appIdentificationComponentProvider.get());
  }

  public static DeviceRegistrationRequestComponent_Factory create(
      Factory<ServiceFactory> serviceFactoryProvider,
      Factory<AppIdentificationComponentInterface> appIdentificationComponentProvider) {
    return new DeviceRegistrationRequestComponent_Factory(serviceFactoryProvider, appIdentificationComponentProvider);
  }

  public static DeviceRegistrationRequestComponent newInstance(
      ServiceFactory serviceFactory, AppIdentificationComponentInterface appIdentificationComponentInterface) {
    return new DeviceRegistrationRequestComponent(serviceFactory, appIdentificationComponentInterface);
  }
}
