/*
 * Builds MessagesPageComponent from four held providers plus a boolean that the caller supplies at
 * build time. Unlike the other factories, this class implements no provider interface, because
 * get() needs the allowPermissionRequest argument. MessagesPageComponent_Factory_Impl wraps it to
 * expose create(boolean). Each get() call fetches all four provider values afresh and passes them
 * to the constructor, followed by the flag.
 */
package dk.brarono.okbilistkit.components.pages.messages;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;

import app.bindings.AppConfigurationProvider2;

public final class MessagesPageComponent_Factory {
  private final e_2 messagesComponentProvider;

  private final e_2 messagesPermissionComponentProvider;

  /**
   * Its value is cast to AppConfigurationProvider2. The value of applicationSettingsProvider is
   * cast to AppConfigurationModule instead, so keep the two distinct when rewiring.
   */
  private final e_2 appConfigurationComponentProvider;

  private final e_2 applicationSettingsProvider;

  private MessagesPageComponent_Factory(
      e_2 messagesComponentProvider,
      e_2 messagesPermissionComponentProvider,
      e_2 appConfigurationComponentProvider,
      e_2 applicationSettingsProvider) {
    this.messagesComponentProvider = messagesComponentProvider;
    this.messagesPermissionComponentProvider = messagesPermissionComponentProvider;
    this.appConfigurationComponentProvider = appConfigurationComponentProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public MessagesPageComponent get(boolean allowPermissionRequest) {
    // Argument order is messages, permission, app configuration provider, application settings,
    // then the flag. A provider bound to the wrong type surfaces here as ClassCastException.
    return new MessagesPageComponent(
        (MessagesComponentInterface) this.messagesComponentProvider.get(),
        (MessagesPermissionComponentInterface) this.messagesPermissionComponentProvider.get(),
        (AppConfigurationProvider2) this.appConfigurationComponentProvider.get(),
        (AppConfigurationModule) this.applicationSettingsProvider.get(),
        allowPermissionRequest);
  }

  public static MessagesPageComponent_Factory create(
      e_2 messagesComponentProvider,
      e_2 messagesPermissionComponentProvider,
      e_2 appConfigurationComponentProvider,
      e_2 applicationSettingsProvider) {
    return new MessagesPageComponent_Factory(messagesComponentProvider, messagesPermissionComponentProvider, appConfigurationComponentProvider, applicationSettingsProvider);
  }

  /**
   * Same argument order as get(), with the flag last.
   */
  public static MessagesPageComponent newInstance(
      MessagesComponentInterface messagesComponentInterface,
      MessagesPermissionComponentInterface messagesPermissionComponentInterface,
      AppConfigurationProvider2 appConfigurationComponentProviderInterface,
      AppConfigurationModule appConfigurationModule, boolean allowPermissionRequest) {
    return new MessagesPageComponent(messagesComponentInterface, messagesPermissionComponentInterface, appConfigurationComponentProviderInterface, appConfigurationModule, allowPermissionRequest);
  }
}
