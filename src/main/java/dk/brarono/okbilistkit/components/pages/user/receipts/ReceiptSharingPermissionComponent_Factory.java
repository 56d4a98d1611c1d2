/*
 * Builds ReceiptSharingPermissionComponent objects from one held AppConfigurationModule source,
 * which is passed on as the application settings component.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;

public final class ReceiptSharingPermissionComponent_Factory implements e_2<ReceiptSharingPermissionComponent> {
  private final e_2<AppConfigurationModule> applicationSettingsComponentProvider;

  private ReceiptSharingPermissionComponent_Factory(
      e_2<AppConfigurationModule> applicationSettingsComponentProvider) {
    this.applicationSettingsComponentProvider = applicationSettingsComponentProvider;
  }

  @Override
  public ReceiptSharingPermissionComponent get() {
    // The holder is read only here, on each call, and not when create makes the factory; each call
    // builds a new ReceiptSharingPermissionComponent.
    return newInstance(applicationSettingsComponentProvider.get());
  }

  public static ReceiptSharingPermissionComponent_Factory create(
      e_2<AppConfigurationModule> applicationSettingsComponentProvider) {
    return new ReceiptSharingPermissionComponent_Factory(applicationSettingsComponentProvider);
  }

  /**
   * Takes the module value directly, for callers that do not go through a holder.
   */
  public static ReceiptSharingPermissionComponent newInstance(
      AppConfigurationModule applicationSettingsComponent) {
    return new ReceiptSharingPermissionComponent(applicationSettingsComponent);
  }
}
