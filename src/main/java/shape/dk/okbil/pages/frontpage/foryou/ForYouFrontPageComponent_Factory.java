/*
 * Builds ForYouFrontPageComponent instances from three dependency factories. create() stores the
 * factories. Each get() pulls a value from every factory and hands them to newInstance(), which
 * calls the component's constructor. newInstance() can also be called directly with ready-made
 * dependencies, so the stored factories are never touched.
 */
package shape.dk.okbil.pages.frontpage.foryou;

import app.launch.LaunchModeProvider;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;

public final class ForYouFrontPageComponent_Factory implements dagger.internal.Factory<ForYouFrontPageComponent> {
  private final Factory<MessagesComponentInterface> messagesComponentProvider;

  private final Factory<MessagesPermissionComponentInterface> permissionComponentProvider;

  private final Factory<LaunchModeProvider> appLaunchComponentProvider;

  /**
   * Private, so instances come only through create(). The constructor stores the factories without
   * calling any of them.
   */
  private ForYouFrontPageComponent_Factory(
      Factory<MessagesComponentInterface> messagesComponentProvider,
      Factory<MessagesPermissionComponentInterface> permissionComponentProvider,
      Factory<LaunchModeProvider> appLaunchComponentProvider) {
    this.messagesComponentProvider = messagesComponentProvider;
    this.permissionComponentProvider = permissionComponentProvider;
    this.appLaunchComponentProvider = appLaunchComponentProvider;
  }

  @Override
  public ForYouFrontPageComponent get() {
    // Calls each factory's get() in messages, permission, launch-mode order on every request. A
    // new component is built each time and nothing is cached here.
    return newInstance(messagesComponentProvider.get(),
        permissionComponentProvider.get(),
        appLaunchComponentProvider.get());
  }

  public static ForYouFrontPageComponent_Factory create(
      Factory<MessagesComponentInterface> messagesComponentProvider,
      Factory<MessagesPermissionComponentInterface> permissionComponentProvider,
      Factory<LaunchModeProvider> appLaunchComponentProvider) {
    return new ForYouFrontPageComponent_Factory(messagesComponentProvider, permissionComponentProvider, appLaunchComponentProvider);
  }

  public static ForYouFrontPageComponent newInstance(MessagesComponentInterface messagesComponent,
      MessagesPermissionComponentInterface permissionComponent,
      LaunchModeProvider appLaunchComponent) {
    return new ForYouFrontPageComponent(messagesComponent, permissionComponent, appLaunchComponent);
  }
}
