/*
 * Keeps one SwitchingProvider3 in a final field assigned by its constructor.
 */
package app.di2;

public final class ComponentHolderU2 {
  public final SwitchingProvider3 component;

  public ComponentHolderU2(SwitchingProvider3 component) {
    
    this.component = component;
    
  }

}
