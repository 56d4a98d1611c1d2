/*
 * Holds one SwitchingProvider2, assigned by the constructor and never reassigned.
 */
package app.di2;

public final class ProviderHolderT {
  public final SwitchingProvider2 provider;

  public ProviderHolderT(SwitchingProvider2 provider) {
    
    this.provider = provider;
    
  }

}
