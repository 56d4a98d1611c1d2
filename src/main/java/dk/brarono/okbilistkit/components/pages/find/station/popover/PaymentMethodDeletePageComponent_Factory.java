/*
 * Builds PaymentMethodDeletePageComponent instances from three stored sources: the OK card
 * component, the payment card component and the PSP payment methods component. create() stores
 * them and get() resolves all three on each call. newInstance() then passes the values, in the
 * order OK card, payment card, PSP methods, to the component constructor.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardComponentInterface;

public final class PaymentMethodDeletePageComponent_Factory implements e_2<PaymentMethodDeletePageComponent> {
  private final e_2<OKCardComponentInterface> okCardComponentProvider;

  private final e_2<PaymentCardComponentInterface> paymentCardComponentProvider;

  /**
   * Source of the PSP payment methods component. Its shorter field name aside, it is resolved and
   * passed like the others, as the third argument.
   */
  private final e_2<PSPPaymentMethodsComponentProtocol> pspPaymentCompProvider;

  private PaymentMethodDeletePageComponent_Factory(
      e_2<OKCardComponentInterface> okCardComponentProvider,
      e_2<PaymentCardComponentInterface> paymentCardComponentProvider,
      e_2<PSPPaymentMethodsComponentProtocol> pspPaymentCompProvider) {
    this.okCardComponentProvider = okCardComponentProvider;
    this.paymentCardComponentProvider = paymentCardComponentProvider;
    this.pspPaymentCompProvider = pspPaymentCompProvider;
  }

  @Override
  public PaymentMethodDeletePageComponent get() {
    // Each call yields a new page component built from freshly resolved values.
    return newInstance(okCardComponentProvider.get(), paymentCardComponentProvider.get(), pspPaymentCompProvider.get());
  }

  public static PaymentMethodDeletePageComponent_Factory create(
      e_2<OKCardComponentInterface> okCardComponentProvider,
      e_2<PaymentCardComponentInterface> paymentCardComponentProvider,
      e_2<PSPPaymentMethodsComponentProtocol> pspPaymentCompProvider) {
    return new PaymentMethodDeletePageComponent_Factory(okCardComponentProvider, paymentCardComponentProvider, pspPaymentCompProvider);
  }

  public static PaymentMethodDeletePageComponent newInstance(OKCardComponentInterface okCardComponent,
      PaymentCardComponentInterface paymentCardComponent,
      PSPPaymentMethodsComponentProtocol pspPaymentComp) {
    return new PaymentMethodDeletePageComponent(okCardComponent, paymentCardComponent, pspPaymentComp);
  }
}
