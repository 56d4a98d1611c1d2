/*
 * Combines a local messages component and an API messages component into a MessagesComponent.
 * get() pulls one of each from the stored e_2 sources and casts them, and newInstance passes them
 * to the constructor, local first.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

public final class MessagesComponent_Factory implements e_2 {
  private final e_2 messagesLocalComponentProvider;

  private final e_2 messagesApiComponentProvider;

  private MessagesComponent_Factory(e_2 messagesLocalComponentProvider,
                                    e_2 messagesApiComponentProvider) {
    this.messagesLocalComponentProvider = messagesLocalComponentProvider;
    this.messagesApiComponentProvider = messagesApiComponentProvider;
  }

  public static MessagesComponent_Factory create(
      e_2 messagesLocalComponentProvider,
      e_2 messagesApiComponentProvider) {
    return new MessagesComponent_Factory(messagesLocalComponentProvider, messagesApiComponentProvider);
  }

  public static MessagesComponent newInstance(MessageLocalComponentInterface messagesLocalComponent,
                                              MessagesApiComponentInterface messagesApiComponent) {
    return new MessagesComponent(messagesLocalComponent, messagesApiComponent);
  }

  @Override
  public MessagesComponent get() {
    // A new MessagesComponent is built on each call, and both sources are queried again each time.
    // A source value of the wrong type throws ClassCastException.
    return newInstance((MessageLocalComponentInterface) messagesLocalComponentProvider.get(), (MessagesApiComponentInterface) messagesApiComponentProvider.get());
  }
}
