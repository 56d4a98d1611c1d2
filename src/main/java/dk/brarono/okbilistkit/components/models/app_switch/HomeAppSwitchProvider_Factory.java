/*
 * Creates a HomeAppSwitchProvider from an Android Context: create wraps the Context source, and
 * every get() reads a Context from it and passes it to newInstance, giving a new provider on each
 * call.
 */
package dk.brarono.okbilistkit.components.models.app_switch;

import android.content.Context;

import dagger.internal.e_2;

public final class HomeAppSwitchProvider_Factory implements e_2 {
  private final e_2 contextProvider;

  private HomeAppSwitchProvider_Factory(e_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeAppSwitchProvider get() {
    return newInstance((Context) contextProvider.get());
  }

  public static HomeAppSwitchProvider_Factory create(e_2 contextProvider) {
    return new HomeAppSwitchProvider_Factory(contextProvider);
  }

  public static HomeAppSwitchProvider newInstance(Context context) {
    return new HomeAppSwitchProvider(context);
  }
}
