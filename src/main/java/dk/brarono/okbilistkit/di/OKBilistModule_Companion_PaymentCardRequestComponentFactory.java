package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardRequestComponentInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

/**
 * Supplies a PaymentCardRequestComponentInterface built from a ServiceFactory. get() obtains the
 * ServiceFactory from the stored provider and delegates to
 * OKBilistModule.Companion.paymentCardRequestComponent. The component is passed to vc_2.a and then
 * returned. The factory holds only the provider reference, so each get() triggers a new lookup.
 */
public final class OKBilistModule_Companion_PaymentCardRequestComponentFactory implements Factory<PaymentCardRequestComponentInterface> {
  private final Factory<ServiceFactory> serviceFactoryProvider;

  /**
   * Private; callers build instances through create.
   */
  private OKBilistModule_Companion_PaymentCardRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public PaymentCardRequestComponentInterface get() {
    return paymentCardRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_PaymentCardRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_PaymentCardRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Static path for callers that already have a ServiceFactory; the companion's reference is
   * returned as is after vc_2.a.
   */
  public static PaymentCardRequestComponentInterface paymentCardRequestComponent(
      ServiceFactory serviceFactory) {
    PaymentCardRequestComponentInterface component = OKBilistModule.Companion.paymentCardRequestComponent(serviceFactory);
    vc_2.a(component);
    return component;
  }
}
