/*
 * Builds WashSuccessfulComponent, which takes no dependencies, so one shared factory serves every
 * caller.
 */
package dk.brarono.okbilistkit.components.models.station.wash;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WashSuccessfulComponent_Factory implements Provider<WashSuccessfulComponent> {
  @Override
  public WashSuccessfulComponent get() {
    return newInstance();
  }

  public static WashSuccessfulComponent_Factory create() {
    // Each call returns the same factory object. The holder class is only initialised on first
    // access, and the JVM runs that initialisation once. get still creates a new component per
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static WashSuccessfulComponent newInstance() {
    return new WashSuccessfulComponent();
  }

  public static final class InstanceHolder {
    static final WashSuccessfulComponent_Factory INSTANCE = new WashSuccessfulComponent_Factory();

    private InstanceHolder() {}
  }
}
