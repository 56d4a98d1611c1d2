/*
 * Supplies AppEVUserLoginObserverComponent instances built around a
 * UserLoginObserverComponentInterface. create captures the provider, and get asks it for the
 * observer each time and passes the cast result to newInstance, which runs the constructor.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;

public final class AppEVUserLoginObserverComponent_Factory implements e_2 {
  private final e_2 userLoginObserverComponentProvider;

  private AppEVUserLoginObserverComponent_Factory(
      e_2 userLoginObserverComponentProvider) {
    this.userLoginObserverComponentProvider = userLoginObserverComponentProvider;
  }

  public static AppEVUserLoginObserverComponent_Factory create(
      e_2 userLoginObserverComponentProvider) {
    return new AppEVUserLoginObserverComponent_Factory(userLoginObserverComponentProvider);
  }

  public static AppEVUserLoginObserverComponent newInstance(
      UserLoginObserverComponentInterface userLoginObserverComponent) {
    return new AppEVUserLoginObserverComponent(userLoginObserverComponent);
  }

  /**
   * Returns a fresh component per call; only the provider decides whether the wrapped observer is
   * the same object across calls.
   */
  @Override
  public AppEVUserLoginObserverComponent get() {
    return newInstance((UserLoginObserverComponentInterface) userLoginObserverComponentProvider.get());
  }
}
