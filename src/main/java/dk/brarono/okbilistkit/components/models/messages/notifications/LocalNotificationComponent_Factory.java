/*
 * Builds a new LocalNotificationComponent on each get, from a
 * NotificationsPermissionComponentInterface read from the single injected provider.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications;

import dagger.internal.Provider;

public final class LocalNotificationComponent_Factory implements Provider {

  private final Provider notificationsPermissionComponentProvider;

  private LocalNotificationComponent_Factory(Provider notificationsPermissionComponentProvider) {
    this.notificationsPermissionComponentProvider = notificationsPermissionComponentProvider;
  }

  public static LocalNotificationComponent_Factory create(Provider notificationsPermissionComponentProvider) {
    return new LocalNotificationComponent_Factory(notificationsPermissionComponentProvider);
  }

  public static LocalNotificationComponent newInstance(
      NotificationsPermissionComponentInterface notificationsPermissionComponent) {
    return new LocalNotificationComponent(notificationsPermissionComponent);
  }

  @Override
  public LocalNotificationComponent get() {
    // The provider's untyped result is cast before construction, so a provider of the wrong type
    // fails here with ClassCastException rather than inside the component.
    return newInstance((NotificationsPermissionComponentInterface) notificationsPermissionComponentProvider.get());
  }
}
