/*
 * Assembles EVChargingStartRequestComponent from three providers: a device id source, the app
 * configuration and the charging endpoint. create records the providers, and get fetches one value
 * from each, casts it and passes all three to newInstance in the constructor's order.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;

import app.bindings.AppConfigurationComponent;

public final class EVChargingStartRequestComponent_Factory implements e_2 {
  private final e_2 deviceIdProvider;

  private final e_2 appConfigurationComponentProvider;

  private final e_2 serviceProvider;

  private EVChargingStartRequestComponent_Factory(
      e_2 deviceIdProvider,
      e_2 appConfigurationComponentProvider,
      e_2 serviceProvider) {
    // Field roles follow parameter position only; all three are typed e_2, so mixing two up at
    // create would compile and show only at run time as a ClassCastException in get.
    this.deviceIdProvider = deviceIdProvider;
    this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    this.serviceProvider = serviceProvider;
  }

  public static EVChargingStartRequestComponent_Factory create(
      e_2 deviceIdProvider,
      e_2 appConfigurationComponentProvider,
      e_2 serviceProvider) {
    return new EVChargingStartRequestComponent_Factory(deviceIdProvider, appConfigurationComponentProvider, serviceProvider);
  }

  public static EVChargingStartRequestComponent newInstance(
      DeviceIdProviderComponentProtocol deviceIdProvider,
      AppConfigurationComponent appConfigurationComponent, EVEndpointWrapper service) {
    return new EVChargingStartRequestComponent(deviceIdProvider, appConfigurationComponent, service);
  }

  @Override
  public EVChargingStartRequestComponent get() {
    // Java evaluates arguments left to right, so the device id provider is called first, then
    // configuration, then endpoint, and any side effects of those get calls happen in that order.
    return newInstance((DeviceIdProviderComponentProtocol) deviceIdProvider.get(), (AppConfigurationComponent) appConfigurationComponentProvider.get(), (EVEndpointWrapper) serviceProvider.get());
  }
}
