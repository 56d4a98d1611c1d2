/*
 * Builds MessagesSettingsPageComponent from one held provider. Each get() call fetches the
 * permission dependency, casts it and passes it to a new component.
 */
package dk.brarono.okbilistkit.components.pages.messages;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;

public final class MessagesSettingsPageComponent_Factory implements e_2 {
  private final e_2 messagesPermissionComponentProvider;

  private MessagesSettingsPageComponent_Factory(
      e_2 messagesPermissionComponentProvider) {
    this.messagesPermissionComponentProvider = messagesPermissionComponentProvider;
  }

  @Override
  public MessagesSettingsPageComponent get() {
    // A wrongly typed provider value fails here, on first use, rather than when create() is
    // called.
    return new MessagesSettingsPageComponent((MessagesPermissionComponentInterface) this.messagesPermissionComponentProvider.get());
  }

  public static MessagesSettingsPageComponent_Factory create(
      e_2 messagesPermissionComponentProvider) {
    return new MessagesSettingsPageComponent_Factory(messagesPermissionComponentProvider);
  }

  public static MessagesSettingsPageComponent newInstance(
      MessagesPermissionComponentInterface messagesPermissionComponentInterface) {
    return new MessagesSettingsPageComponent(messagesPermissionComponentInterface);
  }
}
