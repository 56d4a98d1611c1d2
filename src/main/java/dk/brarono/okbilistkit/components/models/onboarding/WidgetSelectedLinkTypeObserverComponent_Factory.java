/*
 * Makes WidgetSelectedLinkTypeObserverComponent objects that need no dependencies. create always
 * returns one shared factory, while get and newInstance build a new component each time.
 */
package dk.brarono.okbilistkit.components.models.onboarding;

import dagger.internal.Provider;

public final class WidgetSelectedLinkTypeObserverComponent_Factory implements Provider {
  @Override
  public WidgetSelectedLinkTypeObserverComponent get() {
    return newInstance();
  }

  public static WidgetSelectedLinkTypeObserverComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WidgetSelectedLinkTypeObserverComponent newInstance() {
    return new WidgetSelectedLinkTypeObserverComponent();
  }

  /**
   * The holder's static field is set when the holder class is first used, so the shared factory is
   * made lazily through class initialization.
   */
  public static final class InstanceHolder {
    static final WidgetSelectedLinkTypeObserverComponent_Factory INSTANCE = new WidgetSelectedLinkTypeObserverComponent_Factory();

    private InstanceHolder() {}
  }
}
