/*
 * Supplies AddInitialFavoriteLocationComponent, which needs no dependencies, through one shared
 * factory. A fresh component is still built on every get().
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add;

import dagger.internal.Factory;

public final class AddInitialFavoriteLocationComponent_Factory implements Factory<AddInitialFavoriteLocationComponent> {
  @Override
  public AddInitialFavoriteLocationComponent get() {
    return newInstance();
  }

  public static AddInitialFavoriteLocationComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddInitialFavoriteLocationComponent newInstance() {
    return new AddInitialFavoriteLocationComponent();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, on the first create() call, without explicit
   * locking.
   */
  public static final class InstanceHolder {
    static final AddInitialFavoriteLocationComponent_Factory INSTANCE = new AddInitialFavoriteLocationComponent_Factory();

    private InstanceHolder() {}
  }
}
