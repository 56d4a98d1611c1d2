/*
 * Supplies AppStoreReviewPresenterComponent, which needs no dependencies. create() returns one
 * shared factory from InstanceHolder, which is built when that nested class first loads. get()
 * still makes a new component on every call.
 */
package dk.brarono.okbilistkit.components.pages.other;

import dagger.internal.e_2;

public final class AppStoreReviewPresenterComponent_Factory implements e_2 {
  @Override
  public AppStoreReviewPresenterComponent get() {
    return newInstance();
  }

  public static AppStoreReviewPresenterComponent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStoreReviewPresenterComponent newInstance() {
    return new AppStoreReviewPresenterComponent();
  }

  public static final class InstanceHolder {
    static final AppStoreReviewPresenterComponent_Factory INSTANCE = new AppStoreReviewPresenterComponent_Factory();

    private InstanceHolder() {}
  }
}
