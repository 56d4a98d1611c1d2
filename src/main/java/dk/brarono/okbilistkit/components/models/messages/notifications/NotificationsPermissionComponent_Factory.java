/*
 * Builds a new NotificationsPermissionComponent on each get, from a
 * MessagesPermissionComponentInterface read from the one provider stored by create.
 */
package dk.brarono.okbilistkit.components.models.messages.notifications;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;

public final class NotificationsPermissionComponent_Factory implements Provider {

  private final Provider messagesPermissionComponentProvider;

  private NotificationsPermissionComponent_Factory(
      Provider messagesPermissionComponentProvider) {
    this.messagesPermissionComponentProvider = messagesPermissionComponentProvider;
  }

  public static NotificationsPermissionComponent_Factory create(Provider messagesPermissionComponentProvider) {
    return new NotificationsPermissionComponent_Factory(messagesPermissionComponentProvider);
  }

  public static NotificationsPermissionComponent newInstance(
      MessagesPermissionComponentInterface messagesPermissionComponent) {
    return new NotificationsPermissionComponent(messagesPermissionComponent);
  }

  @Override
  public NotificationsPermissionComponent get() {
    // The cast to MessagesPermissionComponentInterface throws ClassCastException if the provider
    // yields another type, so no component is built in that case.
    return newInstance((MessagesPermissionComponentInterface) messagesPermissionComponentProvider.get());
  }
}
