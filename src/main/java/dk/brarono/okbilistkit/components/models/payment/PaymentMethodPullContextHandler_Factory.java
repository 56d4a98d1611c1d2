/*
 * Supplies PaymentMethodPullContextHandler instances that combine two pull-context handlers: an
 * OKCardPullContextHandlerInterface from the ok_card package and a
 * PaymentMethodPullContextHandlerInterface from the okdevicekit payment_methods package. create
 * stores the two injected factories. get draws one handler from each, ok-card first, and
 * newInstance passes them to the constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardPullContextHandlerInterface;
import dk.brarono.okdevicekit.model.payment_methods.PaymentMethodPullContextHandlerInterface;

public final class PaymentMethodPullContextHandler_Factory implements Factory<PaymentMethodPullContextHandler> {
  private final Factory<OKCardPullContextHandlerInterface> okCardPullContextHandlerProvider;

  /**
   * Named for payment cards but typed as the general PaymentMethodPullContextHandlerInterface; its
   * value fills the second constructor parameter.
   */
  private final Factory<PaymentMethodPullContextHandlerInterface> paymentCardPullContextHandlerProvider;

  private PaymentMethodPullContextHandler_Factory(
      Factory<OKCardPullContextHandlerInterface> okCardPullContextHandlerProvider,
      Factory<PaymentMethodPullContextHandlerInterface> paymentCardPullContextHandlerProvider) {
    this.okCardPullContextHandlerProvider = okCardPullContextHandlerProvider;
    this.paymentCardPullContextHandlerProvider = paymentCardPullContextHandlerProvider;
  }

  /**
   * Each call builds a new handler object. If the first factory throws, the second is never asked.
   */
  @Override
  public PaymentMethodPullContextHandler get() {
    return newInstance(okCardPullContextHandlerProvider.get(), paymentCardPullContextHandlerProvider.get());
  }

  public static PaymentMethodPullContextHandler_Factory create(
      Factory<OKCardPullContextHandlerInterface> okCardPullContextHandlerProvider,
      Factory<PaymentMethodPullContextHandlerInterface> paymentCardPullContextHandlerProvider) {
    return new PaymentMethodPullContextHandler_Factory(okCardPullContextHandlerProvider, paymentCardPullContextHandlerProvider);
  }

  public static PaymentMethodPullContextHandler newInstance(
      OKCardPullContextHandlerInterface okCardPullContextHandler,
      PaymentMethodPullContextHandlerInterface paymentCardPullContextHandler) {
    return new PaymentMethodPullContextHandler(okCardPullContextHandler, paymentCardPullContextHandler);
  }
}
