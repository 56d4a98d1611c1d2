/*
 * Only keeps the SwitchingProvider passed in, in its component field.
 */
package app.di2;

public final class PaymentModuleProvider {
  public final SwitchingProvider component;

  public PaymentModuleProvider(SwitchingProvider component) {
    this.component = component;
  }
}
