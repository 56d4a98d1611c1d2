/*
 * Holds one SwitchingProvider2 in a final field assigned by the constructor.
 */
package app.di2;

public final class ProviderHolderX {
  public final SwitchingProvider2 provider;

  public ProviderHolderX(SwitchingProvider2 provider) {
    
    this.provider = provider;
    
  }

}
