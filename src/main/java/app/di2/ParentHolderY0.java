/*
 * Keeps the SwitchingProvider it is built with in a public final field.
 */
package app.di2;

public final class ParentHolderY0 {
  public final SwitchingProvider parent;

  public ParentHolderY0(SwitchingProvider parent) {
    
    this.parent = parent;
    
  }

}
