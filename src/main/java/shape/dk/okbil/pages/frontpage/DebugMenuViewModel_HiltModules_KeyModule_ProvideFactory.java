/*
 * Exposes KeyModule.provide's constant true through one shared factory: create returns a single
 * lazily built instance, and get boxes the boolean.
 */
package shape.dk.okbil.pages.frontpage;

import dagger.internal.e_2;

public final class DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory implements e_2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * An instance holder class to ensure the factory is loaded only when needed.
   */
  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so Java class initialization creates the single
     * instance without explicit locking.
     */
    static final DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
