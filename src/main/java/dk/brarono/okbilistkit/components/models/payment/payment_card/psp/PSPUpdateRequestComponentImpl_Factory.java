/*
 * Creates a PSPUpdateRequestComponentImpl around a PSPUpdateRetrofitService. get() reads the
 * service from the stored e_2 provider and calls newInstance, which invokes the constructor
 * directly, so each get() yields a new component. create is the only public way to build the
 * factory.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.psp;

import dagger.internal.e_2;

public final class PSPUpdateRequestComponentImpl_Factory implements e_2 {
  private final e_2 retrofitServiceProvider;

  private PSPUpdateRequestComponentImpl_Factory(
      e_2 retrofitServiceProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  public static PSPUpdateRequestComponentImpl_Factory create(
      e_2 retrofitServiceProvider) {
    return new PSPUpdateRequestComponentImpl_Factory(retrofitServiceProvider);
  }

  public static PSPUpdateRequestComponentImpl newInstance(PSPUpdateRetrofitService retrofitService) {
    return new PSPUpdateRequestComponentImpl(retrofitService);
  }

  @Override
  public PSPUpdateRequestComponentImpl get() {
    return newInstance((PSPUpdateRetrofitService) retrofitServiceProvider.get());
  }
}
