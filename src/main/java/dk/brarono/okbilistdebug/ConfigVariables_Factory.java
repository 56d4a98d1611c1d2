/*
 * Builds ConfigVariables from a Context: get() asks the wrapped provider for a value on every
 * call, casts it to Context and hands it to newInstance, so each get() returns a new
 * ConfigVariables.
 */
package dk.brarono.okbilistdebug;

import android.content.Context;

public final class ConfigVariables_Factory implements dagger.internal.e_2 {
  private final dagger.internal.e_2 contextProvider;

  private ConfigVariables_Factory(dagger.internal.e_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigVariables get() {
    return newInstance((Context) contextProvider.get());
  }

  public static ConfigVariables_Factory create(dagger.internal.e_2 contextProvider) {
    return new ConfigVariables_Factory(contextProvider);
  }

  public static ConfigVariables newInstance(Context context) {
    return new ConfigVariables(context);
  }
}
