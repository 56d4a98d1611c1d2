/*
 * Supplies CalendarProvider objects, which take no dependencies. create returns the shared factory
 * from InstanceHolder, and get or newInstance builds a new provider on each call.
 */
package dk.brarono.okbilistkit.components.models.review;

import dagger.internal.e_2;

public final class CalendarProvider_Factory implements e_2<CalendarProvider> {
  @Override
  public CalendarProvider get() {
    return newInstance();
  }

  public static CalendarProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalendarProvider newInstance() {
    return new CalendarProvider();
  }

  /**
   * This is a lazy holder: the shared factory is created on the first access to INSTANCE.
   */
  public static final class InstanceHolder {
    static final CalendarProvider_Factory INSTANCE = new CalendarProvider_Factory();

    private InstanceHolder() {}
  }
}
