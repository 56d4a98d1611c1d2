/*
 * Supplies MessagesPermissionComponent objects that need no dependencies. create returns one
 * shared factory, but get() still builds a new component on every call.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

public final class MessagesPermissionComponent_Factory implements e_2 {
  public static MessagesPermissionComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessagesPermissionComponent newInstance() {
    return new MessagesPermissionComponent();
  }

  @Override
  public MessagesPermissionComponent get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the shared factory is created
   * lazily and only once, and the JVM guards that initialization across threads.
   */
  public static final class InstanceHolder {
    static final MessagesPermissionComponent_Factory INSTANCE = new MessagesPermissionComponent_Factory();

    private InstanceHolder() {}
  }
}
