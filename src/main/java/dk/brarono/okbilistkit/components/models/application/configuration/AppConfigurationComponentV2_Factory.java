/*
 * Supplies AppConfigurationComponentV2 objects, which take no dependencies. create returns one
 * shared factory, yet get() still builds a new component each time.
 */
package dk.brarono.okbilistkit.components.models.application.configuration;

import dagger.internal.e_2;

public final class AppConfigurationComponentV2_Factory implements e_2 {
  @Override
  public AppConfigurationComponentV2 get() {
    return newInstance();
  }

  public static AppConfigurationComponentV2_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigurationComponentV2 newInstance() {
    return new AppConfigurationComponentV2();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the shared factory is created
   * lazily and only once.
   */
  public static final class InstanceHolder {
    static final AppConfigurationComponentV2_Factory INSTANCE = new AppConfigurationComponentV2_Factory();

    private InstanceHolder() {}
  }
}
