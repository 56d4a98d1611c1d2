/*
 * Builds WashConfirmStartComponent from one held provider. Each get() call fetches the provider's
 * value, casts it to AppConfigurationModule and hands it to a new component, so this class never
 * reuses a component.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;

public final class WashConfirmStartComponent_Factory implements e_2 {
  private final e_2 applicationSettingsComponentProvider;

  private WashConfirmStartComponent_Factory(
      e_2 applicationSettingsComponentProvider) {
    this.applicationSettingsComponentProvider = applicationSettingsComponentProvider;
  }

  @Override
  public WashConfirmStartComponent get() {
    return new WashConfirmStartComponent((AppConfigurationModule) this.applicationSettingsComponentProvider.get());
  }

  public static WashConfirmStartComponent_Factory create(
      e_2 applicationSettingsComponentProvider) {
    return new WashConfirmStartComponent_Factory(applicationSettingsComponentProvider);
  }

  /**
   * Bypasses the provider entirely, for callers that already hold the configuration object.
   */
  public static WashConfirmStartComponent newInstance(
      AppConfigurationModule appConfigurationModule) {
    return new WashConfirmStartComponent(appConfigurationModule);
  }
}
