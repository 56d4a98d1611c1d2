/*
 * Produces ParkingPaymentSelectionPageComponent instances for Dagger from a
 * preferred-payment-method provider and a registered-payment-method provider. A factory is
 * obtained through create. Its get pulls one value from each provider and passes them to
 * newInstance, which calls the component constructor.
 */
package dk.brarono.okbilistkit.components.pages.find.parking;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;

public final class ParkingPaymentSelectionPageComponent_Factory implements Factory<ParkingPaymentSelectionPageComponent> {
  private final Factory<PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider;

  /**
   * This provider supplies the registered payment method component despite its shorter name. It is
   * the second argument in the constructor, in create and in newInstance.
   */
  private final Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  private ParkingPaymentSelectionPageComponent_Factory(
      Factory<PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider) {
    this.preferredPaymentMethodComponentProvider = preferredPaymentMethodComponentProvider;
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
  }

  @Override
  public ParkingPaymentSelectionPageComponent get() {
    // The preferred method comes first. Because the two arguments have different interface types,
    // swapping them fails to compile instead of silently mixing them up.
    return newInstance(
        preferredPaymentMethodComponentProvider.get(),
        paymentMethodComponentProvider.get());
  }

  public static ParkingPaymentSelectionPageComponent_Factory create(
      Factory<PreferredPaymentMethodComponentInterface> preferredPaymentMethodComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider) {
    return new ParkingPaymentSelectionPageComponent_Factory(preferredPaymentMethodComponentProvider, paymentMethodComponentProvider);
  }

  /**
   * Static, so a caller holding both payment components can build the page component directly. get
   * delegates here, so construction lives in one place.
   */
  public static ParkingPaymentSelectionPageComponent newInstance(
      PreferredPaymentMethodComponentInterface preferredPaymentMethodComponent,
      RegisteredPaymentMethodComponentInterface paymentMethodComponent) {
    return new ParkingPaymentSelectionPageComponent(preferredPaymentMethodComponent, paymentMethodComponent);
  }
}
