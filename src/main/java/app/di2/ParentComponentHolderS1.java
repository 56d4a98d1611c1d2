package app.di2;

import evcharging.flow.ComponentInjector;

/**
 * Implements ComponentInjector only by keeping the parent provider; it declares no injection
 * methods.
 */
public final class ParentComponentHolderS1 implements ComponentInjector {
  public final SwitchingProvider parent;

  public ParentComponentHolderS1(SwitchingProvider parent) {
    
    // The parent reference is final and set once here.
    this.parent = parent;
    
  }

}
