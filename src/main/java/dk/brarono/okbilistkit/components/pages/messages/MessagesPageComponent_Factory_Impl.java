/*
 * Adapts MessagesPageComponent_Factory to the MessagesPageComponent.Factory interface, so callers
 * can build a page by passing only the permission flag. create(boolean) forwards straight to the
 * delegate's get().
 */
package dk.brarono.okbilistkit.components.pages.messages;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

public final class MessagesPageComponent_Factory_Impl implements MessagesPageComponent.Factory {
  private final MessagesPageComponent_Factory delegateFactory;

  public MessagesPageComponent_Factory_Impl(MessagesPageComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessagesPageComponent create(boolean allowPermissionRequest) {
    return delegateFactory.get(allowPermissionRequest);
  }

  /**
   * Both static methods wrap a new adapter in c_2 in the same way. They differ only in declared
   * return type.
   */
  public static e_2 createFactoryProvider(
      MessagesPageComponent_Factory delegateFactory) {
    return new c_2(new MessagesPageComponent_Factory_Impl(delegateFactory));
  }

  public static Provider create(
      MessagesPageComponent_Factory delegateFactory) {
    return new c_2(new MessagesPageComponent_Factory_Impl(delegateFactory));
  }
}
