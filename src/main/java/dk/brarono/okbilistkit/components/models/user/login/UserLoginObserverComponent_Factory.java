/*
 * Supplies UserLoginObserverComponent objects with no dependencies. create hands back the single
 * factory in InstanceHolder, and each get or newInstance builds a new component.
 */
package dk.brarono.okbilistkit.components.models.user.login;

import dagger.internal.e_2;

public final class UserLoginObserverComponent_Factory implements e_2 {
  @Override
  public UserLoginObserverComponent get() {
    return newInstance();
  }

  public static UserLoginObserverComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserLoginObserverComponent newInstance() {
    return new UserLoginObserverComponent();
  }

  public static final class InstanceHolder {
    static final UserLoginObserverComponent_Factory INSTANCE = new UserLoginObserverComponent_Factory();

    private InstanceHolder() {}
  }
}
