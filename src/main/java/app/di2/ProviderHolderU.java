/*
 * Keeps one SwitchingProvider2 in a final field set by its constructor.
 */
package app.di2;

public final class ProviderHolderU {
  public final SwitchingProvider2 provider;

  public ProviderHolderU(SwitchingProvider2 provider) {
    
    this.provider = provider;
    
  }

}
