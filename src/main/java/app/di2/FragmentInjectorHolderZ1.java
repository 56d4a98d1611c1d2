package app.di2;

import app.dispatch3.FragmentInjector;

/**
 * Declares no injection methods; it only keeps the parent provider.
 */
public final class FragmentInjectorHolderZ1 implements FragmentInjector {
  public final SwitchingProvider parent;

  public FragmentInjectorHolderZ1(SwitchingProvider parent) {
    
    
    // Final and set once.
    this.parent = parent;
  }

}
