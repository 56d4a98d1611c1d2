/*
 * Produces PaymentMethodDeletionNotifierImpl objects, each receiving the AppCoroutineScopeProvider
 * taken from one injected factory at the moment get is called.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import coroutines.AppCoroutineScopeProvider;

public final class PaymentMethodDeletionNotifierImpl_Factory implements Factory<PaymentMethodDeletionNotifierImpl> {
  private final Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider;

  private PaymentMethodDeletionNotifierImpl_Factory(
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  /**
   * The scope provider is fetched on every call rather than once when the factory is created, so
   * later calls receive whatever that factory hands out at that time.
   */
  @Override
  public PaymentMethodDeletionNotifierImpl get() {
    return newInstance(appCoroutineScopeProvider.get());
  }

  public static PaymentMethodDeletionNotifierImpl_Factory create(
      Factory<AppCoroutineScopeProvider> appCoroutineScopeProvider) {
    return new PaymentMethodDeletionNotifierImpl_Factory(appCoroutineScopeProvider);
  }

  public static PaymentMethodDeletionNotifierImpl newInstance(
      AppCoroutineScopeProvider appCoroutineScopeProvider) {
    return new PaymentMethodDeletionNotifierImpl(appCoroutineScopeProvider);
  }
}
