/*
 * Builds RecommendedPaymentMethodsPageComponent instances from two sources: a recommended payment
 * methods component and a payment method delete page component. Both are resolved on each get()
 * and passed through newInstance() to the constructor. The delete page dependency is typed as
 * PaymentMethodDeletePageComponentInterface from this package, not as
 * PaymentMethodDeletePageComponent itself.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface;

public final class RecommendedPaymentMethodsPageComponent_Factory implements e_2<RecommendedPaymentMethodsPageComponent> {
  /**
   * Although the field name says page component, its type is the recommended payment methods model
   * component, which becomes the first constructor argument.
   */
  private final e_2<RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsPageComponentProvider;

  private final e_2<PaymentMethodDeletePageComponentInterface> paymentMethodDeletePageComponentProvider;

  private RecommendedPaymentMethodsPageComponent_Factory(
      e_2<RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsPageComponentProvider,
      e_2<PaymentMethodDeletePageComponentInterface> paymentMethodDeletePageComponentProvider) {
    this.recommendedPaymentMethodsPageComponentProvider = recommendedPaymentMethodsPageComponentProvider;
    this.paymentMethodDeletePageComponentProvider = paymentMethodDeletePageComponentProvider;
  }

  @Override
  public RecommendedPaymentMethodsPageComponent get() {
    // Both sources are resolved on each call, first the recommended methods and then the delete
    // page, giving a fresh page every time.
    return newInstance(recommendedPaymentMethodsPageComponentProvider.get(), paymentMethodDeletePageComponentProvider.get());
  }

  public static RecommendedPaymentMethodsPageComponent_Factory create(
      e_2<RecommendedPaymentMethodsComponentInterface> recommendedPaymentMethodsPageComponentProvider,
      e_2<PaymentMethodDeletePageComponentInterface> paymentMethodDeletePageComponentProvider) {
    return new RecommendedPaymentMethodsPageComponent_Factory(recommendedPaymentMethodsPageComponentProvider, paymentMethodDeletePageComponentProvider);
  }

  public static RecommendedPaymentMethodsPageComponent newInstance(
      RecommendedPaymentMethodsComponentInterface recommendedPaymentMethodsPageComponent,
      PaymentMethodDeletePageComponentInterface paymentMethodDeletePageComponent) {
    return new RecommendedPaymentMethodsPageComponent(recommendedPaymentMethodsPageComponent, paymentMethodDeletePageComponent);
  }
}
