/*
 * Creates an UpdatesComponent around a LaunchModeProvider. create stores the single source, and
 * get() reads it, casts it and builds a new component on each call through newInstance.
 */
package dk.brarono.okbilistkit.components.models.application;

import dagger.internal.e_2;

import app.launch.LaunchModeProvider;

public final class UpdatesComponent_Factory implements e_2 {
  private final e_2 appLaunchComponentProvider;

  private UpdatesComponent_Factory(e_2 appLaunchComponentProvider) {
    this.appLaunchComponentProvider = appLaunchComponentProvider;
  }

  @Override
  public UpdatesComponent get() {
    // The cast throws ClassCastException if the source yields anything other than a
    // LaunchModeProvider.
    return newInstance((LaunchModeProvider) appLaunchComponentProvider.get());
  }

  public static UpdatesComponent_Factory create(
      e_2 appLaunchComponentProvider) {
    return new UpdatesComponent_Factory(appLaunchComponentProvider);
  }

  public static UpdatesComponent newInstance(LaunchModeProvider appLaunchComponent) {
    return new UpdatesComponent(appLaunchComponent);
  }
}
