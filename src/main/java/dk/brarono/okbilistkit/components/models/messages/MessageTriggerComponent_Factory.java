/*
 * Produces MessageTriggerComponent objects. Each get() pulls a state component and a messages
 * component from two stored e_2 sources and passes them to newInstance, which calls the
 * constructor in that same order.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.StateComponentInterface;

public final class MessageTriggerComponent_Factory implements e_2 {
  private final e_2 stateComponentProvider;

  private final e_2 messagesComponentProvider;

  private MessageTriggerComponent_Factory(e_2 stateComponentProvider,
                                          e_2 messagesComponentProvider) {
    this.stateComponentProvider = stateComponentProvider;
    this.messagesComponentProvider = messagesComponentProvider;
  }

  public static MessageTriggerComponent_Factory create(
      e_2 stateComponentProvider,
      e_2 messagesComponentProvider) {
    return new MessageTriggerComponent_Factory(stateComponentProvider, messagesComponentProvider);
  }

  /**
   * Lets a caller build the component directly when both dependencies are already at hand, without
   * creating any sources.
   */
  public static MessageTriggerComponent newInstance(StateComponentInterface stateComponent,
                                                    MessagesComponentInterface messagesComponent) {
    return new MessageTriggerComponent(stateComponent, messagesComponent);
  }

  @Override
  public MessageTriggerComponent get() {
    // The casts fix what the sources must deliver, StateComponentInterface first and then
    // MessagesComponentInterface; a mismatch throws ClassCastException.
    return newInstance((StateComponentInterface) stateComponentProvider.get(), (MessagesComponentInterface) messagesComponentProvider.get());
  }
}
