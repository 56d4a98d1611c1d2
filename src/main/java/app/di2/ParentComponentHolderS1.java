package app.di2;

import evcharging.flow.ComponentInjector;

/**
 * Implements ComponentInjector by keeping the parent provider and, as a ParentComponentHolder, its
 * application component; it declares no injection methods.
 */
public final class ParentComponentHolderS1 extends ParentComponentHolder implements ComponentInjector {
  public final SwitchingProvider parent;

  public ParentComponentHolderS1(SwitchingProvider parent) {
    super(parent.component);
    // The parent reference is final and set once here.
    this.parent = parent;
    
  }

}
