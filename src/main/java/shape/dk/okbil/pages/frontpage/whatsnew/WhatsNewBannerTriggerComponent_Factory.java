/*
 * create() hands out one shared factory, held in a nested class whose static field the JVM
 * initializes when it is first read. get() and newInstance() still build a new
 * WhatsNewBannerTriggerComponent on every call, and that component takes no dependencies.
 */
package shape.dk.okbil.pages.frontpage.whatsnew;

import dagger.internal.Factory;

public final class WhatsNewBannerTriggerComponent_Factory implements Factory<WhatsNewBannerTriggerComponent> {
  @Override
  public WhatsNewBannerTriggerComponent get() {
    return newInstance();
  }

  public static WhatsNewBannerTriggerComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WhatsNewBannerTriggerComponent newInstance() {
    return new WhatsNewBannerTriggerComponent();
  }

  public static final class InstanceHolder {
    static final WhatsNewBannerTriggerComponent_Factory INSTANCE = new WhatsNewBannerTriggerComponent_Factory();

    private InstanceHolder() {}
  }
}
