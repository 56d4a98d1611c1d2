/*
 * Builds AppConfigurationModuleComponent objects from one RemoteSettingsComponentProtocol source.
 * create keeps the source, and each get() reads it, casts it and constructs a new component via
 * newInstance.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsComponentProtocol;

public final class AppConfigurationModuleComponent_Factory implements e_2 {
  private final e_2 remoteSettingsComponentProvider;

  private AppConfigurationModuleComponent_Factory(
      e_2 remoteSettingsComponentProvider) {
    this.remoteSettingsComponentProvider = remoteSettingsComponentProvider;
  }

  @Override
  public AppConfigurationModuleComponent get() {
    // The source is read on every call, so two components share a settings object only if the
    // source itself returns the same one.
    return newInstance((RemoteSettingsComponentProtocol) remoteSettingsComponentProvider.get());
  }

  public static AppConfigurationModuleComponent_Factory create(
      e_2 remoteSettingsComponentProvider) {
    return new AppConfigurationModuleComponent_Factory(remoteSettingsComponentProvider);
  }

  public static AppConfigurationModuleComponent newInstance(
      RemoteSettingsComponentProtocol remoteSettingsComponent) {
    return new AppConfigurationModuleComponent(remoteSettingsComponent);
  }
}
