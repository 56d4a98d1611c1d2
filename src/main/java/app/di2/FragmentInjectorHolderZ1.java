package app.di2;

import app.dispatch3.FragmentInjector;

/**
 * Declares no injection methods; it keeps the parent provider and, as a FragmentInjectorHolder, its
 * application component.
 */
public final class FragmentInjectorHolderZ1 extends FragmentInjectorHolder implements FragmentInjector {
  public final SwitchingProvider parent;

  public FragmentInjectorHolderZ1(SwitchingProvider parent) {
    super(parent.component);
    
    // Final and set once.
    this.parent = parent;
  }

}
