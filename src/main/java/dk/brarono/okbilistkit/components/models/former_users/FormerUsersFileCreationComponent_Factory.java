/*
 * Hands out FormerUsersFileCreationComponent, which takes no dependencies, through one lazily
 * created shared factory. Each get() still constructs a new component.
 */
package dk.brarono.okbilistkit.components.models.former_users;

import dagger.internal.Factory;

public final class FormerUsersFileCreationComponent_Factory implements Factory<FormerUsersFileCreationComponent> {
  @Override
  public FormerUsersFileCreationComponent get() {
    return newInstance();
  }

  public static FormerUsersFileCreationComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormerUsersFileCreationComponent newInstance() {
    return new FormerUsersFileCreationComponent();
  }

  /**
   * The JVM initializes this class once, on the first create() call, so there is a single INSTANCE
   * without explicit locking.
   */
  public static final class InstanceHolder {
    static final FormerUsersFileCreationComponent_Factory INSTANCE = new FormerUsersFileCreationComponent_Factory();

    private InstanceHolder() {}
  }
}
