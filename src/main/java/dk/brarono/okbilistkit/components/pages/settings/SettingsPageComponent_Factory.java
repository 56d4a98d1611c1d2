/*
 * Builds SettingsPageComponent from one held provider. Each get() call fetches the public
 * device-id dependency, casts it to its interface and passes it to a new component.
 */
package dk.brarono.okbilistkit.components.pages.settings;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.identification.device.SettingsPagePublicDeviceIdProviderInterface;

public final class SettingsPageComponent_Factory implements e_2 {
  private final e_2 settingsPagePublicDeviceIdProvider;

  private SettingsPageComponent_Factory(
      e_2 settingsPagePublicDeviceIdProvider) {
    this.settingsPagePublicDeviceIdProvider = settingsPagePublicDeviceIdProvider;
  }

  @Override
  public SettingsPageComponent get() {
    // A provider bound to another type fails here with ClassCastException, on the first call
    // rather than at create().
    return new SettingsPageComponent((SettingsPagePublicDeviceIdProviderInterface) this.settingsPagePublicDeviceIdProvider.get());
  }

  public static SettingsPageComponent_Factory create(
      e_2 settingsPagePublicDeviceIdProvider) {
    return new SettingsPageComponent_Factory(settingsPagePublicDeviceIdProvider);
  }

  public static SettingsPageComponent newInstance(
      SettingsPagePublicDeviceIdProviderInterface settingsPagePublicDeviceIdProviderInterface) {
    return new SettingsPageComponent(settingsPagePublicDeviceIdProviderInterface);
  }
}
